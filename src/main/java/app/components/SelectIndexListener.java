package app.components;

import android.content.DialogInterface;

import app.core.ArgUtil;
import app.core.AspectRunner;
import app.core.DialogPositiveTask;
import app.core.JoinPoint;
import app.core.JoinPointFactory;

public final class SelectIndexListener implements DialogInterface.OnClickListener {
    final int[] selected;
    private static JoinPoint.Signature joinPointSignature;


    private static void initJoinPointSignature() {
        JoinPointFactory factory;
        joinPointSignature = (factory = new JoinPointFactory("WKBLocalActivity.kt", SelectIndexListener.class))
                .makeExecution("method-execution", factory.makeMethodSignature("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$DebugItem$Server$clickAction$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 240);
    }

    public static final void storeSelectedIndex(SelectIndexListener interSelectIndexListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        interSelectIndexListener.selected[0] = which;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = JoinPointFactory.join(joinPointSignature, this, (Object) this, dialogInterface, ArgUtil.box(which));
        AspectRunner.getInstance()
                .execute(new DialogPositiveTask(new Object[]{this, dialogInterface, ArgUtil.box(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    SelectIndexListener(int[] selected) {
        this.selected = selected;
    }

    static {
        initJoinPointSignature();
    }
}
