/*
 * Runs forever, writing the current wall-clock time to the shared store once a second. This lets
 * AppMonitor's next start tell how long ago this process was last alive.
 */
package app.core;

final class HeartbeatTask implements Runnable {

    public static final HeartbeatTask instance = new HeartbeatTask();

    @Override
    public void run() {
        while (true) {
            AppMonitor.getStore(AppMonitor.instance)
                    .putLong(StringDecoder.decode(""), System.currentTimeMillis());
            try {
                // An interruption is printed and the loop goes on, so the thread never ends.
                Thread.sleep(1000);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
