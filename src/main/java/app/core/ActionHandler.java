package app.core;

import android.content.Intent;

/**
 * The app's side of the in-house push SDK (PushManager4): switched on and off, set up by reset(),
 * given the intents the app is opened with, and told what became of each push so it is reported.
 */
public interface ActionHandler {
    boolean isEnabled();

    void setActive(boolean active);

    String getLabel();

    void reset();

    void handleIntent(Intent intent);

    void dispatch(ReportStatus resultType, ReportStatus.ResultDetailType resultDetailType, PushMessage message);

    void dispatch(ClickAction actionType, ClickAction.ActionDetailType detailType, PushMessage message);

    /**
     * May act on a clicked push itself and return what it did; null leaves it to the default.
     */
    interface Resolver {
        ClickAction.ActionDetailType resolve(PushMessage message, Object customData);
    }

    /**
     * May show a received push itself; true when it did.
     */
    interface Matcher2 {
        boolean onNotification(PushMessage message, Object customData);
    }
}
