package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job S15: the ad image cache takes a creative that is already on the device by its path; a
 * remote creative is taken for a local path too (the remote prefix is hidden) and is not fetched,
 * and the cache's table, reached through a content uri of hidden parts, keeps no entry.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {

    @After
    public void forgetContext() {
        AppState.hostContext = null;
        ImageManager.setInstance(null);
    }

    @Test
    public void localCreativeIsFoundRemoteOneIsNotFetched() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppState.hostContext = context;
        FileLoader cache = ImageManager.getCache(ImageManager.companion.getInstance());
        File creative = new File(context.getCacheDir(), "creative.png");
        try (FileOutputStream out = new FileOutputStream(creative)) {
            out.write(new byte[] {1, 2, 3});
        }

        assertEquals(creative.getPath(), cache.download(creative.getPath()));
        assertNull(cache.download("https://ads.example/creative.png"));

        DatabaseFileCache table = new DatabaseFileCache(context);
        table.put("https://ads.example/creative.png", creative.getPath());
        assertNull(table.get("https://ads.example/creative.png"));
    }
}
