package com.facebook;

import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's GraphRequest (com.facebook, not served here). No Graph API
 * service is behind it: the request answers "not signed in", a response without user data,
 * through its callback. Only the members the app calls are here.
 */
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final Callback callback;

    public GraphRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        this.callback = callback;
    }

    public void executeAsync() {
        if (callback != null) {
            callback.onCompleted(new GraphResponse(null));
        }
    }
}
