/*
 * Handles taps on the user-data checkbox by branching on the stored consent flag. With consent
 * given, it keeps the box checked and opens a confirm dialog whose buttons are
 * CollectDisableConfirmListener and the shared CollectDisableCancelListener, so consent is
 * withdrawn only on confirmation. Without consent, it grants consent and tracking at once, checks
 * both boxes, and re-enables the subscribe box, which stays disabled while consent is off.
 */
package app.components;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

import app.core.AlertDialogBuilder;
import app.core.ConsentManager3;
import app.core.DialogHelper;
import app.core.R;
import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

final class UserDataClickListener implements Preference.OnPreferenceClickListener {

    UserDataClickListener(PrivacyPersonalizedActivity activity, CheckBoxPreference userDataCheck, CheckBoxPreference subscribeCheck) {
        this.activity = activity;
        this.userDataCheck = userDataCheck;
        this.subscribeCheck = subscribeCheck;
    }

    @Override
    public boolean onPreferenceClick(Preference clickedPref) {
        if (ConsentManager3.factory.getInstance(activity).isConsentGiven()) {
            // Re-checked so the box stays on while the dialog is open; the confirm listener
            // unchecks it.
            userDataCheck.setChecked(true);
            AlertDialogBuilder builder = new AlertDialogBuilder(activity, StringDecoder.decode(""));
            builder.setMessageText(activity.getString(R.string.hint_privacy_confirm_disable_userdata_collect_msg));
            String positiveText = activity.getString(R.string.hint_privacy_dialog_positive_text);
            String negativeText = activity.getString(R.string.hint_privacy_dialog_negative_text);
            Intrinsics.checkNotNull(positiveText, StringDecoder.decode(""));
            builder.setPositiveButton(positiveText,  new CollectDisableConfirmListener(this));
            Intrinsics.checkNotNull(negativeText, StringDecoder.decode(""));
            builder.setNegativeButton(negativeText, CollectDisableCancelListener.INSTANCE);
            DialogHelper.createDialog(activity, builder);
        } else {
            userDataCheck.setChecked(true);
            // The subscribe box can be null when the screen does not have it.
            if (subscribeCheck != null) {
                subscribeCheck.setChecked(true);
                subscribeCheck.setEnabled(true);
            }
            PrivacyPersonalizedActivity.reportEvent(activity,StringDecoder.decode(""),StringDecoder.decode(""));
            // Consent and tracking are both turned on, matching the checked and enabled subscribe
            // box above.
            ConsentManager3.factory.getInstance(activity).setConsentGiven(true);
            ConsentManager3.factory.getInstance(activity).setTrackingAllowed(true);
        }
        return false;
    }

    final PrivacyPersonalizedActivity activity;
    final CheckBoxPreference userDataCheck;
    final CheckBoxPreference subscribeCheck;
}
