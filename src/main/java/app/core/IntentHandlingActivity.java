package app.core;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import java.util.Map;

/**
 * Base of the ad, splash, upgrade and web screens: an AppCompatActivity whose page-leave
 * report (ActivityTracker5) takes the extra parameters the screen gives, and whose
 * subclasses keep their own cache of looked-up views.
 */
public abstract class IntentHandlingActivity extends AppCompatActivity {

    /**
     * Extra parameters sent with this page's analytics event when it is left; none by default.
     */
    public Map<String, Object> getEventParams() {
        return null;
    }

    /**
     * Looks a view up by id; subclasses cache the result.
     */
    public View findViewCached(int id) {
        return findViewById(id);
    }
}
