package app.core;

/**
 * Plain data holder with one public label field.
 */
public class TitleBean {
    public String label;
}
