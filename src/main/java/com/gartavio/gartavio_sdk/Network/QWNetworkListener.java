/*
 * Request callback: a parsed JSON object on success, or an error message.
 */
package com.gartavio.gartavio_sdk.Network;

import org.json.JSONObject;

public interface QWNetworkListener {
    void onSuccessListener(JSONObject json);
    void onErrorListener(String err);
}
