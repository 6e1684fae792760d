/*
 * Response body for message requests, which can carry a message array, a pager model, one inner
 * message and a data array, each null unless set.
 */
package com.gartavio.gartavio_business.HomeEngineData.Models;

import com.gartavio.gartavio_business.Base.QWBaseResponse;

/**
 * 消息专用
 *
 */

public class MessageResponse extends QWBaseResponse {

    private MessageListModel [] messageList;
    /**
     * Paging data of type QWWMPagerModel, kept alongside the messageList array.
     */
    private QWWMPagerModel wm;
    private MessageListModel innerMessage;
    private MessageListModel [] data;

    public MessageListModel[] getMessageList() {
        return messageList;
    }

    public void setMessageList(MessageListModel[] messageList) {
        this.messageList = messageList;
    }

    public QWWMPagerModel getWm() {
        return wm;
    }

    public void setWm(QWWMPagerModel wm) {
        this.wm = wm;
    }

    public MessageListModel getInnerMessage() {
        return innerMessage;
    }

    public void setInnerMessage(MessageListModel innerMessage) {
        this.innerMessage = innerMessage;
    }

    /**
     * The covariant MessageListModel[] return type narrows the base getData, so callers holding
     * this class get the array without a cast.
     */
    @Override
    public MessageListModel[] getData() {
        return data;
    }

    public void setData(MessageListModel[] data) {
        this.data = data;
    }
}
