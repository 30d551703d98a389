package app.core;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Receives the clicks that open the app from outside (cos, push and carousel notifications) and
 * ad clicks, so they can be traced.
 */
public interface PushEventReporter {
   void onCosClick(@NotNull String notiName);

   void onNotificationClick(@Nullable String name, @Nullable String token, boolean isCarousel);

   void onAdClick(@NotNull TrackCategory.AdEventType type, @NotNull String adSpace, @Nullable String adId, @Nullable String url, @Nullable String pageId);
}
