/*
 * Runs as the body of a dedicated thread. It prepares a Looper, starts SdkHolder with a config
 * that supplies URL, headers and SSL factory, and runs the signature check. It then starts motion
 * tracking when the init config asks for it, registers the network receiver and loops.
 * Looper.prepare has to come first so handlers made during setup bind to this thread, and
 * Looper.loop has to be last because it blocks.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

import java.util.Collections;
import java.util.Map;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSocketFactory;

import app.components.NetworkReceiver;

final class LooperThreadTask implements Runnable {

    public static final LooperThreadTask instance = new LooperThreadTask();

    private LooperThreadTask() { }

    @Override
    public final void run() {
        // Looper.prepare throws if this thread already has a looper, so each run needs a thread
        // without one.
        Looper.prepare();
        SdkHolder.init(AppHolder.services.getContext(), new SdkHolder.SdkConfig() {
            @Override
            public String getBaseUrl() {
                // Base URL is the region-resolved URL, formatted with the true flag, followed by a
                // fixed suffix.
                return RegionResolver.getFormattedUrl(true) + StringDecoder.decode("");
            }

            @Override
            public Map<String, String> getHeaders() {
                // No extra headers are sent.
                Map<String, String> empty = Collections.emptyMap();
                return empty;
            }

            @Override
            public SSLSocketFactory getSslSocketFactory() throws SSLException {
                // Trust material is rebuilt from the current trust config on each call, and can be
                // null (see TrustMetaProvider).
                return SslFactories.createSocketFactory(TrustMetaProvider.instance.buildTrustMeta(), true);
            }
        });

        // Any fail-fast runnable this posts goes to the main looper, not to this thread's looper.
        AppSignatureReporter.instance.checkAndReport((Context) AppHolder.services.getContext());

        AppConfig.InitConfig initConfig = AppHolder.services.getConfig().getInit();

        // The motion tracker starts only when the init config's anticheat flag is set.
        if (initConfig.getAnticheat()) {
            MotionTracker tracker = MotionTracker.Companion.getInstance();
            tracker.start();
        }

        NetworkReceiver.Registrar registrar = NetworkReceiver.registrar;
        Context appContext = AppHolder.services.getContext().getApplicationContext();
        registrar.register(appContext);

        // Blocks until this looper quits; nothing after it runs before then.
        Looper.loop();
    }
}
