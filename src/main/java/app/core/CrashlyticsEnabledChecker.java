/*
 * Decides whether Crashlytics starts by reading the boolean
 * firebase_crashlytics_collection_enabled from the app's manifest meta-data.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.crashlytics.android.CrashlyticsInitProvider;

public class CrashlyticsEnabledChecker implements CrashlyticsInitProvider.EnabledCheckStrategy {
    @Override
    public boolean isCrashlyticsEnabled(Context context) {
        try {
            String packageName = context.getPackageName();
            Bundle metaData = context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
            // Only an explicit false disables it; missing meta-data, a missing key or a package
            // that cannot be resolved all leave it enabled.
            if (metaData != null && !metaData.getBoolean("firebase_crashlytics_collection_enabled", true)) {
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
