package app.core;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base of the app's own screens (profile setup, workout, goal edit, rewards, web pages and
 * BaseActivity / TrackedPageActivity): an AppCompatActivity whose subclasses keep their own cache
 * of looked-up views.
 */
public abstract class CoreActivity extends AppCompatActivity {

    /**
     * Looks a view up by id; subclasses cache the result.
     */
    public View findViewCached(int id) {
        return findViewById(id);
    }
}
