/*
 * Handles taps on the login screen's close button by logging an analytics event through the
 * activity's tracker and then finishing the activity. onClick does not run that body itself. It
 * packs the listener, the view and a new join point into a ClickAdvice handed to AspectRunner, and
 * the static onCloseClick takes those same three values.
 */
package app.components;

import android.view.View;

import app.core.AspectRunner;
import app.core.ClickAdvice;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.StringDecoder;

public final class CloseClickListener implements View.OnClickListener {
    /**
     * Set once by the static initializer when the class loads and shared by all instances; each
     * click reuses it to build its join point.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final TrdLoginActivity activity;

    private static void initJoinPoint() {
        Factory factory = new Factory("TrdLoginActivity.kt", CloseClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "workout.fit.health.abs.fat.muscle.login.view.TrdLoginActivity$initListeners$2", "android.view.View", "it", "", "void"), 131);
    }

    /**
     * The join point argument is not read; the event is logged before finishActivity is called.
     */
    public static final void onCloseClick(CloseClickListener listener, View view, JoinPoint joinPoint) {
        TrdLoginActivity.access$getAnalytics$p(listener.activity).logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));
        listener.activity.finishActivity();
    }

    CloseClickListener(TrdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        // The click body runs through the click aspect.
        AspectRunner runner = AspectRunner.aspectOf();
        Object[] args = {this, view, joinPoint};
        runner.aroundClick(new ClickAdvice(args).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }
}
