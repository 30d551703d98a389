/*
 * Turns a row click in an adapter view into the matching debug item's action. onItemClick packs
 * the listener, parent, row view, boxed position and id, and a join point into a task for the
 * shared aspect's aroundClick. handleItemClick takes those values in that order and picks the item
 * by position.
 */
package app.components;

import android.view.View;
import android.widget.AdapterView;

import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import app.core.ItemSelectTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    final LocalDebugActivity activity;
    private static JoinPoint.StaticPart joinPointSignature;


    private static void initJoinPointSignature(){
        Factory factory;
        joinPointSignature = (factory = new Factory("WKBLocalActivity.kt", ItemClickListener.class))
                .makeSJP("method-execution", factory.makeMethodSig("11", "onItemClick", "com.dorvitec.business.func.debug.WKBLocalActivity$initItemClickListener$1", "android.widget.AdapterView:android.view.View:int:long", "parent:view:position:id", "", "void"), 180);
    }

    public static final void handleItemClick(ItemClickListener interItemClickListener, AdapterView<?> parent, View view, int position, long id, JoinPoint joinPoint) {
        // Position maps straight to enum order, so list rows must follow the order of
        // DebugItem.values(); a click on the third row (position 2) runs the third constant's
        // action, and a position past the last constant throws ArrayIndexOutOfBoundsException.
        LocalDebugActivity.DebugItem.values()[position].clickAction$wwkk(interItemClickListener.activity);
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JoinPoint joinPoint = Factory.makeJP(joinPointSignature, this, this, new Object[]{parent, view, Conversions.intObject(position), Conversions.longObject(id)});
        AspectRunner.aspectOf().aroundClick(new ItemSelectTask(new Object[]{this, parent, view, Conversions.intObject(position), Conversions.longObject(id), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    ItemClickListener(LocalDebugActivity activity) {
        this.activity = activity;
    }
    static {
        initJoinPointSignature();
    }

}
