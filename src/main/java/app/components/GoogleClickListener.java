/*
 * Handles taps on the Google button of the login screen, in the same way as the Facebook listener
 * but with LoginPlatform.GOOGLE. The static onGoogleClick logs an analytics event, then shows the
 * R.string.g7 toast when offline, or otherwise starts a login through the activity's presenter
 * with the activity's source. onClick wraps the listener, view and a new join point in a
 * ViewPressTask and passes it to AspectRunner.aroundClick, using the static part built when the
 * class loads.
 */
package app.components;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.core.AspectRunner;
import app.core.HashUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.LoginPlatform;
import app.core.StringDecoder;
import app.core.ThirdPartyLoginPresenter;
import app.core.ToastHelper;
import app.core.ViewPressTask;

import workout.fit.health.abs.fat.muscle.R;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart staticPart = null;
    final TrdLoginActivity activity;

    /**
     * Called only from the static initializer, which fills staticPart once for all instances.
     */
    private static void initJoinPoint() {
        Factory factory = new Factory("TrdLoginActivity.kt", GoogleClickListener.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "workout.fit.health.abs.fat.muscle.login.view.TrdLoginActivity$initListeners$3", "android.view.View", "it", "", "void"), 135);
    }

    public static final void onGoogleClick(GoogleClickListener listener, View view, JoinPoint joinPoint) {
        TrdLoginActivity.access$getAnalytics$p(listener.activity).logEvent(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""));

        // The event above is logged first, so an offline tap is recorded and then only shows the
        // toast.
        if (!HashUtils.instance.isNetworkAvailable((Context) listener.activity)) {
            Context applicationContext = listener.activity.getApplicationContext();
            String message = listener.activity.getString(R.string.g7);
            Intrinsics.checkExpressionValueIsNotNull(message, StringDecoder.decode(""));
            ToastHelper.show(applicationContext, message);
        } else {
            // The presenter is read through the activity's static accessor and may be null; then
            // no login starts.
            ThirdPartyLoginPresenter presenter = TrdLoginActivity.access$getPresenter$p(listener.activity);
            if (presenter != null) {
                presenter.loginWithPlatform((Activity) listener.activity, LoginPlatform.GOOGLE, TrdLoginActivity.access$getSource$p(listener.activity));
            }
        }
    }

    GoogleClickListener(TrdLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each click gets its own join point built from the shared static part, carrying this
        // listener and the tapped view.
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
        // The click body runs through the click aspect.
        AspectRunner runner = AspectRunner.aspectOf();
        Object[] args = {this, view, joinPoint};
        runner.aroundClick(new ViewPressTask(args).linkClosureAndJoinPoint(69648));
    }

    static {
        initJoinPoint();
    }
}
