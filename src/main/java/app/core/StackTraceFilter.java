package app.core;

/**
 * Hook for modifying stack trace elements.
 */
interface StackTraceFilter {

    /**
     * @param elements Array of stack trace elements.
     * @return Updated array of stack trace elements, or the same array if unchanged
     */
    StackTraceElement[] beforeReport(StackTraceElement[] elements);
}
