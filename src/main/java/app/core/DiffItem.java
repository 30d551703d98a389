/*
 * Holds one key's change as built by MapDiffer: the key, a value and an op code of 0, 1 or 2.
 */
package app.core;

class DiffItem {
    private static final String TAG = StringDecoder.decode(""); //$NON-NLS-1$
    String key;
    String value;
    int op;

    DiffItem(String key, String value, int op) {
        this.key = key;
        this.value = value;
        this.op = op;
    }
}
