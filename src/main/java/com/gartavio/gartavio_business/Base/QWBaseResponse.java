package com.gartavio.gartavio_business.Base;

/**
 * Base of every reply model. It has no field named data: nine subclasses declare their own data
 * field, and Gson rejects two fields of one name in a class hierarchy. They override getData.
 */
public class QWBaseResponse extends QWBaseObject {

    private String token;
    private String sessionId;

    public String getToken() {
        return token;
    }

    public String getSessionId() {
        return sessionId;
    }

    public Object getData() {
        return null;
    }
}
