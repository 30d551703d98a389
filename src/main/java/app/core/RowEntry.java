/*
 * Mutable record for one named row: name, alias, kind and note can change after construction,
 * while group and path are fixed; alias and note start null.
 */
package app.core;

class RowEntry {
    private static final String TAG = StringDecoder.decode(""); //$NON-NLS-1$

    public String name;
    public String alias;
    public int kind;
    public final String group;
    public final String path;

    public String note;
    private boolean pinned = false;

    RowEntry(String name, int kind, String group, String path) {
        this.name = name;
        this.kind = kind;
        this.group = group;
        this.path = path;
    }

    /**
     * Each field follows a label; string fields get a closing single quote after them, and null
     * fields print as null.
     */
    @Override
    public String toString() {
        return StringDecoder.decode("")
                + name + "'"
                + StringDecoder.decode("")
                + alias + "'"
                + StringDecoder.decode("")
                + kind
                + StringDecoder.decode("")
                + group + "'"
                + StringDecoder.decode("")
                + path + "'"
                + StringDecoder.decode("")
                + note + "'"
                + StringDecoder.decode("")
                + pinned + "}";
    }
}
