package app.core;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsEventListener implements ReportListener {

    @Override
    public void onStarted(String eventName, int firstValue, int secondValue) {
        Preconditions2.checkNotNull(eventName, StringDecoder.decode(""));
        if (AdSdk.INSTANCE.getLoader() != null) {
            Map params = new HashMap();
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), firstValue);
            params.put(StringDecoder.decode(""), secondValue);
            EventLogger loader = AdSdk.INSTANCE.getLoader();
            if (loader != null) {
                loader.logEvent(StringDecoder.decode(""), params);
            }
        }
    }

    @Override
    public void onFinished(String eventName, int firstValue, int secondValue) {
        Preconditions2.checkNotNull(eventName, StringDecoder.decode(""));
        if (AdSdk.INSTANCE.getLoader() != null) {
            Map params = new HashMap();
            params.put(StringDecoder.decode(""), eventName);
            params.put(StringDecoder.decode(""), firstValue);
            params.put(StringDecoder.decode(""), secondValue);
            EventLogger loader = AdSdk.INSTANCE.getLoader();
            if (loader != null) {
                loader.logEvent(StringDecoder.decode(""), params);
            }
        }
    }
}
