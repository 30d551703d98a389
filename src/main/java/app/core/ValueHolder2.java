package app.core;

public class ValueHolder2 {
    public String value;
}
