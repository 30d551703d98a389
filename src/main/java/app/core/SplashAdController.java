package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad that reports the clicks of an {@link AdEvents} source.
 */
public final class SplashAdController extends AbstractAdBase {

  private final AdEvents source;

  @Override
  public int getAdType() {
    return EventCodes.INSTANCE.getCode38();
  }

  public SplashAdController(AdEvents source) {
    super();
    Intrinsics.checkParameterIsNotNull(source,
        StringDecoder.decode(""));
    this.source = source;
    this.source.setListener(new AdEvents.Listener() {

      @Override
      public void onShow() {
      }

      @Override
      public void onClick() {
        notifyClicked();
      }

      @Override
      public void onError(ActionTarget error) {
      }

    });
  }

  @Override
  public void destroy2() {
  }

}
