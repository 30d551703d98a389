/*
 * Turns a dialog key listener into one onBackKey callback for subclasses, which fires when the
 * back key is pressed.
 */
package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;
import kotlin.jvm.internal.Intrinsics;

public abstract class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        Intrinsics.checkNotNullParameter(dialog, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(event, StringDecoder.decode(""));

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.onBackKey();
        }

        // Returning false leaves the event unconsumed, so the dialog's own back handling still
        // runs after onBackKey.
        return false;
    }

    public abstract void onBackKey();
}
