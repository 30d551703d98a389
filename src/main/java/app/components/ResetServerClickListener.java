/*
 * Commits a server choice from a dialog. onClick only wraps the listener, dialog, boxed index and
 * a join point in a task for the shared aspect's aroundClick. resetServerToken takes those values
 * in order, empties the setting whose key comes from UpdateUrlConfig, saves a region from the
 * chosen index, clears both activation tokens and one more preference, notifies the debug activity
 * companion, calls isActivated and closes the dialog.
 */
package app.components;

import android.content.Context;
import android.content.DialogInterface;

import app.core.ActivationManager2;
import org.aspectj.runtime.internal.Conversions;
import app.core.AppHolder;
import app.core.AspectRunner;
import app.core.DialogNeutralTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.PrefKey;
import app.core.RegionPrefs;
import app.core.SettingsStore2;
import app.core.StringDecoder;
import app.core.UpdateUrlConfig;

public final class ResetServerClickListener implements DialogInterface.OnClickListener {
    final Context context;
    /**
     * One-element holder for a chosen index; it is read at click time, not at construction, so any
     * later write by code holding the same array is seen here.
     */
    final int[] selected;
    private static JoinPoint.StaticPart joinPointSignature;


    private static void initJoinPointSignature() {
        Factory factory;
        joinPointSignature = (factory = new Factory("WKBLocalActivity.kt", ResetServerClickListener.class))
                .makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$DebugItem$Server$clickAction$3", "android.content.DialogInterface:int", "dialog:which", "", "void"), 243);
    }

    public static final void resetServerToken(ResetServerClickListener interResetServerClickListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        SettingsStore2.FACTORY.getSettings().putString(UpdateUrlConfig.INSTANCE.getUrl(), "");
        // The stored value is one above the index: choosing the first entry (index 0) saves 1, the
        // third (index 2) saves 3.
        RegionPrefs.saveInt(interResetServerClickListener.context, interResetServerClickListener.selected[0] + 1);
        // Both tokens are set to null before isActivated runs, so that call sees no saved token.
        SettingsStore2.FACTORY.getOrCreateSettings(interResetServerClickListener.context).putStringForKey(PrefKey.ACTIVATE_OLD_TOKEN, null);
        SettingsStore2.FACTORY.getOrCreateSettings(interResetServerClickListener.context).putStringForKey(PrefKey.ACTIVATE_TOKEN, null);
        AppHolder.services.getContext().getSharedPreferences(StringDecoder.decode(""), 0).edit().putString(StringDecoder.decode(""), null).apply();
        LocalDebugActivity.Companion.onServerChanged(LocalDebugActivity.Companion, interResetServerClickListener.context);
        ActivationManager2.INSTANCE.isActivated(interResetServerClickListener.context);
        dialogInterface.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, dialogInterface, Conversions.intObject(which));
        AspectRunner.aspectOf()
                .aroundClick(new DialogNeutralTask(new Object[]{this, dialogInterface, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }


    ResetServerClickListener(Context context, int[] selected) {
        this.context = context;
        this.selected = selected;
    }

    static {
        initJoinPointSignature();
    }
}
