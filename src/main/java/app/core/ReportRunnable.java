/*
 * A Runnable, shared through one instance, that calls the reporter's fail-fast method, which
 * throws IllegalStateException on whatever thread runs it.
 */
package app.core;

final class ReportRunnable implements Runnable {

    public static final ReportRunnable instance = new ReportRunnable();

    private ReportRunnable() {}

    @Override
    public final void run() {
        AppSignatureReporter.runFailFast(AppSignatureReporter.instance);
    }
}
