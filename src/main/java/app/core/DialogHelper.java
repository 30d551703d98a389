/*
 * Builds an AlertDialog from a BaseDialogBuilder and shows it so that touches outside do not
 * dismiss it. Only then does it let the builder bind its views. A null builder or a null create
 * result yields null.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.app.AlertDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DialogHelper {
    
    public static final DialogHelper INSTANCE = new DialogHelper();
    
    private DialogHelper() {
    }
    
    public static final AlertDialog createDialog(final Context context, final BaseDialogBuilder builder) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        AlertDialog alertDialog;
        if (builder == null) {
            alertDialog = null;
        } 
        else {
            // bindViews runs after show because an AlertDialog inflates its content views when it
            // is first shown.
            alertDialog = (AlertDialog)builder.create();
            if (alertDialog != null) {
                final AlertDialog value = alertDialog;
                showSafely(value);
                builder.bindViews();
            }
        }
        return alertDialog;
    }
    
    /**
     * Any exception from show, such as a window that is no longer valid, is printed and reported
     * as false instead of propagating.
     */
    private static final boolean showSafely(final Dialog dialog) {
        try {
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            return true;
        } 
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
