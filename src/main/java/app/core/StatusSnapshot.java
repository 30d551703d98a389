/*
 * Holds an item count and three mutable boolean options, and formats them in toString with
 * Locale.US so number output does not vary with the device locale.
 */
package app.core;

import java.util.Locale;

/**
 * Data holder with a count and three flags.
 */
public class StatusSnapshot {
    public int itemCount;
    public boolean includeBlank;
    public boolean ignoreSubFolders;
    public boolean flatten;

    public StatusSnapshot(int itemCount, boolean includeBlank, boolean ignoreSubFolders, boolean flatten) {
        this.itemCount = itemCount;
        this.includeBlank = includeBlank;
        this.ignoreSubFolders = ignoreSubFolders;
        this.flatten = flatten;
    }

    @Override
    public String toString() {
        return String.format(Locale.US,
                StringDecoder.decode(""),
                this.itemCount, this.includeBlank, this.ignoreSubFolders, this.flatten);
    }
}
