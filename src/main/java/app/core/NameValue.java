package app.core;

public class NameValue {


    /**
     * Property name.
     */
    public String name;
    /**
     * Property value.
     */
    public String value;

}
