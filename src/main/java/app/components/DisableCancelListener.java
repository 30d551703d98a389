/*
 * Handles the negative button of the dialog that asks before turning off tracking for the
 * subscribe option. onClick builds a join point and packs the listener, dialog, boxed button index
 * and join point into a closure. It then passes the closure to the shared click aspect's
 * aroundClick. onClickBody is empty, so cancelling keeps the subscribe box checked as
 * SubscribeAdClickListener left it and changes no stored setting.
 */
package app.components;

import android.content.DialogInterface;

import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import app.core.DisableCancelClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public final class DisableCancelListener implements DialogInterface.OnClickListener {
    /**
     * One stateless instance serves every dialog that SubscribeAdClickListener builds.
     */
    public static final DisableCancelListener INSTANCE = new DisableCancelListener();

    DisableCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, dialogInterface, Conversions.intObject(i));
        AspectRunner runner = AspectRunner.aspectOf();
        Object[] state = {this, dialogInterface, Conversions.intObject(i), clickPoint};
        runner.aroundClick(new DisableCancelClosure(state).linkClosureAndJoinPoint(69648));
    }

    /** Body of onClick; the click aspect runs it through a closure. */
    public static final void onClickBody(DisableCancelListener listener, DialogInterface dialogInterface, int i, JoinPoint point) {
    }

    /** Static join point of onClick. */
    private static JoinPoint.StaticPart joinPoint;
    // Builds the static join point of onClick.
    static {
        Factory factory = new Factory("PrivacyPersonalizedActivity.kt", DisableCancelListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.policy.components.info.PrivacyPersonalizedActivity$initView$2$2", "android.content.DialogInterface:int", "dialogInterface:i", "", "void"), 120);
    }
}
