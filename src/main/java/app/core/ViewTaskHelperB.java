/*
 * The woven click path. onClick builds a join point from the static part made once for the class,
 * packs this wrapper, the clicked view and that join point into a ViewTaskB, and hands it to
 * AspectRunner's aroundClick. execute is the step that finally calls the wrapped listener.
 */
package app.core;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * A click listener whose clicks go through the click aspect (ViewTaskB) to the listener it wraps.
 */
public class ViewTaskHelperB implements View.OnClickListener {
    private static JoinPoint.StaticPart clickStaticPart = null;
    final View.OnClickListener listener;

    static {
        // The static part describes onClick(View) as a public method execution, and every instance
        // shares it.
        Factory factory = new Factory("", ViewTaskHelperB.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "app.core.ViewTaskHelperB", "android.view.View", "arg0", "", "void"), 0);
    }

    public ViewTaskHelperB(View.OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Takes the wrapper, not the listener. It throws NullPointerException if the wrapper was built
     * with a null listener.
     */
    public static final void execute(ViewTaskHelperB clickListener, View view, JoinPoint joinPoint) {
        clickListener.listener.onClick(view);
    }

    @Override
    public void onClick(View arg0) {
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, arg0);
        // The closure state holds this wrapper, the view and the join point in the same order as
        // execute's parameters.
        AspectRunner.aspectOf().aroundClick(new ViewTaskB(new Object[]{this, arg0, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
