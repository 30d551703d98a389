/*
 * Routes toolbar navigation clicks through an AspectJ around-advice. onClick builds a join point
 * from a static signature prepared once at class load. It packs the listener, the view and the
 * join point into a closure and hands it to AspectRunner, which can run the closure to forward the
 * click to the activity's navigationListener, if one is set.
 */
package app.core;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class NavigationClickListener implements View.OnClickListener {

    private static JoinPoint.StaticPart clickStaticPart = null;

    final ToolbarActivity activity;

    static {
        // This must run before any onClick, because makeJP reads clickStaticPart.
        initSignature();
    }

    private static void initSignature() {
        Factory factory = new Factory("BaseActivity.java", NavigationClickListener.class);
        clickStaticPart = factory.makeSJP(
                "method-execution"
                , factory.makeMethodSig(
                        "1", "onClick", "com.dorvitec.webcomponent.BaseActivity$1", "android.view.View", "v", "", "void"), 44);
    }

    NavigationClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    // 实际的点击处理，由切面闭包回调
    static final void onClickBody(NavigationClickListener listener, View v, JoinPoint joinPoint) {
        if(listener.activity.navigationListener!=null){
            listener.activity.navigationListener.onClick(v);
        }
    }

    @Override
    public void onClick(View v) {
        JoinPoint jp = Factory.makeJP(clickStaticPart, this, this, v);
        AspectRunner runner = AspectRunner.aspectOf();
        Object[] objects = {this, v, jp};
        runner.aroundClick(new NavigationClickClosure(objects).linkClosureAndJoinPoint(69648));
    }
}
