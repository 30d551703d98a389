package com.facebook.login;

/**
 * Stand-in for the Facebook SDK's LoginResult (com.facebook.login, not served here). Without a
 * Facebook sign-in service no login ever succeeds, so none is ever made; the app only names it.
 */
public class LoginResult {

    private LoginResult() {
    }
}
