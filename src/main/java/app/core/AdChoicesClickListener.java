package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class AdChoicesClickListener implements View.OnClickListener {
    private static InterceptedCall.Site onClickSite = null;

    final String url;

    final Context context;

    static {
        initSites();
    }

    AdChoicesClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    // Describes onClick once so that each click can be handed to the interceptor
    private static void initSites() {
        InterceptionFactory factory;
        onClickSite = (factory = new InterceptionFactory("Pd", AdChoicesClickListener.class))
                .makeSite("method-execution",
                factory.makeMethodSignature("11", "onClick", "com.gardavio.android.armada.impl.e.b$b", "android.view.View", "arg0", "",
                "void"), 161);
    }

    static final void openUrl(AdChoicesClickListener listener, View view, InterceptedCall call) {
        Intent intent = new Intent();
        intent.setAction(StringCodec.decode(""));
        intent.setData(Uri.parse(listener.url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            listener.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View arg0) {
        InterceptedCall call = InterceptionFactory.makeCall(onClickSite, this, this, arg0);
        ClickInterceptor interceptor = ClickInterceptor.getInstance();
        Object[] state = {this, arg0, call};
        interceptor.intercept(new ClickInvocation(state).linkClosureAndJoinPoint(69648));
    }
}
