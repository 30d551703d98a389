/*
 * Click listener that sends each click to AdPresenter.handleClick through AspectJ around-advice.
 * onClick builds a join point from the static part, wraps it with this handler and the view in a
 * ClickJoinPoint, and passes that to AspectRunner's aroundClick. When the closure runs,
 * onClickAdvice calls handleClick.
 */
package app.core;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class ClickHandler implements View.OnClickListener {
    private static JoinPoint.StaticPart aspectInfo = null;
    final AdPresenter presenter;

    static {
        // The static join-point part must exist before any onClick builds a join point from it.
        initAspect();
    }

    ClickHandler(AdPresenter presenter2) {
        this.presenter = presenter2;
    }

    private static void initAspect() {
        Factory joinPointHelper = new Factory("", ClickHandler.class);
        aspectInfo = joinPointHelper.makeSJP("method-execution", joinPointHelper.makeMethodSig("1", "onClick", "com.das.a.d.Xc", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickAdvice(ClickHandler clickListener, View v, JoinPoint thisJoinPoint) {
        clickListener.presenter.handleClick();
    }

    @Override
    public void onClick(View v) {
        JoinPoint thisJoinPoint = Factory.makeJP(aspectInfo, this, this, v);
        AspectRunner.aspectOf().aroundClick(new ClickJoinPoint(new Object[]{this, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
