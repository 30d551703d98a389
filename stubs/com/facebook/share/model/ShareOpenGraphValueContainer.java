package com.facebook.share.model;

import android.os.Bundle;

import java.util.Set;

/**
 * Stand-in for the Facebook SDK's ShareOpenGraphValueContainer (com.facebook.share.model, not
 * served here): the keyed values of an Open Graph action or object. Only the members the app
 * calls are here.
 */
public abstract class ShareOpenGraphValueContainer {
    private final Bundle bundle = new Bundle();

    public Object get(String key) {
        return bundle.get(key);
    }

    public Set<String> keySet() {
        return bundle.keySet();
    }
}
