package app.core;

/**
 * A dotted version ("1.10.2") compared part by part as numbers; a missing part counts as 0.
 */
public final class Version implements Comparable<Version> {
    private final int[] parts;

    private Version(int[] parts) {
        this.parts = parts;
    }

    /**
     * NumberFormatException when a part is not a number; NullPointerException for null.
     */
    public static Version parse(String text) {
        String[] pieces = text.trim().split("\\.");
        int[] parts = new int[pieces.length];
        for (int i = 0; i < pieces.length; i++) {
            parts[i] = Integer.parseInt(pieces[i]);
        }
        return new Version(parts);
    }

    @Override
    public int compareTo(Version other) {
        int length = Math.max(parts.length, other.parts.length);
        for (int i = 0; i < length; i++) {
            int mine = i < parts.length ? parts[i] : 0;
            int theirs = i < other.parts.length ? other.parts[i] : 0;
            if (mine != theirs) {
                return mine < theirs ? -1 : 1;
            }
        }
        return 0;
    }
}
