/*
 * Debug screen whose list rows come from the DebugItem constants, each showing its current value.
 * Tapping a row runs that item's click action, which opens a dialog. A static weak reference to
 * the live screen lets the static Companion helpers refresh the rows or close the app from dialog
 * listeners. The screen registers a token listener with ActivationManager in onCreate and removes
 * the same listener in onDestroy.
 */
package app.components;

import android.content.Context;
import android.os.Bundle;
import android.os.Process;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.lang.ref.WeakReference;

import app.core.ActivationManager;
import app.core.ActivationManager2;
import app.core.HashUtils;
import app.core.RegionPrefs;
import app.core.Region;
import app.core.SettingsStore2;
import app.core.UpdateUrlConfig;

/**
 * Local debug screen: a list of the debug items (server region / custom server, activation
 * token); each item opens its dialog. Changing the server asks to restart the app.
 */
public final class LocalDebugActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();
    /**
     * Weak, so a destroyed screen can be collected while Companion still looks it up. A null value
     * or an empty reference both mean no screen is shown.
     */
    private static WeakReference<LocalDebugActivity> shown;
    /**
     * Kept in a field so onDestroy removes the very object that onCreate added.
     */
    private final TokenListener tokenListener = new TokenListener();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));
        setContentView(listView);
        // Set before the list is bound, so a refresh that arrives during creation already finds
        // this screen.
        shown = new WeakReference<>(this);
        ActivationManager.factory.getInstance(this).addListener(tokenListener);
        bindItems();
    }

    @Override
    protected void onDestroy() {
        ActivationManager.factory.getInstance(this).removeListener(tokenListener);
        // Cleared only if it still points at this instance. A newer screen that took the slot
        // before this one was destroyed keeps its entry.
        if (shown != null && shown.get() == this) {
            shown = null;
        }
        super.onDestroy();
    }

    private void bindItems() {
        adapter.clear();
        // One row per enum constant, in declaration order, formatted as "name: value". The row
        // position therefore equals the constant's ordinal.
        for (DebugItem item : DebugItem.values()) {
            adapter.add(item.name() + ": " + item.getValue(this));
        }
    }

    public enum DebugItem {
        Server {
            @Override
            String getValue(Context context) {
                // A custom server is stored under the key that UpdateUrlConfig.getUrl() returns. A
                // missing value reads as "", so the row falls back to the host name.
                String custom = SettingsStore2.FACTORY.getSettings().getString(UpdateUrlConfig.INSTANCE.getUrl(), "");
                return custom == null || custom.isEmpty() ? UpdateUrlConfig.INSTANCE.getHostName() : custom;
            }

            @Override
            public void clickAction$wwkk(LocalDebugActivity activity) {
                Region[] regions = Region.values();
                String[] names = new String[regions.length];
                for (int i = 0; i < regions.length; i++) {
                    names[i] = regions[i].name();
                }
                // The stored region number counts from 1 (default 1) and is clamped to a valid
                // index. With 3 regions, a stored 1 gives index 0, a stored 0 gives 0 and a stored
                // 7 gives 2. A one-slot array is used so that SelectIndexListener can update the
                // choice and ResetServerClickListener can read the same slot.
                int[] selected = new int[]{Math.max(0, Math.min(regions.length - 1, RegionPrefs.loadInt(activity, 1) - 1))};
                new AlertDialog.Builder(activity)
                        .setTitle(name())
                        .setSingleChoiceItems(names, selected[0], new SelectIndexListener(selected))
                        .setNegativeButton(android.R.string.cancel, CancelClickListener.INSTANCE)
                        .setPositiveButton(android.R.string.ok, new ResetServerClickListener(activity, selected))
                        .setNeutralButton("Custom", new ShowServerInputListener(activity))
                        .show();
            }
        },
        Token {
            @Override
            String getValue(Context context) {
                return ActivationManager2.INSTANCE.getToken(context);
            }

            @Override
            public void clickAction$wwkk(LocalDebugActivity activity) {
                AppCompatEditText text = new AppCompatEditText(activity);
                text.setText(getValue(activity));
                // 16 dp converted to pixels for the current screen density, used as equal padding
                // on all four sides.
                int padding = HashUtils.instance.dpToPx(activity, 16.0f);
                text.setPadding(padding, padding, padding, padding);
                new AlertDialog.Builder(activity)
                        .setTitle(name())
                        .setView(text)
                        .setPositiveButton(android.R.string.ok, new SaveTokenClickListener(text))
                        .show();
            }
        };

        /**
         * Read on every bindItems call, so each row shows the value at the time of the latest
         * refresh.
         */
        abstract String getValue(Context context);

        public abstract void clickAction$wwkk(LocalDebugActivity activity);
    }

    public static final class Companion {
        private Companion() {
        }

        /** Reloads the item values of the shown debug screen. */
        public static final void refresh(Companion companion) {
            // Does nothing when no screen is shown or the reference has been cleared.
            LocalDebugActivity activity = shown != null ? shown.get() : null;
            if (activity != null) {
                // bindItems changes the adapter, so it must run on the UI thread; refresh may be
                // called from other threads.
                activity.runOnUiThread(activity::bindItems);
            }
        }

        /** A new server takes effect after a restart: refreshes the list and offers to exit. */
        public static final void onServerChanged(Companion companion, Context context) {
            // Rows are refreshed first, so the list shows the new server behind the restart
            // dialog.
            refresh(companion);
            showExitDialog(context);
        }

        public static final void showExitDialog(Context context) {
            new AlertDialog.Builder(context)
                    .setMessage("Restart the app to use the new server?")
                    .setPositiveButton(android.R.string.ok, new ConfirmExitListener(context))
                    .setNegativeButton(android.R.string.cancel, CancelExitListener.INSTANCE)
                    .show();
        }

        public static final void exitApp(Companion companion, Context context) {
            LocalDebugActivity activity = shown != null ? shown.get() : null;
            if (activity != null) {
                // Closes every activity in this task before the process is ended.
                activity.finishAffinity();
            }
            // Kills the app's own process; System.exit follows as a second way out.
            Process.killProcess(Process.myPid());
            System.exit(0);
        }
    }
}
