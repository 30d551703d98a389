package app.core;

/**
 * The macros QueryBuilder fills in VAST tracking urls; each stands in a url as its name in brackets.
 */
public enum ParamKey {
    TIMESTAMP,
    CACHEBUSTING,
    ERRORCODE,
    CREATIVE,
    LANGUAGE
}
