/*
 * Routes an external https address through DeepLinkRouter2.openWithActivity with null params. It
 * checks that the started intent targets DefaultWebviewActivity, then runs that activity and
 * confirms that its WebView last loaded the same address and that the page is not finishing.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.DeepLinkRouter2;
import workout.fit.health.abs.fat.muscle.R;

/** Job A32: an external address that DeepLinkRouter2.openWithActivity hands over, with no page params, is loaded into the in-app web page. */
@RunWith(RobolectricTestRunner.class)
public class DefaultWebviewActivityTest {

    @Test
    public void externalAddressIsLoaded() {
        DeepLinkRouter2.getInstance().openWithActivity(RuntimeEnvironment.getApplication(), "https://www.example.com/offer", null);
        // The router was given the application as its context, so the intent is read from the
        // application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DefaultWebviewActivity.class.getName(), intent.getComponent().getClassName());
        DefaultWebviewActivity activity = Robolectric.buildActivity(DefaultWebviewActivity.class, intent).setup().get();

        RelativeLayout root = activity.findViewById(R.id.layout);
        WebView webView = null;
        // The WebView is found by type among the root's direct children; if several match, the
        // last one wins, and if none does, webView stays null.
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof WebView) {
                webView = (WebView) root.getChildAt(i);
            }
        }
        assertEquals("https://www.example.com/offer", shadowOf(webView).getLastLoadedUrl());
        // Not finishing shows that the page stayed open with the address as given.
        assertFalse(activity.isFinishing());
    }
}
