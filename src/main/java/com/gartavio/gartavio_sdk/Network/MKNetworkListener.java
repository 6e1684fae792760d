/*
 * Request callback: a parsed JSON object on success, or a bare error signal.
 */
package com.gartavio.gartavio_sdk.Network;

import org.json.JSONObject;

public interface MKNetworkListener {
    public void onSuccess(JSONObject result);
    public void onError();
}
