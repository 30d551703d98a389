package app.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job S15: a native ad card asks the ad image cache for its image: a creative already on the
 * device is decoded and shown in the card's image view; a remote one is taken for a local path
 * too (the remote prefix is hidden), so it is not fetched and the view stays empty.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {

    @After
    public void forgetContext() {
        AppState.hostContext = null;
        ImageManager.setInstance(null);
    }

    @Test
    public void localCreativeIsShownRemoteOneIsNotFetched() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppState.hostContext = context;
        File creative = creativeOnDevice(context, "creative.png");
        ImageView local = new ImageView(context);
        ImageView remote = new ImageView(context);

        card(creative.getPath()).loadImage(local);
        card("https://ads.example/creative.png").loadImage(remote);
        for (int i = 0; i < 100 && local.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(local.getDrawable());
        assertNull(remote.getDrawable());
    }

    @Test
    public void aCardWaitingForADownloadGetsTheImageThatIsAlreadyLoadingForAnotherCard() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppState.hostContext = context;
        File creative = creativeOnDevice(context, "shared.png");
        ImageView first = new ImageView(context);
        ImageView second = new ImageView(context);
        NativeAdCard shown = card(null);
        NativeAdCard waiting = card(null);
        shown.loadImage(first);
        waiting.loadImage(second);

        // as the cache does it: a hit goes to the decoder, a miss waits for its download
        ImageLoader loader = ImageManager.getFileLoader(ImageManager.companion.getInstance());
        loader.load(creative.getPath(), shown, NativeAdImageSlot.Ic);
        loader.addCallback("https://ads.example/creative.png", waiting);
        loader.transferCallbacks("https://ads.example/creative.png", creative.getPath(), NativeAdImageSlot.Ic);
        for (int i = 0; i < 100 && second.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(first.getDrawable());
        assertNotNull(second.getDrawable());
    }

    /** A small PNG saved in the cache folder, as a downloaded creative stands there. */
    private static File creativeOnDevice(Context context, String name) throws Exception {
        File creative = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(creative)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return creative;
    }

    /** A card as a native stream makes it for a filled ad whose image is at the given address. */
    private static NativeAdCard card(final String image) {
        return new NativeAdCard(new Tagged(3305), new AdTemplate() {
            @Override
            public String getAdType2() {
                return image;
            }

            @Override
            public String getAdvertiser() {
                return null;
            }

            @Override
            public String getBody() {
                return null;
            }

            @Override
            public String getCallToAction() {
                return null;
            }

            @Override
            public String getTitle() {
                return null;
            }

            @Override
            public boolean canRender(Context context, View view) {
                return false;
            }

            @Override
            public void render() {
            }

            @Override
            public int getAdType() {
                return 2;
            }

            @Override
            public void destroy2() {
            }
        }, 0, 1);
    }
}
