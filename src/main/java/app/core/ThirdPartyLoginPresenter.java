/*
 * Drives third-party sign-in and sign-out for an attached view. loginWithPlatform starts a Google
 * or Facebook LoginController whose events arrive in PlatformLoginCallback. logout resets the
 * platform session and calls the server logout on an IO thread, then handles the reply on the main
 * thread. The active controller is held in loginFlow, so the host Activity must forward
 * onActivityResult. Results reach callers through loginCallback and userLoginListener, and
 * detachView drops both.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import workout.fit.health.abs.fat.muscle.login.model.bean.TrdUserInfo;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ThirdPartyLoginPresenter extends RxPresenter<TextListener> {
  public static final Companion companion = new Companion(null);
  
  public static final String TAG = StringDecoder.decode("");
  
  private final Analytics2 view2;
  
  /**
   * This receives true after a successful server logout, and false for a rejected reply or a
   * failed request.
   */
  private Function1<? super Boolean, Unit> loginCallback;
  
  private PlatformListener<TrdUserInfo> userLoginListener;
  
  /**
   * Holds the controller from the latest loginWithPlatform call; it stays null until then, or when
   * the platform name matched neither Google nor Facebook.
   */
  private LoginController loginFlow;
  
  public ThirdPartyLoginPresenter(Analytics2 view2) {
    this.view2 = view2;
  }
  
  // Falls back to the default analytics when bit 0 of mask is set.
  public ThirdPartyLoginPresenter(Analytics2 view2, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? (Analytics2) DefaultEventRecorder.INSTANCE : view2);
  }
  
  /**
   * Passes mask 1, so DefaultEventRecorder.INSTANCE replaces the null analytics argument.
   */
  public ThirdPartyLoginPresenter() {
    this(null, 1, null);
  }
  
  // Accessors used by the platform login callbacks.
  public static final boolean access$isViewAttached(ThirdPartyLoginPresenter presenter) {
    return presenter.isViewAttached();
  }
  
  public static final void access$hideLoadingView(ThirdPartyLoginPresenter presenter) {
    presenter.hideLoadingView();
  }
  
  public final Analytics2 getView2() {
    return this.view2;
  }
  
  @SuppressWarnings("unchecked")
  public final Function1<Boolean, Unit> getLoginCallback() {
    return (Function1<Boolean, Unit>) this.loginCallback;
  }
  
  public final void setLoginCallback(Function1<? super Boolean, Unit> loginCallback) {
    this.loginCallback = loginCallback;
  }
  
  public final PlatformListener<TrdUserInfo> getUserLoginListener() {
    return this.userLoginListener;
  }
  
  public final void setUserLoginListener(PlatformListener<TrdUserInfo> userLoginListener) {
    this.userLoginListener = userLoginListener;
  }
  
  @Override
  public void detachView(boolean retainInstance) {
    // The callbacks are cleared after the base detach so later login or logout results reach no
    // detached screen; loginFlow is kept.
    super.detachView(retainInstance);
    this.loginCallback = null;
    this.userLoginListener = null;
  }
  
  public final void loginWithPlatform(Activity activity, LoginPlatform platform, String label) {
    Logger.debug(TAG, StringDecoder.decode("") + platform.getPlatformName());
    showError("");
    this.view2.logEvent(StringDecoder.decode(""), StringDecoder.decode(""), platform.getPlatformName());
    // Any earlier controller gets logout() before loginFlow is replaced, and createPlatformLogin
    // has already called login() on the new controller before release() runs.
    LoginController flow = this.loginFlow;
    if (flow != null) {
      flow.logout();
    }
    this.loginFlow = createPlatformLogin(activity, platform.getPlatformName(), label);
    flow = this.loginFlow;
    if (flow != null)
      flow.release(); 
  }
  
  public final void logout(Activity activity, String label) {
    Logger.debug(TAG, StringDecoder.decode(""));
    String platform = null;
    showError("");
    // The platform name is read before the server call because the success handler clears the
    // stored user info; platformType keeps it for the analytics event.
    TrdUserInfo userInfo = LoginState.INSTANCE.getUserInfo();
    if (userInfo != null) {
      platform = userInfo.getPlatform();
    }
    CharSequence sequence = platform;
    // Resets the platform session only when a platform name is stored.
    if (sequence != null && !StringsKt.isBlank(sequence)) {
      // A fresh controller is created here only to call reset(); creation also calls login() with
      // a new callback, and this controller is not stored in loginFlow.
      LoginController platformLogin = createPlatformLogin(activity, platform, label);
      if (platformLogin != null)
        platformLogin.reset(); 
    } 
    final String platformType = platform;
    // The subscription goes to addDisposable; the request runs on Schedulers.io() and the reply is
    // handled on the Android main thread, where the view is touched.
    addDisposable(LoginApiClient.instance.logoutFromServer()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer() {
              @Override
              public void accept(Object o) {
                onResponse((LoginResponse) o);
              }
              
              public final void onResponse(LoginResponse response) {
                ThirdPartyLoginPresenter.access$hideLoadingView(ThirdPartyLoginPresenter.this);
                // Success needs error code 0 and a non-empty auth token; for example, code 0 with
                // a null or empty token counts as failure and leaves local state unchanged.
                if (!TextUtils.isEmpty(response.getAuthToken()) && response.getErrorCode() == 0) {
                  // The local sign-out order is: save the token, clear the user info, turn the
                  // logged-in flag off, close the Facebook SDK session, then pass the returned
                  // token to onSignOut.
                  LoginState.INSTANCE.saveToken();
                  LoginState.INSTANCE.saveUserInfo(null);
                  LoginState.INSTANCE.setLoggedIn(false);
                  com.facebook.login.LoginManager.getInstance().logOut();
                  LoginState.INSTANCE.onSignOut(response.getAuthToken());
                  EventTracker.INSTANCE.trackEventWithFlag(ThirdPartyLoginPresenter.this.getView2(),
                      platformType == null ? "" : platformType, false);
                  Function1<Boolean, Unit> callback = ThirdPartyLoginPresenter.this.getLoginCallback();
                  if (callback != null)
                    callback.invoke(true); 
                } else {
                  Function1<Boolean, Unit> callback = ThirdPartyLoginPresenter.this.getLoginCallback();
                  if (callback != null)
                    callback.invoke(false); 
                }
              }
            }, new Consumer() {
              @Override
              public void accept(Object o) {
                handleError((Throwable) o);
              }
              
              // A failed request also hides the loading view and reports false.
              public final void handleError(Throwable it) {
                ThirdPartyLoginPresenter.access$hideLoadingView(ThirdPartyLoginPresenter.this);
                it.printStackTrace();
                Function1<Boolean, Unit> callback = ThirdPartyLoginPresenter.this.getLoginCallback();
                if (callback != null)
                  callback.invoke(false); 
              }
            }));
  }
  
  private final LoginController createPlatformLogin(Activity activity, String platformType, String label) {
    LoginController loginController;
    // Only the Google and Facebook names map to controllers; any other name yields null and starts
    // nothing.
    if (Intrinsics.areEqual((Object) platformType, (Object) LoginPlatform.GOOGLE.getPlatformName())) {
      loginController = new GoogleLoginProvider();
    } else if (Intrinsics.areEqual((Object) platformType, (Object) LoginPlatform.FACEBOOK.getPlatformName())) {
      loginController = new FacebookLoginHelper();
    } else {
      loginController = null;
    }
    if (loginController != null) {
      // Each controller created here starts its login at once with a new PlatformLoginCallback
      // bound to this presenter and label.
      loginController.login(activity, new PlatformLoginCallback(this, label));
    } 
    return loginController;
  }
  
  private final void showError(String msg) {
    TextListener textListener = getView();
    if (textListener != null)
      textListener.showError(msg); 
  }
  
  private final void hideLoadingView() {
    TextListener textListener = getView();
    if (textListener != null)
      textListener.onRetry(); 
  }
  
  /**
   * Nothing happens until loginFlow has been set by loginWithPlatform.
   */
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    LoginController loginController = this.loginFlow;
    if (loginController != null)
      loginController.onActivityResult(requestCode, resultCode, data); 
  }
  
  public static final class Companion {
    private Companion() {}
    
    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
  
  public interface LoginViewContract extends TextListener {}
}
