/*
 * Base activity for tracked pages. On create it registers a close receiver, reads the source id
 * and the notification flag from the launch intent, then runs the subclass hooks in a fixed order.
 * Each report method sends one analytics event carrying the push token and the source id, and
 * trackEvent adds the page name, the operation and an optional label. A matching broadcast reports
 * a close and finishes the page; the receiver is unregistered on destroy.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import butterknife.ButterKnife;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class TrackedPageActivity extends CoreActivity {
    protected String sourceId;
    public boolean fromNotification;
    /**
     * Starts true, so the page counts as in the foreground before its first onResume; onResume and
     * onPause keep it current after that.
     */
    protected boolean resumed = true;

    /**
     * Held so onDestroy can unregister the same instance; it is null only if onCreate never ran.
     */
    private CloseReceiver closeReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(""));
        closeReceiver = new CloseReceiver(this);
        registerReceiver(closeReceiver, filter);

        // With no intent, sourceId stays null and fromNotification stays false.
        if (getIntent() != null) {
            sourceId = getIntent().getStringExtra(StringDecoder.decode(""));
            fromNotification = getIntent().getBooleanExtra(StringDecoder.decode(""), false);
        }
        // initData runs before ButterKnife.bind, so bound view fields are not yet set inside it;
        // isActivityRegistered and onSetupDone run after binding.
        initData(savedInstanceState);
        ButterKnife.bind(this);
        isActivityRegistered();
        onSetupDone();
    }

    @Override
    public void onBackPressed() {
        // The back event is sent after super, which may already have started finishing the
        // activity.
        super.onBackPressed();
        trackEvent(StringDecoder.decode(""));
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumed = false;
    }

    @Override
    public void onDestroy() {
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
        super.onDestroy();
    }

    protected void onSetupDone() {
        // NO-OP
    }

    /**
     * 初始化数据
     */
    protected abstract void initData(Bundle savedInstanceState);

    protected abstract String getPageName();

    protected abstract void isActivityRegistered();

    protected abstract String initPushToken();

    /**
     * initPushToken is called again for each report; its result is not cached here.
     */
    protected void reportOpen() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecoder.decode(""), initPushToken());
        params.put(StringDecoder.decode(""), sourceId);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    protected void reportDetail() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecoder.decode(""), initPushToken());
        params.put(StringDecoder.decode(""), sourceId);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    protected void reportExposure() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecoder.decode(""), initPushToken());
        params.put(StringDecoder.decode(""), sourceId);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    protected void trackEvent(String operate) {
        trackEvent(operate, null);
    }

    /**
     * @param label 可为 null，为 null 时不上报
     */
    protected void trackEvent(String operate, String label) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put(StringDecoder.decode(""), initPushToken());
        params.put(StringDecoder.decode(""), sourceId);
        params.put(StringDecoder.decode(""), getPageName());
        params.put(StringDecoder.decode(""), operate);
        if (label != null) {
            params.put(StringDecoder.decode(""), label);
        }
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    /**
     * 上报关闭
     */
    protected void reportClose() {
        trackEvent(StringDecoder.decode(""));
    }

    /**
     * Static and holding only a weak reference, so a registered receiver does not keep a destroyed
     * activity alive.
     */
    static class CloseReceiver extends BroadcastReceiver {
        private static final String extraKey = StringDecoder.decode("");
        private static final String closeValue = StringDecoder.decode("");
        WeakReference<TrackedPageActivity> activityRef;

        public CloseReceiver(TrackedPageActivity activity) {
            activityRef = new WeakReference<TrackedPageActivity>(activity);
        }

        @Override public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (StringDecoder.decode("").equals(action)) {
                String cmd = intent.getStringExtra(extraKey);
                // Calling equals on closeValue handles a missing extra: cmd is then null and the
                // broadcast is ignored.
                if (closeValue.equals(cmd)) {
                    TrackedPageActivity activity = activityRef.get();
                    if (activity != null) {
                        activity.reportClose();
                        // The close is reported even when the activity is already finishing; only
                        // the finish call is skipped then.
                        if (!activity.isFinishing()) {
                            activity.finish();
                        }
                    }
                }
            }
        }
    }
}
