/*
 * An immutable value of four ints that toJson turns into a fresh JSON object on each call.
 */
package app.core;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen rectangle of a view that covers an ad view, as reported with the impression.
 */
public final class ViewBounds {
    /**
     * The values are kept exactly as the caller passes them; the class does no unit conversion.
     */
    private final int x;
    private final int y;
    private final int width;
    private final int height;

    public ViewBounds(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public final int getX() {
        return this.x;
    }

    public final int getY() {
        return this.y;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    /**
     * Puts x, y, width and height in that order under keys taken from StringDecoder. If a put
     * throws JSONException, the trace is printed and the object is returned with only the entries
     * put before the failure.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(""), this.x);
            json.put(StringDecoder.decode(""), this.y);
            json.put(StringDecoder.decode(""), this.width);
            json.put(StringDecoder.decode(""), this.height);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
