/*
 * Routes debug and info calls through a static forest tree that forwards each call to every Tree
 * in the treeArray snapshot; with the initial empty array, nothing is logged. Each Tree pops its
 * one-shot thread-local tag, checks isLoggable, formats the arguments, appends any throwable's
 * stack trace and passes the text to its own log method.
 */
package app.core;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

public final class TreeLogger {

    private static final Tree[] EMPTY_TREES = new Tree[0];

    private static final List<Tree> trees = new ArrayList<>();

    /**
     * Volatile so readers see a replaced array; forest copies it into a local before looping.
     */
    static volatile Tree[] treeArray = EMPTY_TREES;

    public static void debug(String message, Object... args) {
        forest.debug(message, args);
    }

    public static void info(String message, Object... args) {
        forest.info(message, args);
    }


    public abstract static class Tree {

        final ThreadLocal<String> explicitTag = new ThreadLocal<>();

        /**
         * Removing the tag after reading it makes the tag apply to one message only on this
         * thread.
         */
        String popTag() {
            String tag = explicitTag.get();
            if (tag != null) {
                explicitTag.remove();
            }
            return tag;
        }

        public void debug(String message, Object... args) {
            prepareLog(Log.DEBUG, null, message, args);
        }

        public void info(String message, Object... args) {
            prepareLog(Log.INFO, null, message, args);
        }

        /**
         * Subclasses may override either overload. The default chain ends in isLoggable(int),
         * which returns true.
         */
        protected boolean isLoggable(String tag, int priority) {
            return isLoggable(priority);
        }

        @Deprecated
        protected boolean isLoggable(int priority) {
            return true;
        }

        private void prepareLog(int priority, Throwable t, String message, Object... args) {
            // Consume tag even when message is not loggable so that next message is correctly tagged.
            String tag = popTag();
            if (!isLoggable(tag, priority)) {
                return;
            }
            // An empty message counts as null, so an empty string with no throwable logs nothing.
            if (message != null && message.length() == 0) {
                message = null;
            }
            if (message == null) {
                if (t == null) {
                    return; // Swallow message if it's null and there's no throwable.
                }
                message = getStackTraceString(t);
            } else {
                // String.format runs only when arguments are given, so a message containing % but
                // no args is logged unchanged.
                if (args != null && args.length > 0) {
                    message = formatMessage(message, args);
                }
                if (t != null) {
                    message += "\n" + getStackTraceString(t);
                }
            }
            log(priority, tag, message, t);
        }

        protected String formatMessage(String message, Object[] args) {
            return String.format(message, args);
        }

        /**
         * Prints the stack trace into a writer with a 256-char initial buffer, flushing before the
         * text is read.
         */
        private String getStackTraceString(Throwable t) {
            StringWriter sw = new StringWriter(256);
            PrintWriter pw = new PrintWriter(sw, false);
            t.printStackTrace(pw);
            pw.flush();
            return sw.toString();
        }

        protected abstract void log(int priority, String tag, String message, Throwable t);
    }

    /**
     * Dispatches each call to every tree in {@link #treeArray}.
     */
    private static final Tree forest = new Tree() {

        @Override
        public void debug(String message, Object... args) {
            Tree[] forest = treeArray;
            for (Tree tree : forest) {
                tree.debug(message, args);
            }
        }

        @Override
        public void info(String message, Object... args) {
            Tree[] forest = treeArray;
            for (Tree tree : forest) {
                tree.info(message, args);
            }
        }

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // forest only forwards debug and info, so reaching its log means a forwarding override
            // is missing.
            throw new AssertionError("Missing override for log method.");
        }
    };
}
