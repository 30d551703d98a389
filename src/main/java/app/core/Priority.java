package app.core;

/**
 * The priority a Node2 runs with.
 */
public enum Priority {
    NORMAL;

    /**
     * Orders a node before another one of lower priority; anything that is not a Node2 goes last.
     */
    public static int compareTo(Node2 node, Object other) {
        if (!(other instanceof Node2)) {
            return -1;
        }
        return ((Node2) other).getPriority().ordinal() - node.getPriority().ordinal();
    }
}
