/*
 * Sends a dialog button click through the shared click aspect. onClick builds a join point from
 * the static signature, then passes the listener, dialog, boxed button index and join point to
 * aroundClick inside a task object. The static dismissDialog method takes those same four values
 * in the same order and only dismisses the dialog.
 */
package app.components;

import android.content.DialogInterface;

import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import app.core.DialogOptionTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class CancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds no per-dialog state, so one shared instance can serve any dialog that uses it.
     */
    public static final CancelClickListener INSTANCE = new CancelClickListener();
    private static JoinPoint.StaticPart joinPointSignature;


    private static void initJoinPointSignature() {
        Factory factory;
        // Runs once from the static block, so the signature exists before the first onClick reads
        // it.
        joinPointSignature = (factory = new Factory("WKBLocalActivity.kt", CancelClickListener.class))
                .makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$DebugItem$Server$clickAction$2", "android.content.DialogInterface:int", "dialog:which", "", "void"), 241);
    }

    public static final void dismissDialog(CancelClickListener interCancelClickListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        dialogInterface.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, dialogInterface, Conversions.intObject(which));
        AspectRunner.aspectOf().aroundClick(new DialogOptionTask(new Object[]{this, dialogInterface, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));

    }


    CancelClickListener() {
    }

    static {
        initJoinPointSignature();
    }
}
