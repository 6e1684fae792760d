package com.gartavio.gartavio_business.CompanyEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

/**
 * Response wrapping one product page in pPager, exposed through a getter only, so an unset page
 * reads null.
 */
public class QWBoughtProductResponse extends QWBaseResponse {
    public QWBoughtProductPagerMdoel getpPager() {
        return pPager;
    }

    private QWBoughtProductPagerMdoel pPager;
}
