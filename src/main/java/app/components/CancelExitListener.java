package app.components;

import android.content.DialogInterface;

import app.core.ArgUtil;
import app.core.AspectRunner;
import app.core.DialogShowTask;
import app.core.JoinPoint;
import app.core.JoinPointFactory;

public final class CancelExitListener implements DialogInterface.OnClickListener {
    public static final CancelExitListener INSTANCE = new CancelExitListener();
    private static JoinPoint.Signature joinPointSignature;


    private static void initJoinPointSignature() {
        JoinPointFactory factory;
        joinPointSignature = (factory = new JoinPointFactory("WKBLocalActivity.kt", CancelExitListener.class))
                .makeExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$Companion$showExitDialog$2", "android.content.DialogInterface:int", "dialog:which", "", "void"), 443);
    }

    public static final void dismissDialog(CancelExitListener interCancelExitListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        dialogInterface.dismiss();
    }

    static {
        initJoinPointSignature();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = JoinPointFactory.join(joinPointSignature, this, (Object) this, dialogInterface, ArgUtil.box(which));
        AspectRunner.getInstance()
                .execute(new DialogShowTask(new Object[]{this, dialogInterface, ArgUtil.box(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    CancelExitListener() {
    }
}
