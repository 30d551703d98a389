package app.core;

import android.view.View;

class BaseActivity3$1 implements View.OnClickListener {

    private static ClickJoinPoint.StaticInfo clickStaticPart = null;

    final BaseActivity3 activity;

    static {
        initSignature();
    }

    private static void initSignature() {
        JoinPointFactory factory = new JoinPointFactory("BaseActivity.java", BaseActivity3$1.class);
        clickStaticPart = factory.makeStaticPart(
                "method-execution"
                , factory.makeMethodSignature(
                        "1", "onClick", "com.dorvitec.webcomponent.BaseActivity$1", "android.view.View", "v", "", "void"), 44);
    }

    BaseActivity3$1(BaseActivity3 activity) {
        this.activity = activity;
    }

    // 实际的点击处理，由切面闭包回调
    static final void onClickBody(BaseActivity3$1 baseActivity3$1, View v, ClickJoinPoint joinPoint) {
        if(baseActivity3$1.activity.navigationListener!=null){
            baseActivity3$1.activity.navigationListener.onClick(v);
        }
    }

    @Override
    public void onClick(View v) {
        ClickJoinPoint jp = JoinPointFactory.makeJoinPoint(clickStaticPart, this, this, v);
        AspectRunner runner = AspectRunner.getInstance();
        Object[] objects = {this, v, jp};
        runner.runAround(new ClickClosure(objects).linkClosureAndJoinPoint(69648));
    }
}
