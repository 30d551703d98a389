/*
 * Immutable group of three strings, all fixed when constructed; any may be null.
 */
package app.core;

public class Triple {
    public final String first;
    public final String second;
    public final String third;

    public Triple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
