/*
 * Wraps one mutable public string, set at construction.
 */
package app.core;

public class TextHolder {

    public String text;

    public TextHolder(String text) {
        this.text = text;
    }

}
