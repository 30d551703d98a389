/*
 * Closes the privacy activity when the toolbar's navigation icon is tapped. onClick builds a join
 * point and packs the listener, view and join point into a closure for the shared click aspect's
 * aroundClick. The body reached through that closure calls finish on the stored activity.
 */
package app.components;

import android.view.View;

import app.core.AspectRunner;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.ToolbarBackClosure;

public final class ToolbarBackListener implements View.OnClickListener {

    ToolbarBackListener(PrivacyPersonalizedActivity activity) {
        this.activity = activity;
    }

    /** Body of onClick; the click aspect runs it through a closure. */
    public static final void onClickBody(ToolbarBackListener listener, View it, JoinPoint point) {
        listener.activity.finish();
    }

    @Override
    public void onClick(View it) {
        JoinPoint clickPoint = Factory.makeJP(joinPoint, this, this, it);
        AspectRunner runner = AspectRunner.aspectOf();
        Object[] state = {this, it, clickPoint};
        runner.aroundClick(new ToolbarBackClosure(state).linkClosureAndJoinPoint(69648));
    }

    /**
     * The activity whose setupToolbar created this listener; the body finishes it.
     */
    final PrivacyPersonalizedActivity activity;

    /** Static join point of onClick. */
    private static JoinPoint.StaticPart joinPoint;
    // Builds the static join point of onClick.
    static {
        Factory factory = new Factory("PrivacyPersonalizedActivity.kt", ToolbarBackListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.policy.components.info.PrivacyPersonalizedActivity$setToolBar$1", "android.view.View", "it", "", "void"), 42);
    }
}
