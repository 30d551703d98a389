package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.Navigator;
import app.core.StringDecoder;
import workout.fit.health.abs.fat.muscle.R;

/**
 * Job A25: Navigator.openTextScreen opens WebPageActivity2, which puts a web view in its page and picks
 * terms or privacy by the page type; both type names are hidden (equal), so it always shows the terms.
 */
@RunWith(RobolectricTestRunner.class)
public class WebPageActivity2Test {

    @Test
    public void pageTypeShowsTheTermsPage() {
        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.openTextScreen(host, StringDecoder.decode(""));
        WebPageActivity2 activity = Robolectric.buildActivity(WebPageActivity2.class, shadowOf(host).getNextStartedActivity()).setup().get();

        assertEquals(activity.getString(R.string.j9), ((TextView) activity.findViewById(R.id.ox)).getText().toString());
        assertTrue(((LinearLayout) activity.findViewById(R.id.hb)).getChildAt(0) instanceof android.webkit.WebView);
    }
}
