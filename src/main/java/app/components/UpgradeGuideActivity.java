/*
 * Subclass of the core upgrade guide screen. It picks its layout from the NewVersionConfig style,
 * fades in on open and fades out on close, and keeps a lazily built cache of views by id.
 * initPushToken returns the layout resource, and setupViews adds nothing.
 */
package app.components;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.dorvitec.business.func.upgrade.NewVersionConfig;

import app.core.R;
import app.core.StringDecoder;

import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

public final class UpgradeGuideActivity extends app.core.UpgradeGuideActivity {
    private HashMap viewCache10;

    /**
     * Returns the system-dialog layout only when the config's style is non-empty and matches one
     * decoded value, checked first by hash and then by equals. Any other style, or a null one,
     * falls back to the default guide layout. A null config throws.
     */
    @Override
    public int initPushToken() {
        NewVersionConfig config = isActivityRegistered();
        if (config == null) {
            Intrinsics.throwNpe();
        }
        if (!TextUtils.isEmpty((CharSequence)config.getStyle())) {
            NewVersionConfig config1 = isActivityRegistered();
            if (config1 == null) {
                Intrinsics.throwNpe();
            }

            String style = config1.getStyle();
            if (style != null) {
                switch(style.hashCode()) {
                    case 1813457738:
                        if (style.equals(StringDecoder.decode(""))) {
                            return R.layout.upgrade_guide_style_system_dialog;
                        }
                        break;
                }
            }
        }

        return R.layout.activity_upgrade_guide;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Portrait orientation is requested on every API level except Android 8.0 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition override must follow super.finish to apply to this closing.
        this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void setupViews() {
    }

    /**
     * The map is created on first use. A lookup that finds nothing stores null, and since get then
     * returns null, that id is looked up again on the next call.
     */
    @Override
    public View findViewCached(int id) {
        if (this.viewCache10 == null) this.viewCache10 = new HashMap();

        View v = (View)this.viewCache10.get(id);
        if (v == null) {
            v = this.findViewById(id);
            this.viewCache10.put(id, v);
        }

        return v;
    }
}
