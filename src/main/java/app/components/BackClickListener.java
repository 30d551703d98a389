package app.components;

import android.view.View;

import app.core.AspectRunner;
import app.core.BackClickClosure;

import app.core.fpv;
import app.core.fxt;

public class BackClickListener implements View.OnClickListener {
    final DefaultWebviewActivity activity;

    BackClickListener(DefaultWebviewActivity activity) {
        this.activity = activity;
    }

    // Body of onClick, invoked by the aspect through the closure
    public static final void onClickBody(BackClickListener listener, View view, fpv joinPoint) {
        listener.activity.handleBack();
    }

    @Override
    public void onClick(View v) {
        fpv joinPoint = fxt.www(ajc$tjp_0, this, this, v);
        AspectRunner thisAspect = AspectRunner.aspectOf();
        Object[] lTRJP = new Object[]{this, v, joinPoint};
        thisAspect.aroundClick(new BackClickClosure(lTRJP).linkClosureAndJoinPoint(69648));
    }

    private static fpv.www ajc$tjp_0 = null;

    private static void ajc$preClinit() {
        fxt factory = new fxt("DefaultWebviewActivity.java", BackClickListener.class);
        ajc$tjp_0 = factory.www("method-execution", factory.www("1", "onClick", "com.dorvitec.webcomponent.defaultwebview.DefaultWebviewActivity$3", "android.view.View", "view", "", "void"), 191);
    }

    static {
        ajc$preClinit();
    }
}
