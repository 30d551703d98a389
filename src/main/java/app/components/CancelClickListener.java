package app.components;

import android.content.DialogInterface;

import app.core.ArgUtil;
import app.core.AspectRunner;
import app.core.DialogOptionTask;
import app.core.JoinPoint;
import app.core.JoinPointFactory;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    public static final CancelClickListener INSTANCE = new CancelClickListener();
    private static JoinPoint.Signature joinPointSignature;


    private static void initJoinPointSignature() {
        JoinPointFactory factory;
        joinPointSignature = (factory = new JoinPointFactory("WKBLocalActivity.kt", CancelClickListener.class))
                .makeExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$DebugItem$Server$clickAction$2", "android.content.DialogInterface:int", "dialog:which", "", "void"), 241);
    }

    public static final void dismissDialog(CancelClickListener interCancelClickListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        dialogInterface.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = JoinPointFactory.join(joinPointSignature, this, (Object) this, dialogInterface, ArgUtil.box(which));
        AspectRunner.getInstance().execute(new DialogOptionTask(new Object[]{this, dialogInterface, ArgUtil.box(which), joinPoint}).linkClosureAndJoinPoint(69648));

    }


    CancelClickListener() {
    }

    static {
        initJoinPointSignature();
    }
}
