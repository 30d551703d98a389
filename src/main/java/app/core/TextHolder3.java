package app.core;

public class TextHolder3 {
    public String text;
}
