package app.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

public abstract class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        NullChecks.checkParameterNotNull(dialog, StringDecoder.decode(""));
        NullChecks.checkParameterNotNull(event, StringDecoder.decode(""));

        if (keyCode == 4 && event.getAction() == 0) {
            this.onBackKey();
        }

        return false;
    }

    public abstract void onBackKey();
}
