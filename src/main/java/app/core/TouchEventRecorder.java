package app.core;

import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * Turns motion events into TouchEventRecords for TouchRecorder, and holds the uploader of the
 * device integrity report; SdkHolder.init sets it up, before that there is none.
 */
public final class TouchEventRecorder {
    public static final TouchEventRecorder INSTANCE = new TouchEventRecorder();
    private ReportUploader helper;

    private TouchEventRecorder() {
    }

    // Position in dp of the display; sizes in pixels, pressure in thousandths.
    public final TouchEventRecord createRecord(MotionEvent event, DisplayMetrics metrics, String sessionId, int source) {
        float density = metrics != null && metrics.density > 0 ? metrics.density : 1f;
        return new TouchEventRecord(sessionId, source, event.getAction(), event.getX() / density, event.getY() / density,
                event.getEventTime(), String.valueOf((long) event.getTouchMajor()), String.valueOf((long) event.getTouchMinor()),
                String.valueOf((long) (event.getPressure() * 1000)));
    }

    public final synchronized ReportUploader getHelper() {
        return helper;
    }

    final synchronized void setHelper(ReportUploader helper) {
        this.helper = helper;
    }
}
