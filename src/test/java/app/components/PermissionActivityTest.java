package app.components;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.StringDecoder;

/** Job A31: a permission request whose id has no waiting callback closes the helper page without asking. */
@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    @Test
    public void requestWithoutCallbackClosesWithoutAsking() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)
                .putExtra(StringDecoder.decode(""), new String[] {Manifest.permission.CAMERA});
        PermissionActivity activity = Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();

        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }
}
