package app.components;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.RecordStore;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S42: RecordStore reads its records from the cache provider by a uri whose authority is hidden,
 * so it reaches no provider and gets none; asked through its authority, the provider stops at its
 * database, whose name is hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheProviderTest {

    @Test
    public void recordsStopAtTheHiddenUriAndDatabaseName() {
        Application app = RuntimeEnvironment.getApplication();
        String authority = app.getPackageName() + ".CacheProvider";
        Robolectric.setupContentProvider(CacheProvider.class, authority);

        assertNull(CacheProvider.buildContentUri(app).getAuthority());
        assertNull(RecordStore.queryRecords(app, 0L, "page"));
        try {
            app.getContentResolver().query(Uri.parse("content://" + authority + "/records"), null, null, null, null);
            fail("the cache provider opened a database without a name");
        } catch (StringIndexOutOfBoundsException e) {
            assertTrue(BehindStart.cameThrough(e, CacheProvider.class, "readableDatabase"));
        }
    }
}
