/*
 * Clears the package stored by PackageResolver when a broadcast with the expected action names
 * that same package. The name is taken from the scheme-specific part of the intent's data URI,
 * which holds the package name in a package: URI.
 */
package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.core.PackageResolver;
import app.core.StringDecoder;

public class PackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            // Any other action, including a null one, returns early.
            if (!StringDecoder.decode("").equals(action)) {
                return;
            }
            if (intent.getData() != null) {
                String packageName = intent.getData().getEncodedSchemeSpecificPart();
                String binforPac = PackageResolver.getResolvedPackage();
                // TextUtils.equals treats two nulls as equal. The explicit null check therefore
                // stops a missing stored value from matching a null package name.
                if (binforPac != null && TextUtils.equals(packageName, binforPac)) {
                    PackageResolver.clearResolvedPackage();
                }
            }
        }
    }
}
