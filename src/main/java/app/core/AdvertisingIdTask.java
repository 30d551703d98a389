/*
 * Background task that asks the shared SdkContext's data collector for the advertising ID and
 * passes the result, whatever it is, straight to the callback given at construction.
 */
package app.core;

public class AdvertisingIdTask extends BaseTask {

    /**
     * AdvertisingCallback
     */
    private final AdvertisingCallback callback;

    /**
     * 构造函数
     *
     * @param callback AdvertisingCallback
     */
    public AdvertisingIdTask(SdkContext sdkContext, AdvertisingCallback callback) {
        super("TaskCollectAdvertisingId", sdkContext);
        this.callback = callback;
    }

    @Override public void run() {
        AdvertisingId advertisingId = sdkContext.getDataCollector().getAdvertisingId();
        callback.onAdvertisingIdCollected(advertisingId);
    }
}
