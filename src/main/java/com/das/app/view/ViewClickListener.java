/*
 * Routes each click through AspectRunner's around-click advice in a ClickTask closure, with
 * onClickBody as the body that calls the wrapped listener.
 */
package com.das.app.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.core.AspectRunner;
import app.core.ClickTask;

/**
 * A click listener whose clicks go through the click aspect (ClickTask) to the listener it wraps.
 */
public class ViewClickListener implements View.OnClickListener {
    /**
     * Set by the static block below, which must stay after this null initializer, or the null
     * would overwrite it.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final View.OnClickListener listener;

    static {
        Factory factory = new Factory("", ViewClickListener.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.das.app.view.ViewClickListener", "android.view.View", "arg0", "", "void"), 0);
    }

    public ViewClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static final void onClickBody(ViewClickListener clickListener, View view, JoinPoint joinPoint) {
        clickListener.listener.onClick(view);
    }

    @Override
    public void onClick(View view) {
        // A fresh join point per click, with this listener as this and target and the view as its
        // argument, packed with both into the closure's array.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        AspectRunner.aspectOf().aroundClick(new ClickTask(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
