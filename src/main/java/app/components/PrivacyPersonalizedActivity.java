/*
 * Shows the privacy settings screen and wires each preference to a listener that reads and writes
 * ConsentManager3. onCreate loads the preference layout, then initPreferences sets each checkbox
 * from the stored consent and tracking values and attaches the click listeners. After that,
 * setupToolbar inserts a toolbar and an opening event is logged. The listeners call back through
 * reportEvent to log their own events, so every event from this screen reaches the manager's
 * logEvent through trackEvent.
 */
package app.components;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.ListView;

import app.core.ConsentManager3;
import app.core.R;
import app.core.StringDecoder;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPersonalizedActivity extends PreferenceActivity {

    /** Lets the listeners of this screen log an event. */
    public static final void reportEvent(PrivacyPersonalizedActivity activity, String action, String label) {
        activity.trackEvent(action, label);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preferences must be loaded before initPreferences, which looks them up by key and
        // skips any that are missing.
        addPreferencesFromResource(R.layout.privacy_improve_layout);
        initPreferences();
        setupToolbar();
        trackEvent(StringDecoder.decode(""), StringDecoder.decode(""));
    }

    private void setupToolbar() {
        String title = getString(R.string.optpage_help_improve);
        ListView listView = getListView();
        Intrinsics.checkNotNull(listView, StringDecoder.decode(""));
        // The layout that takes the toolbar sits three levels above the list.
        ViewParent root = listView.getParent().getParent().getParent();
        // A null third ancestor throws a TypeCastException instead of reaching the cast.
        if (root == null)
            throw new TypeCastException(StringDecoder.decode(""));
        LinearLayout toolbarContainer = (LinearLayout) root;
        // Returns early if a toolbar is already present, so a repeat call does not add a second
        // one.
        if (toolbarContainer.findViewById(R.id.toolbar) != null) {
            return;
        }
        View viewFirstToolbarIsVisible = LayoutInflater.from(this).inflate(R.layout.privacy_toolbar, toolbarContainer, false);
        if (viewFirstToolbarIsVisible == null) {
            throw new TypeCastException(StringDecoder.decode(""));
        }
        Toolbar realTlbl = (Toolbar) viewFirstToolbarIsVisible;
        // Index 0 places the toolbar before the other children of the container.
        toolbarContainer.addView(realTlbl, 0);
        realTlbl.setTitle(title);
        realTlbl.setNavigationOnClickListener(new ToolbarBackListener(this));
    }

    /** @noinspection deprecation*/
    private void initPreferences() {
        PreferenceScreen allPrefs = (PreferenceScreen) findPreference(StringDecoder.decode(""));
        CheckBoxPreference prefAllowed = (CheckBoxPreference) findPreference(StringDecoder.decode(""));
        CheckBoxPreference prefProvideUserContentToImprove = (CheckBoxPreference) findPreference(StringDecoder.decode(""));
        Preference prefEraser = findPreference(StringDecoder.decode(""));

        if (prefAllowed != null) {
            // Shows the stored consent flag. The listener gets both boxes so it can change the
            // subscribe box together with this one.
            prefAllowed.setChecked(ConsentManager3.factory.getInstance(this).isConsentGiven());
            prefAllowed.setOnPreferenceClickListener(new UserDataClickListener(this, prefAllowed, prefProvideUserContentToImprove));
        }

        if (prefProvideUserContentToImprove != null) {
            // With consent off, the subscribe box is shown checked but disabled, the same state
            // CollectDisableConfirmListener sets. With consent on, it mirrors the tracking flag.
            if (ConsentManager3.factory.getInstance(this).isConsentGiven()) {
                prefProvideUserContentToImprove.setEnabled(true);
                prefProvideUserContentToImprove.setChecked(ConsentManager3.factory.getInstance(this).isTrackingAllowed());
            } else {
                prefProvideUserContentToImprove.setEnabled(false);
                prefProvideUserContentToImprove.setChecked(true);
            }
            prefProvideUserContentToImprove.setOnPreferenceClickListener(new SubscribeAdClickListener(this, prefProvideUserContentToImprove));
        }

        String countryCode = ConsentManager3.factory.getInstance(this).getProviderRegionId();
        if (prefEraser != null) {
            // The erase entry is removed only when the screen is found and the region id is null
            // or empty.
            if (allPrefs != null &&TextUtils.isEmpty(countryCode)) {
                allPrefs.removePreference(prefEraser);
            }
            prefEraser.setOnPreferenceClickListener(new EraseDataClickListener(this, countryCode));
        }
    }

    private void trackEvent(String action, String label) {
        String category = StringDecoder.decode("");
        // Each action is prefixed before logging, and every event from this screen uses the same
        // category.
        String prefixedLabel = StringDecoder.decode("") + action;
        ConsentManager3.factory.getInstance(this).logEvent(category, prefixedLabel, label);
    }
}
