/*
 * Response wrapper whose getData override returns its QWCountMsgModel field already typed; with no
 * setter, the field is null unless filled reflectively.
 */
package com.gartavio.gartavio_business.UserEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

public class QWCountMsgRespone extends QWBaseResponse {
    private QWCountMsgModel data;

    @Override
    public QWCountMsgModel getData() {
        return data;
    }
}
