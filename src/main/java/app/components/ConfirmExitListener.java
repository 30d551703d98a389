package app.components;

import android.content.Context;
import android.content.DialogInterface;

import app.core.ArgUtil;
import app.core.AspectRunner;
import app.core.DialogActionTask;
import app.core.JoinPoint;
import app.core.JoinPointFactory;

public final class ConfirmExitListener implements DialogInterface.OnClickListener {
    final Context context;
    private static JoinPoint.Signature joinPointSignature;


    private static void initJoinPointSignature() {
        JoinPointFactory factory;
        joinPointSignature = (factory = new JoinPointFactory("WKBLocalActivity.kt", ConfirmExitListener.class))
                .makeExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$Companion$showExitDialog$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 441);
    }

    public static final void confirmExit(ConfirmExitListener interConfirmExitListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        LocalDebugActivity.Companion.exitApp(LocalDebugActivity.Companion, interConfirmExitListener.context);
        dialogInterface.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = JoinPointFactory.join(joinPointSignature, this, (Object) this, dialogInterface, ArgUtil.box(which));
        AspectRunner.getInstance()
                .execute(new DialogActionTask(new Object[]{this, dialogInterface, ArgUtil.box(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    ConfirmExitListener(Context context) {
        this.context = context;
    }

    static {
        initJoinPointSignature();
    }
}
