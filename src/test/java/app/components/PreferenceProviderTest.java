package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.ProviderSettings;

/**
 * Job S41: a value put into the cross-process preferences provider through its authority reads back
 * from it; the app's own client (ProviderSettings) can't reach it: the scheme and path parts of the
 * provider's uri are hidden, so the uri it builds has no authority and it gets its default.
 */
@RunWith(RobolectricTestRunner.class)
public class PreferenceProviderTest {

    @Test
    public void valueReadsBackThroughTheAuthorityOnly() {
        Application app = RuntimeEnvironment.getApplication();
        ContentResolver resolver = provider(app);
        Uri goal = Uri.parse("content://" + authority + "/prefs/step_goal/string");
        ContentValues values = new ContentValues();
        values.put("step_goal", "9000");

        resolver.insert(goal, values);
        Cursor cursor = resolver.query(goal, null, null, null, null);

        assertTrue(cursor.moveToFirst());
        assertEquals("9000", cursor.getString(0));
        cursor.close();
        assertNull(PreferenceProvider.uris.buildUri(app.getPackageName(), "step_goal", ProviderSettings.getStringPath()).getAuthority());
        assertEquals("none", new ProviderSettings(app).getString("step_goal", "none"));
    }

    @Test
    public void aBooleanPutReadsBackAsOne() {
        ContentResolver resolver = provider(RuntimeEnvironment.getApplication());
        Uri reminder = Uri.parse("content://" + authority + "/prefs/step_reminder/boolean");
        ContentValues values = new ContentValues();
        values.put("step_reminder", true);

        resolver.insert(reminder, values);
        Cursor cursor = resolver.query(reminder, null, null, null, null);

        assertTrue(cursor.moveToFirst());
        assertEquals(1, cursor.getInt(0));
        cursor.close();
    }

    private String authority;

    private ContentResolver provider(Application app) {
        authority = app.getPackageName() + ".PreferenceProvider";
        Robolectric.setupContentProvider(PreferenceProvider.class, authority);
        return app.getContentResolver();
    }
}
