/*
 * Activity that sets no content view. It logs an open event, asks Firebase Dynamic Links to
 * resolve its launching intent, and finishes itself whatever the outcome. On success it routes the
 * link's URI through a DeepLinkRouter, but only when a SessionHolder instance exists; otherwise it
 * logs a separate event and finishes. Both listeners are registered with this activity, so they
 * follow its lifecycle.
 */
package app.components;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.core.DeepLinkRouter;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import app.core.EventNames;
import app.core.MapConverter;
import app.core.MapFactory;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import app.core.AppHolder;
import app.core.SessionHolder;
import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicLinkActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart32());
        Task<PendingDynamicLinkData> dynamicLink = FirebaseDynamicLinks.getInstance().getDynamicLink(this.getIntent());
        Activity activity = this;
        dynamicLink.addOnSuccessListener(activity, new OnSuccessListener<PendingDynamicLinkData>() {
            @Override
            public final void onSuccess(PendingDynamicLinkData data) {
                SessionHolder.Companion sessionHolder = SessionHolder.Companion;

                // Without a session instance the link is not routed; the logged event carries a
                // single key/value map describing this case.
                if (sessionHolder.getInstance() == null) {
                    AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart33(), MapConverter.convert(MapFactory.INSTANCE.createMap(MapFactory.INSTANCE.getKeyOne(), StringDecoder.decode(""))));
                    DynamicLinkActivity.this.finish();
                } else {
                    Uri uri = null;
                    // Data is null when the intent carried no dynamic link, which leaves uri null
                    // and skips routing.
                    if (data != null) {
                        uri = data.getLink();
                    }

                    if (uri != null) {
                        (new DeepLinkRouter()).route((Context)DynamicLinkActivity.this, uri);
                    }

                    DynamicLinkActivity.this.finish();
                }
            }
        }).addOnFailureListener(activity, new OnFailureListener() {
            @Override
            public final void onFailure(Exception e) {
                Intrinsics.checkNotNullParameter(e, StringDecoder.decode(""));
                // The failure is logged only in debug builds; the activity finishes either way.
                if (AppHolder.services.isDebug()) {
                    Log.w(DeepLinkRouter.companion.getTag(), StringDecoder.decode(""), (Throwable)e);
                }

                DynamicLinkActivity.this.finish();
            }
        });
    }
}
