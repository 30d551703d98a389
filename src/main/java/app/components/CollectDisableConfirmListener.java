/*
 * Handles the positive button of the dialog that confirms turning off user data collection.
 * onClick packs the listener, dialog, boxed button index and a join point into a closure, in the
 * order of onClickBody's parameters, and passes it to the shared click aspect. The body unchecks
 * the data box through the parent listener, forces the subscribe box checked and disabled, logs an
 * event through the activity, and clears both consent and tracking in ConsentManager3.
 */
package app.components;

import android.content.DialogInterface;

import org.aspectj.runtime.internal.Conversions;
import app.core.AspectRunner;
import app.core.CollectDisableConfirmClosure;
import app.core.ConsentManager3;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.StringDecoder;

public final class CollectDisableConfirmListener implements DialogInterface.OnClickListener {

    /** Body of onClick; the click aspect runs it through a closure. */
    public static final void onClickBody(CollectDisableConfirmListener listener, DialogInterface dialogInterface, int i, JoinPoint point) {
        listener.parent.userDataCheck.setChecked(false);
        // The subscribe box is only touched when the parent was given one. Checked plus disabled
        // is also how initPreferences shows the box when consent is off.
        if (listener.parent.subscribeCheck != null) {
            listener.parent.subscribeCheck.setChecked(true);
            listener.parent.subscribeCheck.setEnabled(false);
        }
        PrivacyPersonalizedActivity.reportEvent(listener.parent.activity,StringDecoder.decode(""),StringDecoder.decode(""));
        // Both flags are cleared, so the next time the screen opens initPreferences reads consent
        // as off and shows the boxes in the state set above.
        ConsentManager3.factory.getInstance(listener.parent.activity).setConsentGiven(false);
        ConsentManager3.factory.getInstance(listener.parent.activity).setTrackingAllowed(false);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, dialogInterface, Conversions.intObject(i));
        AspectRunner runner = AspectRunner.aspectOf();
        Object[] state = {this, dialogInterface, Conversions.intObject(i), clickPoint};
        runner.aroundClick(new CollectDisableConfirmClosure(state).linkClosureAndJoinPoint(69648));
    }

    CollectDisableConfirmListener(UserDataClickListener parent) {
        this.parent = parent;
    }

    /**
     * Holds the two checkboxes and the activity of the preference click that opened this dialog.
     */
    final UserDataClickListener parent;

    /** Static join point of onClick. */
    private static JoinPoint.StaticPart joinPoint;
    // Builds the static join point of onClick.
    static {
        Factory factory = new Factory("PrivacyPersonalizedActivity.kt", CollectDisableConfirmListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.policy.components.info.PrivacyPersonalizedActivity$initView$1$1", "android.content.DialogInterface:int", "dialogInterface:i", "", "void"), 74);
    }
}
