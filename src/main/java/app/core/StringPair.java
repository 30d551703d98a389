/*
 * Plain holder of two public strings, first and second.
 */
package app.core;

public class StringPair {

    public String first;
    public String second;

}
