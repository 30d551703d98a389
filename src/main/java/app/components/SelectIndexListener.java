/*
 * Records which entry of a choice dialog was tapped. onClick wraps the listener, dialog, boxed
 * index and a join point in a task for the shared aspect's aroundClick. storeSelectedIndex takes
 * those values in order and writes the index into the first slot of the array given at
 * construction, leaving the dialog open.
 */
package app.components;

import android.content.DialogInterface;

import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import app.core.DialogPositiveTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class SelectIndexListener implements DialogInterface.OnClickListener {
    /**
     * One-element array used as a mutable cell, so code holding the same array sees the latest
     * index; an empty array would make the write throw.
     */
    final int[] selected;
    private static JoinPoint.StaticPart joinPointSignature;


    private static void initJoinPointSignature() {
        Factory factory;
        joinPointSignature = (factory = new Factory("WKBLocalActivity.kt", SelectIndexListener.class))
                .makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.dorvitec.business.func.debug.WKBLocalActivity$DebugItem$Server$clickAction$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 240);
    }

    public static final void storeSelectedIndex(SelectIndexListener interSelectIndexListener, DialogInterface dialogInterface, int which, JoinPoint joinPoint) {
        // which is the zero-based entry tapped, for example 2 for the third entry.
        interSelectIndexListener.selected[0] = which;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, dialogInterface, Conversions.intObject(which));
        AspectRunner.aspectOf()
                .aroundClick(new DialogPositiveTask(new Object[]{this, dialogInterface, Conversions.intObject(which), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    SelectIndexListener(int[] selected) {
        this.selected = selected;
    }

    static {
        initJoinPointSignature();
    }
}
