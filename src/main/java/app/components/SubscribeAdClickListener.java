/*
 * Handles taps on the subscribe checkbox by branching on the stored tracking flag. When tracking
 * is on, it keeps the box checked and opens a confirm dialog whose buttons are
 * DisableConfirmListener and the shared DisableCancelListener, so tracking is turned off only on
 * confirmation. When tracking is off, it turns tracking on at once, checks the box and logs an
 * event.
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

final class SubscribeAdClickListener implements Preference.OnPreferenceClickListener {

    SubscribeAdClickListener(PrivacyPersonalizedActivity activity, CheckBoxPreference subscribeCheck) {
        this.activity = activity;
        this.subscribeCheck = subscribeCheck;
    }

    @Override
    public boolean onPreferenceClick(Preference clickedPref) {
        if (ConsentManager3.factory.getInstance(activity).isTrackingAllowed()) {
            // Checked again so the box stays on until the user confirms; DisableConfirmListener
            // unchecks it.
            subscribeCheck.setChecked(true);
            AlertDialogBuilder builder = new AlertDialogBuilder(activity, StringDecoder.decode(""));
            builder.setMessageText(activity.getString(R.string.hint_privacy_confirm_disable_subscribe_advertisement_msg));
            String positiveText = activity.getString(R.string.hint_privacy_dialog_positive_text);
            String negativeText = activity.getString(R.string.hint_privacy_dialog_negative_text);
            Intrinsics.checkNotNull(positiveText, StringDecoder.decode(""));
            builder.setPositiveButton(positiveText, new DisableConfirmListener(this));
            Intrinsics.checkNotNull(negativeText, StringDecoder.decode(""));
            builder.setNegativeButton(negativeText, DisableCancelListener.INSTANCE);
            DialogHelper.createDialog(activity, builder);
        } else {
            subscribeCheck.setChecked(true);
            ConsentManager3.factory.getInstance(activity).setTrackingAllowed(true);
            PrivacyPersonalizedActivity.reportEvent(activity,StringDecoder.decode(""),StringDecoder.decode(""));
        }
        // Returning false lets the preference's default click handling continue.
        return false;
    }

    final PrivacyPersonalizedActivity activity;
    final CheckBoxPreference subscribeCheck;

}
