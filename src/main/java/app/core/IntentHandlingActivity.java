package app.core;

import java.util.Map;

/**
 * Base of the ad, splash, upgrade and web screens: a CoreActivity whose page-leave
 * report (PageViewCallbacks) takes the extra parameters the screen gives.
 */
public abstract class IntentHandlingActivity extends CoreActivity {

    /**
     * Extra parameters sent with this page's analytics event when it is left; none by default.
     */
    public Map<String, Object> getEventParams() {
        return null;
    }
}
