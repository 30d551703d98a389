package app.core;

/**
 * The parts of a native ad that can take the click: icon, title, media, description and call to
 * action. A placement's config lists the parts that are clickable; by default all are.
 */
public enum ConfigType {
    IC,
    TT,
    MV,
    DCRT,
    CTA
}
