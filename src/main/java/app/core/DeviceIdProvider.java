/*
 * Contract for a Context-based device id source with an availability check.
 */
package app.core;

import android.content.Context;

public  interface DeviceIdProvider {
    boolean isAvailable(Context context);

    String getDeviceId(Context context);
}
