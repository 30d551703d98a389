package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.StringDecoder;

/**
 * Job A31: PermissionActivity.request keeps the callback under a new request id and opens the helper page
 * with the permissions and that id. Both extras' names are hidden, so they are one key: the id overwrites
 * the permission list, the page reads no permissions and closes without asking; the callback gets nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void requestOpensThePageWhichStopsAtTheHiddenExtras() {
        Application app = RuntimeEnvironment.getApplication();
        List<String[]> results = new ArrayList<>();

        PermissionActivity.request(app, new String[] {Manifest.permission.CAMERA}, results::add);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), started.getComponent().getClassName());
        String requestId = started.getStringExtra(StringDecoder.decode(""));
        assertEquals(36, requestId.length());
        assertNull(started.getStringArrayExtra(StringDecoder.decode("")));

        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, started).setup().get();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertTrue(results.isEmpty());
    }
}
