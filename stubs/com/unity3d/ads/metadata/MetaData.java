package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the Unity Ads SDK (com.unity3d.ads), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.UnityInitHelper). */
public class MetaData {
    private final Map<String, Object> entries = new HashMap<>();

    public MetaData(Context context) {
    }

    public boolean set(String key, Object value) {
        entries.put(key, value);
        return true;
    }

    /** The SDK would store the entries; without it there is nothing to hand them to. */
    public void commit() {
    }
}
