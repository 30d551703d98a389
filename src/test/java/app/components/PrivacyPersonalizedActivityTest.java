package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.preference.Preference;
import android.support.v7.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.R;

/**
 * Job A27: the privacy page lists its consent choices under its toolbar; the preferences' keys are
 * hidden, so findPreference finds none of them and no choice gets its click handler (no consent change).
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyPersonalizedActivityTest {

    @Test
    public void choicesAreListedButGetNoHandlers() {
        PrivacyPersonalizedActivity activity = Robolectric.buildActivity(PrivacyPersonalizedActivity.class).setup().get();

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertEquals(activity.getString(R.string.optpage_help_improve), toolbar.getTitle().toString());
        Preference allowCollection = activity.getPreferenceScreen().getPreference(0);
        assertEquals("Allow data collection", allowCollection.getTitle().toString());
        assertNull(allowCollection.getOnPreferenceClickListener());
    }
}
