/*
 * Routes each click through AspectRunner's around-click advice in a ViewBinderClickClosure, with
 * bindView as the body that calls the wrapped listener.
 */
package com.das.ads.view;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import app.core.AspectRunner;
import app.core.ViewBinderClickClosure;

/**
 * A click listener whose clicks go through the click aspect (ViewBinderClickClosure) to the listener it wraps.
 */
public class ViewBinder implements View.OnClickListener {
    /**
     * Set by the static block below, which must stay after this null initializer, or the null
     * would overwrite it.
     */
    private static JoinPoint.StaticPart clickStaticPart = null;
    final View.OnClickListener listener;

    static {
        Factory factory = new Factory("", ViewBinder.class);
        clickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.das.ads.view.ViewBinder", "android.view.View", "arg0", "", "void"), 0);
    }

    public ViewBinder(View.OnClickListener listener) {
        this.listener = listener;
    }

    public static final void bindView(ViewBinder clickListener, View view, JoinPoint joinPoint) {
        clickListener.listener.onClick(view);
    }

    @Override
    public void onClick(View view) {
        // A fresh join point per click, with this listener as both this and target and the clicked
        // view as its argument.
        JoinPoint joinPoint = Factory.makeJP(clickStaticPart, this, this, view);
        AspectRunner.aspectOf().aroundClick(new ViewBinderClickClosure(new Object[]{this, view, joinPoint}).linkClosureAndJoinPoint(69648));
    }
}
