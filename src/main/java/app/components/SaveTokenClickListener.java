/*
 * Saves a token typed into an edit text when a dialog button is pressed. onClick wraps the
 * listener, dialog, boxed index and join point in a task for the shared aspect's aroundClick.
 * saveToken takes those values in order, trims the text, writes the result as both the old and the
 * current activation token and to one more preference, then asks the debug activity companion to
 * refresh.
 */
package app.components;

import android.content.DialogInterface;
import android.support.v7.widget.AppCompatEditText;

import app.core.AppHolder;
import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import app.core.DialogDismissTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.PrefKey;
import app.core.SettingsStore2;
import app.core.StringDecoder;

public final class SaveTokenClickListener implements DialogInterface.OnClickListener {
    final AppCompatEditText text;
    private static JoinPoint.StaticPart joinPointSignature;


    private static void initJoinPointSignature() {
        Factory factory;
        joinPointSignature = (factory = new Factory("WKBLocalActivity.kt", SaveTokenClickListener.class))
                .makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$DebugItem$Token$clickAction$show$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 305);
    }

    public static final void saveToken(SaveTokenClickListener interSaveTokenClickListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        // String.valueOf turns a null Editable into the text "null" instead of throwing.
        CharSequence obj = String.valueOf(interSaveTokenClickListener.text.getText());
        int start = 0;
        int end = obj.length() - 1;
        boolean startEnd = false;
        // trim surrounding whitespace
        while (start <= end) {
            // Scans from the front until a non-blank char, then from the back; any char at or
            // below a space counts as blank, as in String.trim(). For "  ab " the loop ends with
            // start 2 and end 3, so the token is "ab".
            boolean startEqual = obj.charAt(!startEnd ? start : end) <= ' ';
            if (!startEnd) {
                if (!startEqual)
                    startEnd = true;
                else
                    start += 1;
            } else if (!startEqual)
                break;
            else
                end -= 1;
        }
        // All-blank or empty text leaves end at start - 1, giving an empty token, which is still
        // saved below.
        String token = obj.subSequence(start, end + 1).toString();
        SettingsStore2.FACTORY.getSettings().putStringForKey(PrefKey.ACTIVATE_OLD_TOKEN, token);
        // Both keys receive the same value, so old and current token agree after a manual save.
        SettingsStore2.FACTORY.getSettings().putStringForKey(PrefKey.ACTIVATE_TOKEN, token);
        AppHolder.services.getContext().getSharedPreferences(StringDecoder.decode(""), 0).edit().putString(StringDecoder.decode(""), token).apply();
        LocalDebugActivity.Companion.refresh(LocalDebugActivity.Companion);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, dialogInterface, Conversions.intObject(which));
        AspectRunner.aspectOf().aroundClick(new DialogDismissTask(new Object[]{this, dialogInterface, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    SaveTokenClickListener(AppCompatEditText text) {
        this.text = text;
    }

    static {
        initJoinPointSignature();
    }
}
