package app.core;

/**
 * Container for three string fields.
 */
public class ThreeStringHolder {

    /** First field. */
    public String first;

    /** Second field. */
    public String second;

    /** Third field. */
    public String third;
}
