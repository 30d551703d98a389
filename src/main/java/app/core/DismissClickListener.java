/*
 * Handles a button click in a confirmation activity's dialog by dismissing the dialog and
 * finishing that activity. onClick does not do this work itself. It packs this listener, the
 * dialog, the boxed button index and an AspectJ join point into an array, wraps them in a
 * DialogClickTask and passes it to AspectRunner.aroundClick. The work lives in onClickBody. The
 * join point's static part is built once, when the class loads.
 */
package app.core;

import android.content.DialogInterface;

import com.applovin.adview.AppLovinConfirmationActivity;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.Conversions;

public class DismissClickListener implements DialogInterface.OnClickListener
{

    public DismissClickListener(AppLovinConfirmationActivity applovinconfirmationactivity)
    {
        activity = applovinconfirmationactivity;
    }

    private static void initStaticParts()
    {
        Factory factory = new Factory("<Unknown>", DismissClickListener.class);
        onClickStaticPart = factory.makeSJP("method-execution",
            factory.makeMethodSig("1", "onClick", "com.applovin.adview.a", "android.content.DialogInterface:int", "arg0:arg1", "", "void"), 0);
    }

    static final void onClickBody(DismissClickListener dismissclicklistener, DialogInterface dialoginterface, int i, JoinPoint invocationpoint)
    {
        // The dialog is dismissed before the activity finishes; the button index and join point
        // are not used.
        dialoginterface.dismiss();
        dismissclicklistener.activity.finish();
    }

    // The actual work in onClickBody runs through the aspect runner.
    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        // The int index is boxed with Conversions.intObject because join point arguments are held
        // as Objects.
        JoinPoint invocationpoint = Factory.makeJP(onClickStaticPart, this, this, dialoginterface, Conversions.intObject(i));
        AspectRunner aspectrunner = AspectRunner.aspectOf();
        // The order is fixed (listener, dialog, boxed index, join point), and DialogClickTask
        // receives the array in exactly this order.
        Object aobj[] = new Object[] {
            this, dialoginterface, Conversions.intObject(i), invocationpoint
        };
        aspectrunner.aroundClick(new DialogClickTask(aobj).linkClosureAndJoinPoint(69648));
    }

    /**
     * Runs once when the class loads, so onClickStaticPart is set before any onClick builds a join
     * point from it.
     */
    static 
    {
        initStaticParts();
    }

    final AppLovinConfirmationActivity activity;
    private static JoinPoint.StaticPart onClickStaticPart;

}
