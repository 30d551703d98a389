package com.facebook;

/**
 * Stand-in for the Facebook SDK's HttpMethod (com.facebook, not served here): the Graph API
 * request method. Only the constant the app uses is here.
 */
public enum HttpMethod {
    GET
}
