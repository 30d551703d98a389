/*
 * Wraps an AdController for display inside a host container. attachTo remembers the hash of the
 * container's activity, attaches the controller, reports the impression, starts observing and
 * attaches the view. Attach and detach notices resume and pause the controller. The controller
 * calls back onDismiss and onMessage, which set dismissed and reach the link listener.
 * shouldProcess compares activity states against the remembered hash.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ContainerAd
        extends AdViewBase
        implements ContainerTarget, ActionListener
{
    public ContainerAd(
            Tagged tagged,
            AdBase ad,
            long j,
            int level
    )
    {
        super(tagged, ad, j, level);
        Intrinsics.checkNotNullParameter(tagged, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(ad, StringDecoder.decode(""));
        // The cast throws ClassCastException unless ad implements AdController. Registering this
        // as its callback routes onDismiss and onMessage here.
        this.controller = (AdController) ad;
        this.controller.setCallback(this);
    }

    @Override
    public int getAdType()
    {
        // Returns the remembered activity hash, which stays 0 until attachTo finds an activity.
        // shouldProcess compares against this value.
        return activityHash;
    }

    @Override
    public void attachTo(ViewGroup view)
    {
        Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
        captureActivity(view);
        controller.attachTo(view);
        reportImpression(false);
        startObserving();
        attachView(view);
    }

    @Override
    public void onAttached()
    {
        controller.resume();
    }

    @Override
    public void onDetached()
    {
        controller.pause();
    }

    @Override
    public void onDismiss()
    {
        if (AppState.loggingEnabled)
            AdLogger.instance.logInfoSource(getAdUnit(), StringDecoder.decode(""));
        dismissed = true;
        if (listener != null)
            listener.onDismiss2();
    }

    @Override
    public void onMessage(String what)
    {
        Intrinsics.checkNotNullParameter(what, StringDecoder.decode(""));
        if (AppState.loggingEnabled)
        {
            AdLogger.instance.logInfoSource(getAdUnit(), StringDecoder.decode("")
                    + what);
        }
        dismissed = false;
        if (listener != null)
            listener.onUrl(what);
    }

    /**
     * Takes the hash from the view's context if that is an Activity, otherwise from the base
     * context of one ContextWrapper layer. Deeper wrapping or no activity leaves the earlier hash
     * unchanged.
     */
    private void captureActivity(View view)
    {
        Context context = view.getContext();
        if (context instanceof Activity)
        {
            activityHash = context.hashCode();
            return;
        }
        if (context instanceof ContextWrapper)
            context = ((ContextWrapper)context).getBaseContext();
        if (context instanceof Activity)
            activityHash = context.hashCode();
    }

    @Override
    protected boolean shouldProcess(ForegroundTracker.ActivityState state)
    {
        Intrinsics.checkNotNullParameter(state, StringDecoder.decode(""));
        // A nonzero level equal to the remembered hash marks the observer's session shown and
        // saves it through EventBus. The return value separately asks whether the resumed activity
        // is the ad's own.
        if ((state.getLevel() != 0) && (state.getLevel() == getAdType()))
        {
            AdViewBase.StateObserver observer = getObserver();
            if (observer != null)
            {
                observer.getSession().setShown(true);
                EventBus.instanceHolder.getInstance().save(observer.getSession());
            }
        }
        Activity resumed = state.getResumedActivity();
        return (resumed != null) && (resumed.hashCode() == getAdType());
    }

    private final Lazy handler = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0) MainHandlerLazy.INSTANCE);
    private final AdController controller;
    private boolean dismissed = true;
    private int activityHash;
    private LinkListener listener;

    static final KProperty[] delegates =
        { (KProperty) Reflection.property1(
                new PropertyReference1Impl(
                    Reflection.getOrCreateKotlinClass(ContainerAd.class), StringDecoder.decode(""),
                        StringDecoder.decode("")) ) };
}
