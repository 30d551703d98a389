package app.core;

import android.view.View;

class ClickHandler implements View.OnClickListener {
    private static AppCallback.Info aspectInfo = null;
    final AdPresenter presenter;

    static {
        initAspect();
    }

    ClickHandler(AdPresenter presenter2) {
        this.presenter = presenter2;
    }

    private static void initAspect() {
        JoinPointFactory joinPointHelper = new JoinPointFactory("", ClickHandler.class);
        aspectInfo = joinPointHelper.makeAspectInfo("method-execution", joinPointHelper.makeSignature("1", "onClick", "com.das.a.d.Xc", "android.view.View", "arg0", "", "void"), 0);
    }

    static final void onClickAdvice(ClickHandler clickListener, View v, AppCallback thisJoinPoint) {
        clickListener.presenter.handleClick();
    }

    @Override
    public void onClick(View v) {
        AppCallback thisJoinPoint = JoinPointFactory.createJoinPoint(aspectInfo, this, this, v);
        AspectRunner.getInstance().run(new ClickJoinPoint(new Object[]{this, v, thisJoinPoint}).linkClosureAndJoinPoint(69648));
    }
}
