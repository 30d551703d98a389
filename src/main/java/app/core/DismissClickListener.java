package app.core;

import android.content.DialogInterface;

import com.applovin.adview.AppLovinConfirmationActivity;

public class DismissClickListener implements DialogInterface.OnClickListener
{

    public DismissClickListener(AppLovinConfirmationActivity applovinconfirmationactivity)
    {
        activity = applovinconfirmationactivity;
    }

    private static void initStaticParts()
    {
        InvocationPointFactory factory = new InvocationPointFactory("<Unknown>", DismissClickListener.class);
        onClickStaticPart = factory.makeStaticPart("method-execution",
            factory.makeMethodSignature("1", "onClick", "com.applovin.adview.a", "android.content.DialogInterface:int", "arg0:arg1", "", "void"), 0);
    }

    static final void onClickBody(DismissClickListener dismissclicklistener, DialogInterface dialoginterface, int i, InvocationPoint invocationpoint)
    {
        dialoginterface.dismiss();
        dismissclicklistener.activity.finish();
    }

    // The actual work in onClickBody runs through the aspect runner.
    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        InvocationPoint invocationpoint = InvocationPointFactory.makeInvocationPoint(onClickStaticPart, this, this, dialoginterface, ArgUtil.box(i));
        AspectRunner aspectrunner = AspectRunner.getInstance();
        Object aobj[] = new Object[] {
            this, dialoginterface, ArgUtil.box(i), invocationpoint
        };
        aspectrunner.run(new DismissClickClosure(aobj).linkClosureAndJoinPoint(69648));
    }

    static 
    {
        initStaticParts();
    }

    final AppLovinConfirmationActivity activity;
    private static InvocationPoint.StaticInfo onClickStaticPart;

}
