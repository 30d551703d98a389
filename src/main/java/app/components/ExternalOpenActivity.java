/*
 * Opens the link held by the DeepLinkRouter2 singleton, using the CustomTabsIntent it also
 * supplies, and then closes itself, so the activity serves only as a launch point for that link.
 */
package app.components;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;

import app.core.DeepLinkRouter2;

public class ExternalOpenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An exception thrown before finish() is only printed, and finish() is then not reached.
        try {
            CustomTabsIntent config = DeepLinkRouter2.getInstance().getConfig();
            Uri uri = DeepLinkRouter2.getInstance().getUrl();
            // With no stored URL nothing opens, but the activity still finishes.
            if (uri != null) {
                DeepLinkRouter2.getInstance().openUrl(ExternalOpenActivity.this, config, uri, null, null);
            }
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
