/*
 * Shows a login screen with Facebook and Google buttons. When the starting LoginParams name an
 * auto-login platform, it instead starts that platform's login at once and skips view setup and
 * listeners. Three lazily computed values feed everything, each computed on first use: the params
 * from the intent, the auto-login platform taken from them, and an analytics tracker tagged with
 * source and sub source. The presenter from createPresenter2 drives platform login and reports
 * back through the onPlatform callbacks, which show toasts and finish the activity.
 * Companion.start opens the screen only for a logged-out user.
 */
package app.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.Analytics2;
import app.core.BaseActivity;
import app.core.RxPresenter;
import app.core.HashUtils;
import app.core.LoginParams;
import app.core.LoginPlatform;
import app.core.PlatformConfig;
import app.core.PlatformListener;
import app.core.ResultFactory;
import app.core.StringDecoder;
import app.core.LoginState;
import app.core.ThirdPartyLoginPresenter;
import app.core.ToastHelper;

import java.io.Serializable;
import java.util.HashMap;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.login.model.bean.TrdUserInfo;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TypeCastException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

public final class TrdLoginActivity extends BaseActivity implements ThirdPartyLoginPresenter.LoginViewContract, PlatformListener<TrdUserInfo> {
    /**
     * Holds start, the entry point other code uses to open this activity.
     */
    public static final TrdLoginActivity.Companion Companion = new TrdLoginActivity.Companion((DefaultConstructorMarker) null);
    public static final String EXTRA_KEY_UNUSED = StringDecoder.decode("");
    public static final String EXTRA_TITLE_KEY = StringDecoder.decode("");
    public static final String EXTRA_STATURE_KEY = StringDecoder.decode("");
    public static final String EXTRA_SOURCE_KEY = StringDecoder.decode("");
    /**
     * Property references at index 0, 1 and 2, read by getLoginParams, getAutoLoginPlatform and
     * getAnalytics; filled by the static initializer.
     */
    static final KProperty[] $$delegatedProperties;
    /**
     * Each Lazy runs its lambda once on first access and returns the cached value afterwards. The
     * lambdas read getIntent, so the first access must come after the activity has its intent.
     */
    private final Lazy loginParams$delegate;
    private final Lazy autoLoginPlatform$delegate;
    /**
     * title, source and statureIndex are set by initViews only when the matching extra is present;
     * otherwise they keep null, null and 0.
     */
    private String title;
    private int statureIndex;
    private String source;
    private final Lazy analytics$delegate;
    /**
     * Id-to-view cache for findViewCached, created on first use.
     */
    private HashMap viewCache7;

    public TrdLoginActivity() {
        // Reads the login parameters passed in the starting intent.
        final class LoginParamsGetter extends Lambda<LoginParams> implements Function0<LoginParams> {
            @Override
            public final LoginParams invoke() {
                // Returns null when the extra is absent; callers of getLoginParams check for that
                // null.
                return (LoginParams) TrdLoginActivity.this.getIntent().getSerializableExtra(StringDecoder.decode(""));
            }

            LoginParamsGetter() {
                super(0);
            }
        }
        this.loginParams$delegate = LazyKt.lazy(new LoginParamsGetter());

        final class AutoLoginPlatformGetter extends Lambda<LoginPlatform> implements Function0<LoginPlatform> {
            @Override
            public final LoginPlatform invoke() {
                LoginParams params = TrdLoginActivity.access$getLoginParams$p(TrdLoginActivity.this);
                // A null params or a null platform both mean no auto-login, which
                // hasAutoLoginPlatform then reports as false.
                return params != null ? params.getAutoLoginPlatform() : null;
            }

            AutoLoginPlatformGetter() {
                super(0);
            }
        }
        this.autoLoginPlatform$delegate = LazyKt.lazy(new AutoLoginPlatformGetter());

        // Builds the analytics tracker, tagged with source and sub source when present.
        final class AnalyticsFactory extends Lambda<Analytics2> implements Function0<Analytics2> {
            @Override
            public final Analytics2 invoke() {
                LoginParams params = TrdLoginActivity.access$getLoginParams$p(TrdLoginActivity.this);
                String source;
                if (params != null) {
                    source = params.getSource();
                } else {
                    source = null;
                }

                CharSequence sourceText = (CharSequence) source;
                Analytics2 analytics;
                // A null or blank source, such as "  ", gives the untagged tracker from empty().
                if (sourceText == null || StringsKt.isBlank(sourceText)) {
                    analytics = ResultFactory.INSTANCE.empty();
                } else {
                    ResultFactory factory = ResultFactory.INSTANCE;
                    // The map gets the source under one key and, only when the sub source is
                    // non-blank, the sub source under a second key. For example, source "a" with a
                    // blank sub source yields a one-entry map.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put(StringDecoder.decode(""), source);
                    LoginParams subSourceParams = TrdLoginActivity.access$getLoginParams$p(TrdLoginActivity.this);
                    CharSequence subSourceText = (CharSequence) (subSourceParams != null ? subSourceParams.getSubSource() : null);
                    if (!(subSourceText == null || StringsKt.isBlank(subSourceText))) {
                        String key = StringDecoder.decode("");
                        LoginParams currentParams = TrdLoginActivity.access$getLoginParams$p(TrdLoginActivity.this);
                        String subSource;
                        if (currentParams == null || (subSource = currentParams.getSubSource()) == null) {
                            subSource = "";
                        }
                        map.put(key, subSource);
                    }
                    analytics = factory.wrap(map);
                }
                return analytics;
            }

            AnalyticsFactory() {
                super(0);
            }
        }
        this.analytics$delegate = LazyKt.lazy(new AnalyticsFactory());
    }

    private final LoginParams getLoginParams() {
        Lazy delegate = this.loginParams$delegate;
        KProperty property = $$delegatedProperties[0];
        return (LoginParams) delegate.getValue();
    }

    private final LoginPlatform getAutoLoginPlatform() {
        Lazy delegate = this.autoLoginPlatform$delegate;
        KProperty property = $$delegatedProperties[1];
        return (LoginPlatform) delegate.getValue();
    }

    private final Analytics2 getAnalytics() {
        Lazy delegate = this.analytics$delegate;
        KProperty property = $$delegatedProperties[2];
        return (Analytics2) delegate.getValue();
    }

    /**
     * The base class receives the login presenter built by createPresenter2.
     */
    @Override
    public RxPresenter createPresenter() {
        return (RxPresenter) this.createPresenter2();
    }

    protected ThirdPartyLoginPresenter createPresenter2() {
        // The presenter shares this activity's analytics tracker and has this activity registered
        // as its listener.
        ThirdPartyLoginPresenter presenter = new ThirdPartyLoginPresenter(this.getAnalytics());
        presenter.setUserLoginListener(this);
        return presenter;
    }

    /**
     * True only when params exist and name a platform; this one flag switches initPushToken,
     * initViews, initData, initListeners and the finish rules between auto-login and button mode.
     */
    private final boolean hasAutoLoginPlatform() {
        return this.getAutoLoginPlatform() != null;
    }

    /**
     * Returns 0 in auto-login mode instead of the R.layout.as resource.
     */
    @Override
    public int initPushToken() {
        return this.hasAutoLoginPlatform() ? 0 : R.layout.as;
    }

    @Override
    public void initViews() {
        // Auto-login mode skips the window sizing and extras, so title, source and statureIndex
        // stay at their defaults.
        if (this.hasAutoLoginPlatform()) {
            return;
        }

        this.getWindow().setGravity(Gravity.CENTER);
        Window window = this.getWindow();
        // Throws if getWindow returned null, before any attribute is read.
        Intrinsics.checkExpressionValueIsNotNull(window, StringDecoder.decode(""));
        Window attributesWindow = this.getWindow();
        Intrinsics.checkExpressionValueIsNotNull(attributesWindow, StringDecoder.decode(""));
        WindowManager.LayoutParams attributes = attributesWindow.getAttributes();
        if (attributes != null) {
            // The width is 85% of the screen width, truncated to int: a 1080-pixel screen gives
            // 918, and 720 gives 612.
            attributes.width = (int) (HashUtils.instance.getScreenWidth(this) * 0.85F);
        }
        window.setAttributes(attributes);
        // Each extra is read only when present, so a missing key leaves the field at its default
        // instead of overwriting it.
        if (this.getIntent().hasExtra(EXTRA_TITLE_KEY)) {
            this.title = this.getIntent().getStringExtra(EXTRA_TITLE_KEY);
        }

        if (this.getIntent().hasExtra(EXTRA_SOURCE_KEY)) {
            this.source = this.getIntent().getStringExtra(EXTRA_SOURCE_KEY);
        }

        if (this.getIntent().hasExtra(EXTRA_STATURE_KEY)) {
            this.statureIndex = this.getIntent().getIntExtra(EXTRA_STATURE_KEY, 0);
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // This event is logged in both modes, before the mode check.
        this.getAnalytics().logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        if (this.getAutoLoginPlatform() != null) {
            // The presenter is obtained through isActivityRegistered and may be null; then no
            // auto-login starts.
            ThirdPartyLoginPresenter presenter = (ThirdPartyLoginPresenter) this.isActivityRegistered();
            if (presenter != null) {
                LoginPlatform platform = this.getAutoLoginPlatform();
                // The platform is re-read from the cached lazy value, which was found non-null
                // just above.
                if (platform == null) {
                    Intrinsics.throwNpe();
                }

                // source is the field set by initViews, which returns early in auto-login mode, so
                // it is null here.
                presenter.loginWithPlatform(this, platform, this.source);
            }

        } else {
            // In button mode each label's text is replaced by its upper-case form, using the
            // default locale, so "Facebook" becomes "FACEBOOK". A label missing from the layout is
            // skipped.
            TextView facebookLabel = (TextView) this.findViewCached(R.id.tv_login_fb);
            if (facebookLabel != null) {
                TextView facebookSource = (TextView) this.findViewCached(R.id.tv_login_fb);
                String facebookText = null;
                if (facebookSource != null) {
                    CharSequence text = facebookSource.getText();
                    if (text != null) {
                        String plainText = text.toString();
                        if (plainText != null) {
                            if (plainText == null) {
                                throw new TypeCastException(StringDecoder.decode(""));
                            }

                            facebookText = plainText.toUpperCase();
                            Intrinsics.checkExpressionValueIsNotNull(facebookText, StringDecoder.decode(""));
                        }
                    }
                }

                facebookLabel.setText((CharSequence) facebookText);
            }

            TextView googleLabel = (TextView) this.findViewCached(R.id.tv_login_google);
            if (googleLabel != null) {
                TextView googleSource = (TextView) this.findViewCached(R.id.tv_login_google);
                String googleText = null;
                if (googleSource != null) {
                    CharSequence text = googleSource.getText();
                    if (text != null) {
                        String plainText = text.toString();
                        if (plainText != null) {
                            if (plainText == null) {
                                throw new TypeCastException(StringDecoder.decode(""));
                            }

                            googleText = plainText.toUpperCase();
                            Intrinsics.checkExpressionValueIsNotNull(googleText, StringDecoder.decode(""));
                        }
                    }
                }

                googleLabel.setText((CharSequence) googleText);
            }

            // The title override runs after both labels are set.
            this.updateTitle();
        }
    }

    @Override
    public void initListeners() {
        // In auto-login mode no button gets a listener.
        if (this.hasAutoLoginPlatform()) {
            return;
        }

        FrameLayout facebookButton = (FrameLayout) this.findViewCached(R.id.v_login_fb);
        if (facebookButton != null) {
            // Each listener keeps this activity and reads its analytics, presenter and source
            // through the static accessors at tap time, not when it is built.
            facebookButton.setOnClickListener(new FacebookClickListener(this));
        }

        ImageView closeButton = (ImageView) this.findViewCached(R.id.btn_close);
        if (closeButton != null) {
            closeButton.setOnClickListener(new CloseClickListener(this));
        }

        FrameLayout googleButton = (FrameLayout) this.findViewCached(R.id.v_login_google);
        if (googleButton != null) {
            googleButton.setOnClickListener(new GoogleClickListener(this));
        }

    }

    /**
     * Replaces the layout's title only when params carry a non-blank title text; otherwise the
     * layout's own text stays.
     */
    private final void updateTitle() {
        LoginParams params = this.getLoginParams();
        if (params != null) {
            String titleText = params.getTitleText();
            if (titleText != null) {
                CharSequence titleSequence = (CharSequence) titleText;
                if (!StringsKt.isBlank(titleSequence)) {
                    TextView titleView = (TextView) this.findViewCached(R.id.tv_stature_title);
                    if (titleView != null) {
                        titleView.setText(titleSequence);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The event is logged after the superclass has handled the back press.
        super.onBackPressed();
        this.getAnalytics().logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to the presenter that started the platform login; with no
        // presenter they are dropped.
        ThirdPartyLoginPresenter presenter = (ThirdPartyLoginPresenter) this.isActivityRegistered();
        if (presenter != null) {
            presenter.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs on platform user data: shows the R.string.jf toast and closes the screen in either
     * mode.
     */
    @Override
    public void onPlatformData(LoginPlatform platform, TrdUserInfo trdUserInfo) {
        Intrinsics.checkParameterIsNotNull(platform, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(trdUserInfo, StringDecoder.decode(""));
        Context applicationContext = this.getApplicationContext();
        String message = this.getString(R.string.jf);
        Intrinsics.checkExpressionValueIsNotNull(message, StringDecoder.decode(""));
        ToastHelper.show(applicationContext, message);
        this.finishActivity();
    }

    /**
     * Shows the R.string.je toast; only auto-login mode closes the screen, while button mode stays
     * open.
     */
    @Override
    public void onPlatformParams(LoginPlatform platform, PlatformConfig params) {
        Intrinsics.checkParameterIsNotNull(platform, StringDecoder.decode(""));
        Context applicationContext = this.getApplicationContext();
        String message = this.getString(R.string.je);
        Intrinsics.checkExpressionValueIsNotNull(message, StringDecoder.decode(""));
        ToastHelper.show(applicationContext, message);
        if (this.hasAutoLoginPlatform()) {
            this.finishActivity();
        }

    }

    /**
     * Closes only in auto-login mode; in button mode a selection leaves the screen as it is.
     */
    @Override
    public void onPlatformSelected(LoginPlatform platform) {
        Intrinsics.checkParameterIsNotNull(platform, StringDecoder.decode(""));
        if (this.hasAutoLoginPlatform()) {
            this.finishActivity();
        }

    }

    /**
     * Hands the toggle to the interface's default implementation.
     */
    @Override
    public void onPlatformToggled(LoginPlatform platform, boolean loading) {
        Intrinsics.checkParameterIsNotNull(platform, StringDecoder.decode(""));
        PlatformListener.DefaultImpls.checkPlatform(this, platform, loading);
    }

    /**
     * Looks up a view once and caches it by id. A null result is stored too, but get then returns
     * null for it. An id absent from the layout therefore calls findViewById on every call.
     */
    @Override
    public View findViewCached(int viewId) {
        if (this.viewCache7 == null) {
            this.viewCache7 = new HashMap();
        }

        View view = (View) this.viewCache7.get(viewId);
        if (view == null) {
            view = this.findViewById(viewId);
            this.viewCache7.put(viewId, view);
        }

        return view;
    }

    /**
     * Static accessors give the listener classes read access to private state; the presenter
     * accessor goes through isActivityRegistered and may return null.
     */
    public static final LoginParams access$getLoginParams$p(TrdLoginActivity activity) {
        return activity.getLoginParams();
    }

    public static final ThirdPartyLoginPresenter access$getPresenter$p(TrdLoginActivity activity) {
        return (ThirdPartyLoginPresenter) activity.isActivityRegistered();
    }

    public static final String access$getSource$p(TrdLoginActivity activity) {
        return activity.source;
    }

    public static final Analytics2 access$getAnalytics$p(TrdLoginActivity activity) {
        return activity.getAnalytics();
    }

    static {
        // Builds the three property references in the order of the indices used by the three lazy
        // getters.
        KProperty[] properties = new KProperty[]{(KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrdLoginActivity.class), StringDecoder.decode(""), StringDecoder.decode(""))), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrdLoginActivity.class), StringDecoder.decode(""), StringDecoder.decode(""))), (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(TrdLoginActivity.class), StringDecoder.decode(""), StringDecoder.decode("")))};
        $$delegatedProperties = properties;
    }

    public static final class Companion {
        /**
         * Returns true only when the activity was started, which needs a logged-out user and a
         * non-null context. A logged-in user or a null context returns false and starts nothing.
         * params must be non-null and go into the intent as a Serializable extra.
         */
        public final boolean start(Context context, LoginParams params) {
            Intrinsics.checkParameterIsNotNull(params, StringDecoder.decode(""));
            boolean start = false;
            if (!LoginState.INSTANCE.isLoggedIn() && context != null) {
                start = true;
                Intent intent = new Intent(context, TrdLoginActivity.class);
                intent.putExtra(StringDecoder.decode(""), (Serializable) params);
                context.startActivity(intent);
            }

            return start;
        }

        private Companion() {
        }

        /**
         * Constructor taking a marker, used to create the Companion field; it delegates to the
         * private one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
