package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.core.ActivationManager;
import app.core.ActivationManager2;
import app.core.AdTracker;
import app.core.AppHolder;
import app.core.PrefKey;
import app.core.SettingsStore2;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S43: the debug panel lists the server and the activation token. The keys of the custom server
 * and of the token are hidden, so they are one key: the server row shows the token too. A token
 * typed into the token dialog is saved, trimmed, and listed; each click's trace event stops at the
 * stats reporter's hidden host pattern. (Opened as the first screen of a process, the panel's page
 * event stops it the same way when it comes to the front.)
 */
@RunWith(RobolectricTestRunner.class)
public class LocalDebugActivityTest {

    /** The token stays in the preferences of later tests, under the hidden key that all hidden keys share. */
    @After
    public void forgetToken() {
        SettingsStore2.FACTORY.getSettings().putStringForKey(PrefKey.ACTIVATE_TOKEN, null);
    }

    @Test
    public void typedTokenIsSavedAndListed() throws Exception {
        // a settings store kept from an earlier test would write the token into that test's preferences
        SettingsStore2.setInstance(null);
        Application app = BehindStart.app();
        // made before any token is kept, as the app makes them: both read the hidden key the token goes under
        ActivationManager.factory.getInstance(app);
        AppHolder.services.getEventTracker();
        SettingsStore2.FACTORY.getSettings().putStringForKey(PrefKey.ACTIVATE_TOKEN, "tok-1");
        LocalDebugActivity activity = Robolectric.buildActivity(LocalDebugActivity.class).create().get();
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Server: tok-1", list.getAdapter().getItem(0));
        assertEquals("Token: tok-1", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(" tok-2 ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        int traceStops = 0;
        for (boolean idle = false; !idle; ) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
                idle = true;
            } catch (LinkageError e) {
                assertTrue(BehindStart.cameThrough(e, AdTracker.class, "logEvent"));
                traceStops++;
            }
        }

        assertTrue(traceStops > 0);
        assertEquals("tok-2", ActivationManager2.INSTANCE.getToken(activity));
        assertEquals("Token: tok-2", list.getAdapter().getItem(1));
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
