/*
 * Runnable that calls host.refresh with host.current.result, reading that value at the moment run
 * executes rather than when the task was built.
 */
package app.core;

final class RefreshTask implements Runnable {
    private final ResourceHost host;

    RefreshTask(ResourceHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        this.host.refresh(this.host.current.result);
    }
}
