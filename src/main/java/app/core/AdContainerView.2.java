package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

public final class AdContainerView
        extends AdBase2
        implements ContainerTarget, ActionListener
{
    public AdContainerView(
            Tagged tagged,
            AdBase ad,
            long j,
            int level
    )
    {
        super(tagged, ad, j, level);
        Preconditions2.checkParamNotNull((Object) tagged, StringDecoder.decode(""));
        Preconditions2.checkParamNotNull((Object) ad, StringDecoder.decode(""));
        this.controller = (AdController) ad;
        this.controller.setCallback(this);
    }

    @Override
    public int getAdType()
    {
        return activityHash;
    }

    @Override
    public void attachTo(ViewGroup view)
    {
        Preconditions2.checkParamNotNull((Object) view, StringDecoder.decode(""));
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
        if (AdManager.loggingEnabled)
            Logger6.instance.logInfoWithTag(getAdUnit(), StringDecoder.decode(""));
        dismissed = true;
        if (listener != null)
            listener.onDismiss2();
    }

    @Override
    public void onMessage(String what)
    {
        Preconditions2.checkParamNotNull(what, StringDecoder.decode(""));
        if (AdManager.loggingEnabled)
        {
            Logger6.instance.logInfoWithTag(getAdUnit(), StringDecoder.decode("")
                    + what);
        }
        dismissed = false;
        if (listener != null)
            listener.onUrl(what);
    }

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
        Preconditions2.checkParamNotNull(state, StringDecoder.decode(""));
        if ((state.getLevel() != 0) && (state.getLevel() == getAdType()))
        {
            AdBase2.StateObserver observer = getObserver();
            if (observer != null)
            {
                observer.getSession().markVisible(true);
                RecordDatabase.instanceHolder.getInstance().save(observer.getSession());
            }
        }
        return (state.getTimestamp() != 0) && (state.getTimestamp() == getAdType());
    }

    private final Lazy handler = LazyFactory.lazyWithMode(LazyMode.SYNCHRONIZED, MainHandlerFactory.INSTANCE);
    private final AdController controller;
    private boolean dismissed = true;
    private int activityHash;
    private LinkListener listener;

    static final Instance[] delegates =
        { (Instance) Reflection.property(
                new ClassReference(
                    Reflection.classOf((Class) AdContainerView.class), StringDecoder.decode(""),
                        StringDecoder.decode("")) ) };
}
