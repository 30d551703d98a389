/*
 * Sends the toolbar reload click of DefaultWebviewActivity through the AspectJ around advice in
 * AspectRunner, in the same way as BackClickListener. onClick builds a join point and wraps it,
 * the listener and the view in a ReloadClickClosure for aroundClick. onClickBody then reloads the
 * activity's web view. The join-point descriptor is built once, in the static initializer, before
 * any click.
 */
package app.components;

import android.view.View;

import app.core.AspectRunner;
import app.core.ReloadClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ReloadClickListener implements View.OnClickListener {
    final DefaultWebviewActivity activity;

    ReloadClickListener(DefaultWebviewActivity activity) {
        this.activity = activity;
    }

    // Body of onClick, invoked by the aspect through the closure
    public static final void onClickBody(ReloadClickListener listener, View view, JoinPoint joinPoint) {
        // Skips the reload once onDestroy has set webView to null.
        if (listener.activity.webView != null) {
            listener.activity.webView.reload();
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectRunner thisAspect = AspectRunner.aspectOf();
        Object[] lTRJP = new Object[]{this, v, joinPoint};
        thisAspect.aroundClick(new ReloadClickClosure(lTRJP).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    private static void initJoinPoint() {
        Factory factory = new Factory("DefaultWebviewActivity.java", ReloadClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvitec.webcomponent.defaultwebview.DefaultWebviewActivity$4", "android.view.View", "v", "", "void"), 198);
    }

    static {
        initJoinPoint();
    }
}
