package app.core;

/**
 * The priority a TaskNode runs with.
 */
public enum Priority {
    NORMAL;

    /**
     * Orders a node before another one of lower priority; anything that is not a TaskNode goes last.
     */
    public static int compareTo(TaskNode node, Object other) {
        if (!(other instanceof TaskNode)) {
            return -1;
        }
        return ((TaskNode) other).getPriority().ordinal() - node.getPriority().ordinal();
    }
}
