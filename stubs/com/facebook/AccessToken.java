package com.facebook;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's AccessToken (com.facebook, not served here). No sign-in service
 * is behind it: nobody is ever signed in, so there is no current token. Only the members the app
 * calls are here.
 */
public final class AccessToken {

    private final String token;

    private AccessToken(String token) {
        this.token = token;
    }

    public static AccessToken getCurrentAccessToken() {
        return null;
    }

    public String getToken() {
        return token;
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("token", token);
        return json;
    }

    public static AccessToken createFromJSONObject(JSONObject json) throws JSONException {
        return new AccessToken(json.getString("token"));
    }

    public static AccessToken createFromLegacyCache(Bundle bundle) {
        String token = bundle.getString("com.facebook.TokenCachingStrategy.Token");
        return token == null ? null : new AccessToken(token);
    }
}
