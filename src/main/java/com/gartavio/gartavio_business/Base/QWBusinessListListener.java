package com.gartavio.gartavio_business.Base;

/**
 * Result of an engine call that hands on the raw reply text. T is not used: callers implement it
 * raw or as QWBusinessListListener&lt;String&gt;, both with String parameters.
 */
public interface QWBusinessListListener<T> {
    void onSuccessListener(String result);

    void onErrorListener(String result);
}
