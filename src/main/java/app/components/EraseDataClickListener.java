/*
 * Opens an explanation dialog when the erase-data preference is tapped. It logs an event and
 * formats the summary string with the region id passed in by the activity. That text becomes the
 * dialog's message, with a single OK button wired to EraseConfirmListener, and DialogHelper shows
 * the dialog.
 */
package app.components;

import android.content.Context;
import android.preference.Preference;

import app.core.AlertDialogBuilder;
import app.core.BaseDialogBuilder;
import app.core.DialogHelper;
import app.core.R;
import app.core.StringDecoder;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

final class EraseDataClickListener implements Preference.OnPreferenceClickListener {

    EraseDataClickListener(PrivacyPersonalizedActivity activity, String countryCode) {
        this.activity = activity;
        this.countryCode = countryCode;
    }

    @Override
    public boolean onPreferenceClick(Preference arg) {
        PrivacyPersonalizedActivity.reportEvent(activity,StringDecoder.decode(""),StringDecoder.decode(""));
        AlertDialogBuilder alertDialogBuilder =
                new AlertDialogBuilder(activity, StringDecoder.decode(""));
        String okText = activity.getString(R.string.hint_privacy_dialog_ok_text);
        String eraseExplainMsg = activity.getString(R.string.optpage_erase_privacy_data_summary);

        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        Object[] args = new Object[]{countryCode};
        // The summary string is a format pattern. For example, a summary "contact %s" with region
        // id "XY" gives the message "contact XY". The args array is copied before it is passed as
        // varargs.
        String eraseExplainText1 = String.format(eraseExplainMsg, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNull(eraseExplainText1, StringDecoder.decode(""));

        alertDialogBuilder.setMessageText(eraseExplainText1);
        Intrinsics.checkNotNull(okText, StringDecoder.decode(""));
        alertDialogBuilder.setPositiveButton(
                okText,
                new EraseConfirmListener(this));
        Context context = activity;
        BaseDialogBuilder baseDialogBuilder = alertDialogBuilder;
        DialogHelper.createDialog(context, baseDialogBuilder);
        // Returning false lets the preference's own click handling go on after the dialog is
        // shown.
        return false;
    }

    final PrivacyPersonalizedActivity activity;
    final String countryCode;
}
