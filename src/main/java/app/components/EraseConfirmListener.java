/*
 * Handles the OK button of the dialog that explains how to erase privacy data. onClick packs the
 * listener, dialog, boxed button index and a join point into a closure and passes it to the shared
 * click aspect's aroundClick. The body only logs an event through the parent's activity. It
 * changes no consent or tracking setting.
 */
package app.components;

import android.content.DialogInterface;

import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import app.core.EraseConfirmClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.StringDecoder;

public final class EraseConfirmListener implements DialogInterface.OnClickListener {

    EraseConfirmListener(EraseDataClickListener parent) {
        this.parent = parent;
    }

    /** Body of onClick; the click aspect runs it through a closure. */
    public static final void onClickBody(EraseConfirmListener listener, DialogInterface dialog, int which, JoinPoint point) {
        PrivacyPersonalizedActivity.reportEvent(listener.parent.activity,StringDecoder.decode(""),StringDecoder.decode(""));
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, dialog, Conversions.intObject(which));
        AspectRunner runner = AspectRunner.aspectOf();
        Object[] state = {this, dialog, Conversions.intObject(which), clickPoint};
        runner.aroundClick(new EraseConfirmClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * Supplies the activity used for logging. A new listener is made for each dialog.
     */
    final EraseDataClickListener parent;

    /** Static join point of onClick. */
    private static JoinPoint.StaticPart joinPoint;
    // Builds the static join point of onClick.
    static {
        Factory factory = new Factory("PrivacyPersonalizedActivity.kt", EraseConfirmListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.policy.components.info.PrivacyPersonalizedActivity$initView$3$1", "android.content.DialogInterface:int", "dialog:which", "", "void"), 139);
    }
}
