package app.components;

import android.view.View;

import app.core.AspectRunner;
import app.core.ReloadClickClosure;

import app.core.fpv;
import app.core.fxt;

public class ReloadClickListener implements View.OnClickListener {
    final DefaultWebviewActivity activity;

    ReloadClickListener(DefaultWebviewActivity activity) {
        this.activity = activity;
    }

    // Body of onClick, invoked by the aspect through the closure
    public static final void onClickBody(ReloadClickListener listener, View view, fpv joinPoint) {
        if (listener.activity.webView != null) {
            listener.activity.webView.reload();
        }
    }

    @Override
    public void onClick(View v) {
        fpv joinPoint = fxt.www(ajc$tjp_0, this, this, v);
        AspectRunner thisAspect = AspectRunner.aspectOf();
        Object[] lTRJP = new Object[]{this, v, joinPoint};
        thisAspect.aroundClick(new ReloadClickClosure(lTRJP).linkClosureAndJoinPoint(69648));
    }

    private static fpv.www ajc$tjp_0 = null;

    private static void ajc$preClinit() {
        fxt factory = new fxt("DefaultWebviewActivity.java", ReloadClickListener.class);
        ajc$tjp_0 = factory.www("method-execution", factory.www("1", "onClick", "com.dorvitec.webcomponent.defaultwebview.DefaultWebviewActivity$4", "android.view.View", "v", "", "void"), 198);
    }

    static {
        ajc$preClinit();
    }
}
