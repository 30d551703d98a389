/*
 * Runs a Facebook login through the Facebook SDK and reports the outcome to a PlatformListener.
 * login() stores the activity and listener and registers a LoginSessionCallback with the SDK
 * LoginManager. release() then starts the read-permission login with that stored activity.
 * onActivityResult() must pass the activity result to the CallbackManager so the SDK can call
 * back. On SDK success, the callback runs loadProfile(), and the Graph result passes through
 * ProfileCallback and ProfileResultHandler into notifySuccess() or notifyError(). The
 * CallbackManager and the session callback are each created lazily, once per helper.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.HttpMethod;
import com.facebook.GraphRequest;

import java.util.Collection;
import java.util.List;

import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.collections.CollectionsKt;

public final class FacebookLoginHelper  implements LoginController {
    private static final String TAG = StringDecoder.decode("");
    public static final Companion Companion = new Companion(null);
    /**
     * Set by login() and cleared by logout(). release() passes this field to the SDK directly, so
     * it is null if login() never ran or if logout() came first.
     */
    private Activity activity;
    private final List<String> permissions;
    private boolean idle;
    /**
     * Receives every outcome. notifySuccess(), notifyError() and the cancel path each read it once
     * and drop the result when it is null, as after logout().
     */
    private PlatformListener<PlatformUserInfo> listener;
    /**
     * These are Kotlin lazy holders: the first getValue() builds the value and later calls reuse
     * it. Repeated login() calls therefore register the same callback object with the same
     * manager.
     */
    private final Lazy callbackManager$delegate;
    private final Lazy sessionCallback$delegate;
    static final KProperty[] delegatedProperties;

   public FacebookLoginHelper() {
        // Holds the two read permissions that release() requests. The list is fixed at
        // construction.
        this.permissions = CollectionsKt.listOf(new String[]{StringDecoder.decode(""), StringDecoder.decode("")});
        this.idle = true;
        this.callbackManager$delegate = LazyKt.lazy(CallbackManagerFactory.INSTANCE);
        // The factory gives the session callback a reference to this helper, which the callback
        // later uses to reach the listener and the notify methods.
        this.sessionCallback$delegate = LazyKt.lazy(new SessionCallbackFactory(this));
    }

    // Accessors used by the login callback classes.
    public static final PlatformListener getListener(FacebookLoginHelper helper) {
        return helper.listener;
    }

    public static final void loadProfile(FacebookLoginHelper helper, Function1 callback) {
        helper.loadProfile(callback);
    }

    public static final void notifyError(FacebookLoginHelper helper, PlatformConfig config) {
        helper.notifyError(config);
    }

    public static final void notifySuccess(FacebookLoginHelper helper, PlatformUserInfo userInfo) {
        helper.notifySuccess(userInfo);
    }

    /**
     * Every listener call made by this helper reports this platform.
     */
    public LoginPlatform getPlatform() {
        return LoginPlatform.FACEBOOK;
    }

    /**
     * Only prepares the flow: it stores the activity and listener and registers the session
     * callback. No login UI appears until release() is called.
     */
    @Override
    public void login(Activity activity, PlatformListener<PlatformUserInfo> listener) {
        Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
        this.listener = listener;
        this.activity = activity;
        this.idle = false;
        com.facebook.login.LoginManager.getInstance().registerCallback(this.getCallbackManager(), this.getSessionCallback());
    }

    /**
     * Clears local state only and leaves the SDK session signed in. The SDK logout is done
     * separately by reset().
     */
    @Override
    public void logout() {
        this.activity = null;
        this.listener = null;
        this.idle = true;
    }

    /**
     * Must be called from the hosting activity's onActivityResult. The CallbackManager routes the
     * login result to the registered LoginSessionCallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.debug(TAG, StringDecoder.decode(""));
        this.getCallbackManager().onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Starts the SDK login with the stored activity and the two permissions. login() must run
     * first so that the activity is set and the callback is registered to receive the result.
     */
    @Override
    public void release() {
        Logger.debug(TAG, StringDecoder.decode(""));
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(this.activity, (Collection)this.permissions);
    }

    /**
     * Signs out of the SDK through LoginManager.logOut(). The stored activity and listener stay as
     * they are.
     */
    @Override
    public void reset() {
        Logger.debug(TAG, StringDecoder.decode(""));
        com.facebook.login.LoginManager.getInstance().logOut();
    }

    /**
     * Called after SDK login success. Builds an asynchronous GET Graph request with the current
     * access token and one string parameter. The response goes to FacebookUserFetcher, then
     * ProfileCallback, then the given callback, which receives null when no usable profile came
     * back.
     */
    private final void loadProfile(final Function1<? super PlatformUserInfo, Unit> callback) {
        Logger.debug(TAG, StringDecoder.decode(""));
        Bundle bundle = new Bundle();
        bundle.putString(StringDecoder.decode(""), StringDecoder.decode(""));
        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), StringDecoder.decode(""), bundle, HttpMethod.GET, new FacebookUserFetcher((FacebookUserFetcher.ResultCallback)(new ProfileCallback(callback))).getGraphCallback());
        request.executeAsync();
    }

    /**
     * Passes the profile to the listener together with this helper's platform. Nothing happens if
     * logout() has cleared the listener.
     */
    private final void notifySuccess(PlatformUserInfo userInfo) {
        Logger.debug(TAG, StringDecoder.decode("") + userInfo.getUserNickName());
        PlatformListener currentListener = this.listener;
        if(null != currentListener) {
            LoginPlatform pf = this.getPlatform();
            currentListener.onPlatformData(pf, userInfo);
        }
    }

    /**
     * Failures reach the listener as a PlatformConfig through onPlatformParams rather than through
     * a dedicated error method. The call is skipped when no listener is set.
     */
    private final void notifyError(PlatformConfig config) {
        Logger.debug(TAG, StringDecoder.decode(""));
        PlatformListener currentListener = this.listener;
        if(null != currentListener) {
            LoginPlatform pf = this.getPlatform();
            currentListener.onPlatformParams(pf, config);
        }
    }

    /**
     * Returns the single lazily created session callback. Its property reference sits at index 1.
     */
    private final LoginSessionCallback getSessionCallback() {
        Lazy delegate = this.sessionCallback$delegate;
        KProperty property = delegatedProperties[1];
        return (LoginSessionCallback)delegate.getValue();
    }

    private final CallbackManager getCallbackManager() {
        Lazy delegate = this.callbackManager$delegate;
        KProperty property = delegatedProperties[0];
        return (CallbackManager)delegate.getValue();
    }

    static {
        // Property references in the order the two getters index them: 0 for the callback manager,
        // 1 for the session callback.
        KProperty[] properties = new KProperty[2];
        properties[0] = (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FacebookLoginHelper.class), StringDecoder.decode(""), StringDecoder.decode("")));
        properties[1] = (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FacebookLoginHelper.class), StringDecoder.decode(""), StringDecoder.decode("")));
        delegatedProperties = properties;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
