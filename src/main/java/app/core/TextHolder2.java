package app.core;

public class TextHolder2 {
    public String text;
}
