/*
 * Abstract screen that shows an available app upgrade, described by a NewVersionConfig passed in
 * its launch intent. Launcher.start builds that intent. onCreate reads the config, inflates the
 * subclass layout, looks up five views and calls bindData. bindData fills the text, wires the
 * close and update listeners, then calls the subclass hook setupViews. onNewIntent rebinds only
 * when the incoming config differs, and the force-upgrade flag decides whether closing, back and
 * the update click may dismiss the screen.
 */
package app.core;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import com.dorvitec.business.func.upgrade.NewVersionConfig;

import java.util.HashMap;
import java.util.Map;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class UpgradeGuideActivity extends IntentHandlingActivity {
    private static final String EXTRA_CONFIG = StringDecoder.decode("");
    public static final Launcher Companion = new Launcher(null);
    private View closeView;
    private TextView infoView;
    private View updateView;
    protected NewVersionConfig config;
    private TextView titleView;
    private HashMap viewCache;
    private TextView subtitleView;

    /**
     * Returns the config, throwing if onCreate has not stored one yet; UpdateClickListener reads
     * the force flag through it.
     */
    protected final NewVersionConfig isActivityRegistered() {
        NewVersionConfig newVersionConfig = this.config;
        if (newVersionConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        return newVersionConfig;
    }

    protected abstract void setupViews();

    /**
     * Subclasses return the layout resource id here. onCreate passes it to setContentView, and the
     * layout must contain every view id looked up below.
     */
    public abstract int initPushToken();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewVersionConfig config = (NewVersionConfig) getIntent().getParcelableExtra(EXTRA_CONFIG);
        // Without a config the activity finishes at once, and finish still logs its close event.
        if (config == null) {
            finish();
            return;
        }
        this.config = config;
        // The layout must be set before any findViewById call, and each view looked up must exist
        // or checkNotNull throws.
        setContentView(initPushToken());
        View findViewById = findViewById(R.id.upgrade_info);
        Intrinsics.checkNotNull(findViewById, StringDecoder.decode(""));
        this.infoView = (TextView) findViewById;
        findViewById = findViewById(R.id.close);
        Intrinsics.checkNotNull(findViewById, StringDecoder.decode(""));
        this.closeView = findViewById;
        findViewById = findViewById(R.id.update);
        Intrinsics.checkNotNull(findViewById, StringDecoder.decode(""));
        this.updateView = findViewById;
        findViewById = findViewById(R.id.title);
        Intrinsics.checkNotNull(findViewById, StringDecoder.decode(""));
        this.titleView = (TextView) findViewById;
        findViewById = findViewById(R.id.subtitle);
        Intrinsics.checkNotNull(findViewById, StringDecoder.decode(""));
        this.subtitleView = (TextView) findViewById;
        bindData();
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
        super.onNewIntent(intent);
        // Called when Launcher's single-top flag reuses a running instance; an intent without a
        // config changes nothing.
        NewVersionConfig config = (NewVersionConfig) intent.getParcelableExtra(EXTRA_CONFIG);
        if (config != null) {
            try {
                // The new intent is stored before the comparison, so getIntent reflects it even
                // when no rebind follows.
                setIntent(intent);
                boolean forceUpgrade = config.needsForceUpgrade();
                NewVersionConfig current = this.config;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                }
                // Nothing to rebind when the new config matches the shown one.
                if (forceUpgrade == current.needsForceUpgrade()) {
                    String changeLog = config.getChangeLog();
                    NewVersionConfig current2 = this.config;
                    if (current2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                    }
                    if (Intrinsics.areEqual(changeLog, current2.getChangeLog())) {
                        String style = config.getStyle();
                        NewVersionConfig current3 = this.config;
                        if (current3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
                        }
                        if (Intrinsics.areEqual(style, current3.getStyle())) {
                            return;
                        }
                    }
                }
                this.config = config;
                bindData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private final void bindData() {
        // This map carries the force flag and is handed to UpdateClickListener, which logs it with
        // the update event; each bind makes a new map.
        HashMap params = new HashMap();
        Map map = params;
        String decode = StringDecoder.decode("");
        NewVersionConfig newVersionConfig = this.config;
        if (newVersionConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        map.put(decode, Boolean.valueOf(newVersionConfig.needsForceUpgrade()));
        // Every bind, including rebinds from onNewIntent, logs the show event and records the
        // current time and the app version code in settings.
        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart40());
        SettingsStore2.FACTORY.getSettings().putLong(PrefKeys.companion.getLastUpdateKey(), System.currentTimeMillis());
        SettingsStore2 settings = SettingsStore2.FACTORY.getSettings();
        String userIdKey = PrefKeys.companion.getUserIdKey();
        HashUtils hashUtils = HashUtils.instance;
        Context applicationContext = AppHolder.services.getContext().getApplicationContext();
        Intrinsics.checkNotNull(applicationContext, StringDecoder.decode(""));
        settings.putInt(userIdKey, hashUtils.getVersionCode(applicationContext));
        TextView textView = this.infoView;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        NewVersionConfig newVersionConfig2 = this.config;
        if (newVersionConfig2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        textView.setText(newVersionConfig2.getChangeLog());
        NewVersionConfig newVersionConfig3 = this.config;
        if (newVersionConfig3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        // Title and subtitle are set only when the nested config bean is present; otherwise they
        // keep whatever text they already had.
        NewVersionConfig.ConfigBean config2 = newVersionConfig3.getConfig();
        if (config2 != null) {
            TextView textView2 = this.titleView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            }
            textView2.setText(config2.getTitle());
            textView2 = this.subtitleView;
            if (textView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
            }
            textView2.setText(config2.getSubtitle());
        }
        View view = this.closeView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        NewVersionConfig newVersionConfig4 = this.config;
        if (newVersionConfig4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        // A forced upgrade cannot be dismissed.
        view.setVisibility(newVersionConfig4.needsForceUpgrade() ? 8 : 0);
        view = this.closeView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        // New listener objects replace the old ones on each bind, so the update listener always
        // holds the latest params map.
        view.setOnClickListener(new UpgradeCloseClickListener(this));
        view = this.updateView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        view.setOnClickListener(new UpdateClickListener(this, params));
        // setupViews runs last, so changes made by the subclass are applied after the base
        // bindings.
        setupViews();
    }

    @Override
    public void onBackPressed() {
        NewVersionConfig newVersionConfig = this.config;
        if (newVersionConfig == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        // Back is ignored entirely while the upgrade is forced.
        if (!newVersionConfig.needsForceUpgrade()) {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        // Logs the close event on every finish, whether it comes from the update click, back, or a
        // missing config.
        super.finish();
        AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenPart42());
    }

    @Override
    public View findViewCached(int i) {
        // The cache is created lazily. A view missing from the layout is stored as null, and
        // because a null hit falls through, that id is looked up again on each call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        view = findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    public static final class Launcher {
        private Launcher() {
        }

        public /* synthetic */ Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void start(Context context, NewVersionConfig newVersionConfig, Class<? extends UpgradeGuideActivity> cls) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(newVersionConfig, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(cls, StringDecoder.decode(""));
            Intent intent = new Intent(context, cls);
            // A non-activity context such as the Application needs NEW_TASK to start an activity.
            // SINGLE_TOP makes an instance already on top receive onNewIntent instead of opening a
            // second copy.
            if (context instanceof Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // onCreate reads the config under EXTRA_CONFIG, so this key must equal it or the
            // activity finishes straight away.
            intent.putExtra(StringDecoder.decode(""), (Parcelable) newVersionConfig);
            context.startActivity(intent);
        }
    }
}
