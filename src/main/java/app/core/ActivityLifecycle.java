/*
 * Start and stop hooks; PageTracker forwards both to its timer field.
 */
package app.core;

public interface ActivityLifecycle {
   void stop();

   void start();
}
