/*
 * Opens a stored URL in an outside activity when a view is clicked, and routes each click through
 * an AspectJ around-advice before the real work runs. onClick builds a join point from the static
 * part that the static initializer prepares once. It packs this listener, the clicked view and the
 * join point into a ClickInvocation and hands that to AspectRunner. When the advice proceeds,
 * ClickInvocation calls openUrl with those three values.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

final class AdChoicesClickListener implements View.OnClickListener {
    private static JoinPoint.StaticPart onClickSite = null;

    final String url;

    final Context context;

    static {
        // Must run before any click, because onClick reads onClickSite each time it builds a join
        // point.
        initSites();
    }

    AdChoicesClickListener(String url, Context context) {
        this.url = url;
        this.context = context;
    }

    // Describes onClick once so that each click can be handed to the interceptor
    private static void initSites() {
        Factory factory;
        onClickSite = (factory = new Factory("Pd", AdChoicesClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("11", "onClick", "com.gardavio.android.armada.impl.e.b$b", "android.view.View", "arg0", "",
                "void"), 161);
    }

    static final void openUrl(AdChoicesClickListener listener, View view, JoinPoint call) {
        Intent intent = new Intent();
        intent.setAction(StringDecoder.decode(""));
        intent.setData(Uri.parse(listener.url));
        // NEW_TASK is required because the stored context may not be an Activity, and
        // startActivity from a non-Activity context needs this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles the intent, the exception is only logged, so the click does nothing
        // visible.
        try {
            listener.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onClick(View arg0) {
        JoinPoint call = Factory.makeJP(onClickSite, this, this, arg0);
        AspectRunner interceptor = AspectRunner.aspectOf();
        Object[] state = {this, arg0, call};
        interceptor.aroundClick(new ClickInvocation(state).linkClosureAndJoinPoint(69648));
    }
}
