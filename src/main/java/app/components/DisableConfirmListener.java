/*
 * Handles the positive button of the dialog that confirms turning off tracking. onClick routes the
 * click through the shared click aspect by packing the listener, dialog, boxed index and a join
 * point into a closure. The body unchecks the subscribe box held by the parent
 * SubscribeAdClickListener and logs an event through the activity. It then sets tracking off in
 * ConsentManager3 and leaves the consent flag as it was.
 */
package app.components;

import android.content.DialogInterface;

import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import app.core.ConsentManager3;
import app.core.DisableConfirmClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.StringDecoder;

public final class DisableConfirmListener implements DialogInterface.OnClickListener {

    DisableConfirmListener(SubscribeAdClickListener parent) {
        this.parent = parent;
    }

    /** Body of onClick; the click aspect runs it through a closure. */
    public static final void onClickBody(DisableConfirmListener listener, DialogInterface dialogInterface, int i, JoinPoint point) {
        // The parent re-checked this box before opening the dialog, so the box is unchecked only
        // once the user confirms.
        listener.parent.subscribeCheck.setChecked(false);
        PrivacyPersonalizedActivity.reportEvent(listener.parent.activity,StringDecoder.decode(""),StringDecoder.decode(""));
        ConsentManager3.factory.getInstance(listener.parent.activity).setTrackingAllowed(false);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, dialogInterface, Conversions.intObject(i));
        AspectRunner runner = AspectRunner.aspectOf();
        Object[] state = {this, dialogInterface, Conversions.intObject(i), clickPoint};
        runner.aroundClick(new DisableConfirmClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Gives the body the checkbox and activity of the preference click that opened the dialog.
     */
    final SubscribeAdClickListener parent;

    /** Static join point of onClick. */
    private static JoinPoint.StaticPart joinPoint;
    // Builds the static join point of onClick.
    static {
        Factory factory = new Factory("PrivacyPersonalizedActivity.kt", DisableConfirmListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.policy.components.info.PrivacyPersonalizedActivity$initView$2$1", "android.content.DialogInterface:int", "dialogInterface:i", "", "void"), 116);
    }
}
