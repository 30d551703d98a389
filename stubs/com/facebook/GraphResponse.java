package com.facebook;

import org.json.JSONObject;

/**
 * Stand-in for the Facebook SDK's GraphResponse (com.facebook, not served here). Without a
 * sign-in service a Graph request has no user data, so the response holds no JSON object.
 * Only the members the app calls are here.
 */
public class GraphResponse {

    private final JSONObject jsonObject;

    GraphResponse(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public final JSONObject getJSONObject() {
        return jsonObject;
    }
}
