package app.core;

/**
 * The main media of an in-house ad item: its text and its size in pixels.
 */
public final class Media {
    public final String text;
    public final int width;
    public final int height;

    public Media(String text, int width, int height) {
        this.text = text;
        this.width = width;
        this.height = height;
    }
}
