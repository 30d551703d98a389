package app.components;

import android.content.Context;
import android.content.DialogInterface;

import app.core.ActivationHelper;
import app.core.ArgUtil;
import app.core.AppHolder;
import app.core.AspectRunner;
import app.core.DialogNeutralTask;
import app.core.JoinPoint;
import app.core.JoinPointFactory;
import app.core.PrefKey;
import app.core.PrefsStore;
import app.core.SettingsStore;
import app.core.StringDecoder;
import app.core.UpdateUrlConfig;

public final class ResetServerClickListener implements DialogInterface.OnClickListener {
    final Context context;
    final int[] selected;
    private static JoinPoint.Signature joinPointSignature;


    private static void initJoinPointSignature() {
        JoinPointFactory factory;
        joinPointSignature = (factory = new JoinPointFactory("WKBLocalActivity.kt", ResetServerClickListener.class))
                .makeExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$DebugItem$Server$clickAction$3", "android.content.DialogInterface:int", "dialog:which", "", "void"), 243);
    }

    public static final void resetServerToken(ResetServerClickListener interResetServerClickListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        SettingsStore.Companion.getInstance().putString(UpdateUrlConfig.Companion.getUrl(), "");
        PrefsStore.saveInt(interResetServerClickListener.context, interResetServerClickListener.selected[0] + 1);
        SettingsStore.Companion.reloadPrefs(interResetServerClickListener.context).putStringForKey(PrefKey.ACTIVATE_OLD_TOKEN, null);
        SettingsStore.Companion.reloadPrefs(interResetServerClickListener.context).putStringForKey(PrefKey.ACTIVATE_TOKEN, null);
        AppHolder.INSTANCE.getContext().getSharedPreferences(StringDecoder.decode(""), 0).edit().putString(StringDecoder.decode(""), null).apply();
        LocalDebugActivity.Companion.onServerChanged(LocalDebugActivity.Companion, interResetServerClickListener.context);
        ActivationHelper.INSTANCE.isActivated(interResetServerClickListener.context);
        dialogInterface.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = JoinPointFactory.join(joinPointSignature, this, (Object) this, dialogInterface, ArgUtil.box(which));
        AspectRunner.getInstance()
                .execute(new DialogNeutralTask(new Object[]{this, dialogInterface, ArgUtil.box(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }


    ResetServerClickListener(Context context, int[] selected) {
        this.context = context;
        this.selected = selected;
    }

    static {
        initJoinPointSignature();
    }
}
