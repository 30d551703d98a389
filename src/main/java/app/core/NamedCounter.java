/*
 * Holds a name with a selected count and a total count, both starting at zero.
 */
package app.core;

public class NamedCounter {

    public String name;          // 名称
    public int selectedCount;
    public int totalCount;

    public NamedCounter(String name) {
        this.name = name;
        this.selectedCount = 0;
        this.totalCount = 0;
    }
}
