/*
 * Receives broadcasts and marks every registered ImpressionTracker2 as covered or uncovered,
 * depending on the action. One action sets covered and the other two clear it; one of those clears
 * it only when AdSdkUtils reports the device offline.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import kotlin.jvm.internal.Intrinsics;

public final class ScreenReceiver extends BroadcastReceiver {

    ScreenReceiver() {}

    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if (action == null) {
            return;
        }
        // Switching on the hash and then checking equals keeps each match exact even if two
        // strings share a hash.
        switch (action.hashCode()) {
            case -2128145023:
                if (action.equals(StringDecoder.decode(""))) {
                    dispatchCovered(true);
                }
                break;
            case -1454123155:
                // Clears covered only when isOnline returns false; otherwise this action changes
                // nothing.
                if (action.equals(StringDecoder.decode("")) && !AdSdkUtils.INSTANCE.isOnline(context)) {
                    dispatchCovered(false);
                }
                break;
            case 823795052:
                if (action.equals(StringDecoder.decode(""))) {
                    dispatchCovered(false);
                }
                break;
        }
    }

    /**
     * Works on the factory's copy of the tracker list.
     */
    private void dispatchCovered(boolean isCovered) {
        for (ImpressionTracker2 tracker : ImpressionTracker2.TrackerFactory.trackersOf(ImpressionTracker2.factory)) {
            ImpressionTracker2.updateCovered(tracker, isCovered);
        }
    }
}
