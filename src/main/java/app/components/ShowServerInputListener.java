/*
 * Lets the user enter a server value in a second dialog. A click on the first dialog goes through
 * the shared aspect's aroundClick as a task; showServerInputDialog, taking the same values in
 * order, dismisses that dialog, fills an edit text with the setting keyed by UpdateUrlConfig, pads
 * it and shows a new dialog whose positive button uses ApplyServerListener. That nested listener
 * trims the input and ignores it if empty; otherwise it stores it, sets it as the config domain,
 * clears activation tokens, notifies the debug activity companion and calls isActivated.
 */
package app.components;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.text.TextUtils;

import app.core.ActivationManager2;
import app.core.AppConfig;
import app.core.AppHolder;
import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import app.core.HashUtils;
import app.core.ServerInputClickClosure;
import app.core.DialogNegativeTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.PrefKey;
import app.core.SettingsStore2;
import app.core.StringDecoder;
import app.core.UpdateUrlConfig;

public final class ShowServerInputListener implements DialogInterface.OnClickListener {
    /**
     * Context used to build the edit text and dialog here, and for the settings and companion
     * calls in ApplyServerListener.
     */
    final Context context;
    private static JoinPoint.StaticPart joinPointSignature;

    private static void initJoinPointSignature(){
        Factory factory;
        joinPointSignature = (factory = new Factory("WKBLocalActivity.kt", ShowServerInputListener.class))
                .makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$DebugItem$Server$clickAction$4", "android.content.DialogInterface:int", "dialog:which", "", "void"), 254);
    }

    public static final void showServerInputDialog(ShowServerInputListener interShowServerInputListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        // The first dialog is dismissed before the input dialog is built, yet its interface is
        // still handed to ApplyServerListener, which calls dismiss on it again at the end.
        dialogInterface.dismiss();
        AppCompatEditText input = new AppCompatEditText(interShowServerInputListener.context);
        // Starts from the stored value, with an empty default when the key has no entry.
        input.setText(SettingsStore2.FACTORY.getSettings().getString(UpdateUrlConfig.INSTANCE.getUrl(), ""));
        input.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        // The same 16 dp value, converted by dpToPx for this context, pads all four sides.
        int padding = HashUtils.instance.dpToPx(interShowServerInputListener.context, 16.0f);
        input.setPadding(padding, padding, padding, padding);
        new AlertDialog.Builder(interShowServerInputListener.context).setTitle(StringDecoder.decode("")).setView(input).setPositiveButton(StringDecoder.decode(""), new ApplyServerListener(interShowServerInputListener, input, dialogInterface)).show();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, dialogInterface, Conversions.intObject(which));
        AspectRunner.aspectOf().aroundClick(new ServerInputClickClosure(new Object[]{this, dialogInterface, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));

    }

    ShowServerInputListener(Context context) {
        this.context = context;
    }

    static {
        initJoinPointSignature();
    }

    /**
     * Positive-button handler for the input dialog; it keeps the outer listener for its context,
     * the edit text to read, and the first dialog to dismiss once the value is applied.
     */
    public static final class ApplyServerListener implements DialogInterface.OnClickListener {
        private static JoinPoint.StaticPart joinPointSignature;


        private static void initJoinPointSignature() {
            Factory factory;
            joinPointSignature = (factory = new Factory("WKBLocalActivity.kt", ApplyServerListener.class)).makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$DebugItem$Server$clickAction$4$1", "android.content.DialogInterface:int", "interDialog:interWhich", "", "void"), 264);
        }

        /**
         * Takes the same values onClick packs into its task array, in that order.
         */
        public static final void applyServerToken(ApplyServerListener interApplyServerListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
            CharSequence obj = String.valueOf(interApplyServerListener.input.getText());
            int start = 0;
            int end = obj.length() - 1;
            boolean startEnd = false;
            // trim surrounding whitespace
            while (start <= end) {
                // Any char at or below a space counts as blank; for " host " the loop ends with
                // start 1 and end 4, giving "host".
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
            String token = obj.subSequence(start, end + 1).toString();
            // Empty or all-blank input returns before any setting is written, so nothing is stored
            // and the first dialog is not dismissed again.
            if (TextUtils.isEmpty(token)) return;
            SettingsStore2.FACTORY.getSettings().putString(UpdateUrlConfig.INSTANCE.getUrl(), token);
            // Creates the config section when absent so setDomain has a target; the null check
            // below still covers a getter that returns null after the set.
            if (AppHolder.services.getConfig().getDavinci() == null) {
                AppHolder.services.getConfig().setDavinci(new AppConfig.DavinciConfig());
            }
            AppConfig.DavinciConfig davinci = AppHolder.services.getConfig().getDavinci();
            if (davinci != null) {
                davinci.setDomain(token);
            }
            // Tokens are cleared after the new value is stored, so the isActivated call below sees
            // no saved token.
            SettingsStore2.FACTORY.getOrCreateSettings(interApplyServerListener.interShowServerInputListener.context).putStringForKey(PrefKey.ACTIVATE_OLD_TOKEN, null);
            SettingsStore2.FACTORY.getOrCreateSettings(interApplyServerListener.interShowServerInputListener.context).putStringForKey(PrefKey.ACTIVATE_TOKEN, null);
            AppHolder.services.getContext().getSharedPreferences(StringDecoder.decode(""), 0).edit().putString(StringDecoder.decode(""), null).apply();
            LocalDebugActivity.Companion.onServerChanged(LocalDebugActivity.Companion, interApplyServerListener.interShowServerInputListener.context);
            ActivationManager2.INSTANCE.isActivated(interApplyServerListener.interShowServerInputListener.context);
            interApplyServerListener.outerDialog.dismiss();
        }

        @Override
        public final void onClick(DialogInterface dialogInterface, int which) {
            JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, dialogInterface, Conversions.intObject(which));
            AspectRunner runner = AspectRunner.aspectOf();
            // Uses a different task type than the outer listener but the same array layout:
            // listener, dialog, boxed index, join point.
            runner.aroundClick(new DialogNegativeTask(new Object[]{this, dialogInterface, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
        }

        final ShowServerInputListener interShowServerInputListener;
        final AppCompatEditText input;
        final DialogInterface outerDialog;

        ApplyServerListener(ShowServerInputListener interShowServerInputListener, AppCompatEditText input, DialogInterface outerDialog) {
            this.interShowServerInputListener = interShowServerInputListener;
            this.input = input;
            this.outerDialog = outerDialog;
        }
        static {
            initJoinPointSignature();
        }

    }
}
