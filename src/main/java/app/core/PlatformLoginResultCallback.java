/*
 * Two-argument function that ThirdPartyLogin calls with the server login result. Non-null user
 * info is stored in LoginState, the session is marked signed in, and analytics and the presenter's
 * listener are notified. A null result sends the code back through the parent callback's
 * onPlatformParams.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.login.model.bean.TrdUserInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class PlatformLoginResultCallback extends Lambda implements Function2 {
  final PlatformLoginCallback callback;
  
  final LoginPlatform platform;
  
  PlatformLoginResultCallback(PlatformLoginCallback callback, LoginPlatform platform) {
    super(2);
    this.callback = callback;
    this.platform = platform;
  }
  
  @Override
  public Object invoke(Object info, Object code) {
    // This bridges the untyped Function2 signature: the second argument must be a Number and is
    // unboxed to the int result code.
    invoke((TrdUserInfo) info, ((Number) code).intValue());
    return Unit.INSTANCE;
  }
  
  public final void invoke(TrdUserInfo info, int code) {
    ThirdPartyLoginPresenter.access$hideLoadingView(this.callback.presenter);
    if (info != null) {
      // The stored nickname and avatar are logged before and after saveUserInfo, and each falls
      // back to "" when no user or field is stored.
      TrdUserInfo current = LoginState.INSTANCE.getUserInfo();
      String value;
      if (current == null || (value = current.getUserNickName()) == null) {
        value = "";
      }
      Logger.debug(StringDecoder.decode("") + value);
      current = LoginState.INSTANCE.getUserInfo();
      if (current == null || (value = current.getUserHeadImg()) == null) {
        value = "";
      }
      Logger.debug(StringDecoder.decode("") + value);
      LoginState.INSTANCE.saveUserInfo(info);
      current = LoginState.INSTANCE.getUserInfo();
      if (current == null || (value = current.getUserNickName()) == null) {
        value = "";
      }
      Logger.debug(StringDecoder.decode("") + value);
      current = LoginState.INSTANCE.getUserInfo();
      if (current == null || (value = current.getUserHeadImg()) == null) {
        value = "";
      }
      Logger.debug(StringDecoder.decode("") + value);
      LoginState.INSTANCE.setLoggedIn(true);
      String token = info.getUserToken();
      // A null token is passed as "", so onSignIn never receives null.
      LoginState.INSTANCE.onSignIn(token == null ? "" : token);
      Logger.debug(StringDecoder.decode(""), StringDecoder.decode("") + info);
      EventTracker.INSTANCE.trackEventWithFlag(this.callback.presenter.getView2(), this.platform.getPlatformName(), true);
      EventTracker.INSTANCE.trackEventWithLabel(this.callback.presenter.getView2(), this.platform.getPlatformName(), this.callback.label);
      PlatformListener<TrdUserInfo> platformListener = this.callback.presenter.getUserLoginListener();
      if (platformListener != null)
        platformListener.onPlatformData(this.platform, info); 
    } else {
      // On failure the code is wrapped in a PlatformConfig and routed through
      // PlatformLoginCallback, which checks the view, hides loading again, records the error event
      // and forwards it to the listener.
      this.callback.onPlatformParams(this.platform, new PlatformConfig(StringDecoder.decode(""), code));
    } 
  }
}
