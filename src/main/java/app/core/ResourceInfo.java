/*
 * Plain holder of three public strings, content, label and type, with no behaviour.
 */
package app.core;

public class ResourceInfo {

    public String content;
    public String label;
    public String type;

}
