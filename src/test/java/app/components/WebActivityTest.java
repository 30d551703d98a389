/*
 * Opens the web activity on a URL and drives its WebViewClient by hand, checking the load
 * settings, the swap between error view and web view, retry, and how same-site and outside links
 * are routed.
 */
package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.core.BaseKvStore;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;

/**
 * Job S35: the H5 page loads its URL with JavaScript on; a failed load shows the error view, whose retry reloads the page;
 * links to other sites leave the page, and its bridges, for the browser.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    /**
     * Prepares the key-value store and the app hub before building, since onCreate runs inside
     * setup; it returns a controller past setup, and each test destroys it at the end.
     */
    private static ActivityController<WebActivity> open(String url) {
        BaseKvStore.initStore(RuntimeEnvironment.getApplication());
        BehindStart.hub(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra(WebActivity.EXTRA_URL, url);
        return Robolectric.buildActivity(WebActivity.class, intent).setup();
    }

    @Test
    public void failedPageShowsErrorViewAndRetryReloads() {
        String url = "https://example.invalid/h5/lottery";
        ActivityController<WebActivity> controller = open(url);
        WebActivity activity = controller.get();
        WebView web = WebActivity.getWebView(activity);
        View error = activity.findViewById(R.id.view_web_load_error);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A host lookup error followed by the finish for the same URL is what a failed load looks
        // like; the visibility checks come only after both calls.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", url);
        client.onPageFinished(web, url);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.GONE, web.getVisibility());

        // The retry button sits inside the error view; one click reloads once, and the next finish
        // with no error before it hides the error view and shows the web view again.
        error.findViewById(R.id.tv_retry).performClick();
        assertEquals(1, shadowOf(web).getReloadInvocations());
        client.onPageFinished(web, url);
        assertEquals(View.GONE, error.getVisibility());
        assertEquals(View.VISIBLE, web.getVisibility());
        controller.destroy();
    }

    @Test
    public void aLinkOnTheSameSiteStaysInThePageAndOneToAnotherSiteGoesToTheBrowser() {
        ActivityController<WebActivity> controller = open("https://example.invalid/h5/lottery");
        WebActivity activity = controller.get();
        WebView web = WebActivity.getWebView(activity);
        WebViewClient client = shadowOf(web).getWebViewClient();

        String next = "https://example.invalid/h5/rules";
        // A link on the same host returns true and is loaded into this web view, so the last
        // loaded URL moves to it.
        assertTrue(client.shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());

        String outside = "https://elsewhere.invalid/page";
        // A link to another host also returns true but is not loaded here: the last URL stays the
        // same-site one and an ACTION_VIEW intent with that link starts instead.
        assertTrue(client.shouldOverrideUrlLoading(web, outside));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(outside, browser.getDataString());
        controller.destroy();
    }
}
