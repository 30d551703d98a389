package app.core;

/**
 * Sign-in state changes posted on the event bus by LoginState and FbUserInfoCallback; the
 * main screen's drawer and the web page refresh on them.
 */
public enum SignInType {
    SIGN_IN,
    SIGN_OUT,
    GET_FB_USER_INFO_SUCCESS
}
