package app.core;

/**
 * Plain data holder with one public name field.
 */
public class NameBean {
    public String name;
}
