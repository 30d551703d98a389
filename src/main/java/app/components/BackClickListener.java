/*
 * Sends the toolbar navigation click of DefaultWebviewActivity through the AspectJ around advice
 * in AspectRunner instead of acting on it directly. onClick builds a join point, wraps the
 * listener, view and join point in a BackClickClosure and passes it to aroundClick. The actual
 * work, in onClickBody, is a call to the activity's handleBack. The static join-point descriptor
 * is built once, when the class loads.
 */
package app.components;

import android.view.View;

import app.core.AspectRunner;
import app.core.BackClickClosure;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class BackClickListener implements View.OnClickListener {
    final DefaultWebviewActivity activity;

    BackClickListener(DefaultWebviewActivity activity) {
        this.activity = activity;
    }

    // Body of onClick, invoked by the aspect through the closure
    public static final void onClickBody(BackClickListener listener, View view, JoinPoint joinPoint) {
        // handleBack either steps back in the page history or finishes the activity.
        listener.activity.handleBack();
    }

    @Override
    public void onClick(View v) {
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, v);
        AspectRunner thisAspect = AspectRunner.aspectOf();
        Object[] lTRJP = new Object[]{this, v, joinPoint};
        thisAspect.aroundClick(new BackClickClosure(lTRJP).linkClosureAndJoinPoint(69648));
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    private static void initJoinPoint() {
        Factory factory = new Factory("DefaultWebviewActivity.java", BackClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.dorvitec.webcomponent.defaultwebview.DefaultWebviewActivity$3", "android.view.View", "view", "", "void"), 191);
    }

    static {
        initJoinPoint();
    }
}
