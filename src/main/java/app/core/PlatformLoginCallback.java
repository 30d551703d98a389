/*
 * Relays a platform sign-in started by ThirdPartyLoginPresenter. Selection and parameter events
 * hide the loading view, record an analytics event tagged with label and then reach the
 * presenter's user login listener. Platform user data goes to ThirdPartyLogin for the server
 * login, and its result returns through PlatformLoginResultCallback. Each handler does nothing
 * when the presenter has no attached view.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;
import workout.fit.health.abs.fat.muscle.login.model.bean.TrdUserInfo;

public final class PlatformLoginCallback implements PlatformListener<PlatformUserInfo> {
  final ThirdPartyLoginPresenter presenter;
  
  final String label;
  
  PlatformLoginCallback(ThirdPartyLoginPresenter presenter, String label) {
    this.presenter = presenter;
    this.label = label;
  }
  
  @Override
  public void onPlatformToggled(LoginPlatform platform, boolean state) {
    // This delegates to the interface's default implementation and adds no behaviour of its own.
    PlatformListener.DefaultImpls.checkPlatform(this, platform, state);
  }
  
  @Override
  public void onPlatformSelected(LoginPlatform platform) {
    if (!ThirdPartyLoginPresenter.access$isViewAttached(this.presenter))
      return; 
    ThirdPartyLoginPresenter.access$hideLoadingView(this.presenter);
    EventTracker.INSTANCE.trackEventWithValue(this.presenter.getView2(), platform.getPlatformName(), this.label);
    // The listener is read at call time because detachView clears it; null means no caller is
    // waiting.
    PlatformListener<TrdUserInfo> platformListener = this.presenter.getUserLoginListener();
    if (platformListener != null)
      platformListener.onPlatformSelected(platform); 
    Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
  }
  
  @Override
  public void onPlatformParams(LoginPlatform platform, PlatformConfig config) {
    if (!ThirdPartyLoginPresenter.access$isViewAttached(this.presenter))
      return; 
    ThirdPartyLoginPresenter.access$hideLoadingView(this.presenter);
    EventTracker.INSTANCE.trackEventWithInfo(this.presenter.getView2(), platform.getPlatformName(), config, this.label);
    PlatformListener<TrdUserInfo> platformListener = this.presenter.getUserLoginListener();
    if (platformListener != null)
      platformListener.onPlatformParams(platform, config); 
    Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
  }
  
  @Override
  public void onPlatformData(LoginPlatform platform, PlatformUserInfo entity) {
    if (!ThirdPartyLoginPresenter.access$isViewAttached(this.presenter))
      return; 
    Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
    // A new ThirdPartyLogin is created for each result, and the loading view stays up until the
    // result callback hides it.
    ThirdPartyLogin localTrdLogin = new ThirdPartyLogin();
    localTrdLogin.login(platform, entity, new PlatformLoginResultCallback(this, platform));
  }
}
