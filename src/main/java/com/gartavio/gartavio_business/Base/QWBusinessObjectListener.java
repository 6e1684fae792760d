package com.gartavio.gartavio_business.Base;

/**
 * Result of an engine call: the parsed reply, on success (code "0") or on any other code; when
 * the call fails with no readable reply, onErrorListener gets QWBaseObject.networkError().
 */
public interface QWBusinessObjectListener {
    void onSuccessListener(QWBaseObject object);

    void onErrorListener(QWBaseObject object);
}
