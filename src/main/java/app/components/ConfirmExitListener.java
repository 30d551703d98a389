/*
 * Handles a dialog click that calls the debug activity companion's exitApp and then closes the
 * dialog. onClick only builds a join point and passes the listener, dialog, boxed index and join
 * point to the shared aspect's aroundClick in a task. confirmExit takes those values in the same
 * order and does the work using the context kept at construction.
 */
package app.components;

import android.content.Context;
import android.content.DialogInterface;

import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import app.core.DialogActionTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ConfirmExitListener implements DialogInterface.OnClickListener {
    /**
     * Context given at construction; it is read only when confirmExit runs and is passed straight
     * to exitApp.
     */
    final Context context;
    private static JoinPoint.StaticPart joinPointSignature;


    private static void initJoinPointSignature() {
        Factory factory;
        joinPointSignature = (factory = new Factory("WKBLocalActivity.kt", ConfirmExitListener.class))
                .makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$Companion$showExitDialog$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 441);
    }

    public static final void confirmExit(ConfirmExitListener interConfirmExitListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        // exitApp is called before dismiss, so the dialog is still open while exitApp runs.
        LocalDebugActivity.Companion.exitApp(LocalDebugActivity.Companion, interConfirmExitListener.context);
        dialogInterface.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, dialogInterface, Conversions.intObject(which));
        AspectRunner.aspectOf()
                .aroundClick(new DialogActionTask(new Object[]{this, dialogInterface, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    ConfirmExitListener(Context context) {
        this.context = context;
    }

    static {
        initJoinPointSignature();
    }
}
