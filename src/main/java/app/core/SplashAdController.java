/*
 * Wraps a NotificationAdController as an ad whose only reaction is a click, which calls
 * notifyDismissed. Load and failure events are ignored. destroy2 does nothing, so the listener set
 * in the constructor stays on the source.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ad that reports the clicks of a {@link NotificationAdController} source.
 */
public final class SplashAdController extends AbstractAdBase {

  private final NotificationAdController source;

  @Override
  public int getAdType() {
    return EventCodes.INSTANCE.getCode38();
  }

  public SplashAdController(NotificationAdController source) {
    super();
    Intrinsics.checkParameterIsNotNull(source,
        StringDecoder.decode(""));
    this.source = source;
    this.source.setListener(new NotificationAdController.Listener() {

      @Override
      public void onAdLoaded() {
      }

      @Override
      public void onAdClicked() {
        notifyDismissed();
      }

      @Override
      public void onAdFailed(ActionTarget error) {
      }

    });
  }

  @Override
  public void destroy2() {
  }

}
