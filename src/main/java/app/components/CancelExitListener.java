/*
 * Handles a dialog click that does nothing but close the dialog. onClick wraps the listener,
 * dialog, boxed button index and a fresh join point in a task and passes it to the shared aspect's
 * aroundClick. dismissDialog takes those values in the array's order and only calls dismiss.
 */
package app.components;

import android.content.DialogInterface;

import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import app.core.DialogShowTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class CancelExitListener implements DialogInterface.OnClickListener {
    /**
     * The listener has no fields of its own, so a single shared instance is enough.
     */
    public static final CancelExitListener INSTANCE = new CancelExitListener();
    private static JoinPoint.StaticPart joinPointSignature;


    private static void initJoinPointSignature() {
        Factory factory;
        joinPointSignature = (factory = new Factory("WKBLocalActivity.kt", CancelExitListener.class))
                .makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$Companion$showExitDialog$2", "android.content.DialogInterface:int", "dialog:which", "", "void"), 443);
    }

    public static final void dismissDialog(CancelExitListener interCancelExitListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        dialogInterface.dismiss();
    }

    static {
        // Fills joinPointSignature when the class loads; onClick reads it on every click and never
        // sets it.
        initJoinPointSignature();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, dialogInterface, Conversions.intObject(which));
        AspectRunner.aspectOf()
                .aroundClick(new DialogShowTask(new Object[]{this, dialogInterface, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    CancelExitListener() {
    }
}
