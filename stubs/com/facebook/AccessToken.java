package com.facebook;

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
}
