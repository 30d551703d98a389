package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

/**
 * Stand-in for the Facebook SDK's LegacyTokenHelper (com.facebook, not served here): the token
 * cache of old SDK versions. Nobody signs in with Facebook in this build, so nothing is ever
 * written there; reading finds no token and clearing empties the old cache. Only the members the
 * app calls are here.
 */
public final class LegacyTokenHelper {
    private static final String DEFAULT_CACHE_KEY = "com.facebook.SharedPreferencesTokenCachingStrategy.DEFAULT_KEY";
    private static final String TOKEN_KEY = "com.facebook.TokenCachingStrategy.Token";

    private final SharedPreferences cache;

    public LegacyTokenHelper(Context context) {
        this.cache = context.getSharedPreferences(DEFAULT_CACHE_KEY, Context.MODE_PRIVATE);
    }

    public Bundle readBundle() {
        String token = cache.getString(TOKEN_KEY, null);
        if (token == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putString(TOKEN_KEY, token);
        return bundle;
    }

    public void clear() {
        cache.edit().clear().apply();
    }

    public static boolean isValidBundle(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        String token = bundle.getString(TOKEN_KEY);
        return token != null && token.length() != 0;
    }
}
