/*
 * Wraps one int that is set at construction; with no setter, it stays fixed afterward.
 */
package app.core;

public class IntHolder {

    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
