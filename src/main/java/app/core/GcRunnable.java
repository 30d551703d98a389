/*
 * Stateless shared task whose run only asks the JVM for a garbage collection.
 */
package app.core;

final class GcRunnable implements Runnable {
    
    public static final GcRunnable INSTANCE = new GcRunnable();
    
    @Override
    public final void run() {
        System.gc();
    }
}
