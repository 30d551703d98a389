/*
 * Turns push, notification and ad clicks into events and passes each to
 * EventDispatcher.Companion.dispatch. Push and notification click events are named after the
 * current page from EventContext. onCosClick and onAdClick reject null required arguments through
 * Kotlin intrinsic checks.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;

public final class PushNotificationReporter implements PushEventReporter {
    @Override
    public void onCosClick(String notiName) {
        Intrinsics.checkParameterIsNotNull(notiName, "notiName");
        SessionEvent event = new SessionEvent();
        event.setName(EventContext.getCurrentPageName());
        event.setId(notiName);
        event.setSubType(TrackCategory.UserEventType.PUSH_CLICK);
        EventDispatcher.Companion.dispatch(event);
    }

    @Override
    public void onNotificationClick(String name, String xPathId, boolean longClick) {
        SessionEvent event = new SessionEvent();
        event.setName(EventContext.getCurrentPageName());
        event.setId(name);
        event.setViewId(xPathId);
        event.setSubType(TrackCategory.UserEventType.NOTIFICATION_CLICK);
        EventDispatcher.Companion.dispatch(event);
    }

    @Override
    public void onAdClick(TrackCategory.AdEventType type, String adSpace, String gesId, String pagePath, String value) {
        Intrinsics.checkParameterIsNotNull(type, "type");
        Intrinsics.checkParameterIsNotNull(adSpace, "adSpace");
        AdEvent event = new AdEvent();
        // A null pagePath falls back to the name EventContext gives for "Ad".
        if (pagePath == null) {
            pagePath = EventContext.getPageName("Ad");
        }
        event.setName(pagePath);
        // adSpace becomes the event id, gesId is what setAdSpace receives, and value becomes the
        // target.
        event.setId(adSpace);
        event.setAdType(type);
        event.setAdSpace(gesId);
        event.setTarget(value);
        EventDispatcher.Companion.dispatch(event);
    }
}
