package app.components;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import app.core.DeepLinkRouter;
import app.core.DynamicLinkData;
import app.core.DynamicLinkTask;
import app.core.DynamicLinks;
import app.core.EventNames;
import app.core.MapConverter;
import app.core.MapFactory;
import app.core.OnFailureCallback;
import app.core.OnSuccessCallback;
import app.core.AppHolder;
import app.core.SessionHolder;
import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicLinkActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart32());
        DynamicLinkTask<DynamicLinkData> dynamicLink = DynamicLinks.getInstance().getDynamicLink(this.getIntent());
        Activity activity = (Activity)this;
        dynamicLink.addOnSuccessListener(activity, (OnSuccessCallback)(new OnSuccessCallback<DynamicLinkData>() {
            @Override
            public final void onSuccess(DynamicLinkData data) {
                SessionHolder sessionHolder = SessionHolder.companion;

                if (sessionHolder.getInstance() == null) {
                    AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart33(), MapConverter.convert(MapFactory.INSTANCE.createMap(MapFactory.INSTANCE.getKeyOne(), StringDecoder.decode(""))));
                    DynamicLinkActivity.this.finish();
                } else {
                    Uri uri = (Uri)null;
                    if (data != null) {
                        uri = data.getLink();
                    }

                    if (uri != null) {
                        (new DeepLinkRouter()).route((Context)DynamicLinkActivity.this, uri);
                    }

                    DynamicLinkActivity.this.finish();
                }
            }
        })).addOnFailureListener(activity, (OnFailureCallback)(new OnFailureCallback() {
            @Override
            public final void onFailure(Exception e) {
                Intrinsics.checkNotNullParameter(e, StringDecoder.decode(""));
                if (AppHolder.services.isDebug()) {
                    Log.w(DeepLinkRouter.companion.getTag(), StringDecoder.decode(""), (Throwable)e);
                }

                DynamicLinkActivity.this.finish();
            }
        }));
    }
}
