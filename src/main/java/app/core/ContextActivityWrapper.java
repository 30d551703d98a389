package app.core;

import android.app.Activity;
import android.content.Context;

/** An Activity that is never started, built on a given base context: for SDK calls that want an Activity when none is at hand. */
public final class ContextActivityWrapper extends Activity {
    public final void attach(Context context) {
        attachBaseContext(context);
    }
}
