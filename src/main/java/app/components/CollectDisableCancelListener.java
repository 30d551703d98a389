package app.components;

import android.content.DialogInterface;

import app.core.ArgUtil;
import app.core.AspectRunner;
import app.core.CollectDisableCancelClosure;
import app.core.JoinPoint;
import app.core.JoinPointFactory;

public final class CollectDisableCancelListener implements DialogInterface.OnClickListener {
    public static final CollectDisableCancelListener INSTANCE = new CollectDisableCancelListener();

    CollectDisableCancelListener() {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        JoinPoint clickPoint = JoinPointFactory.makeJP(joinPoint, this, this, dialogInterface, ArgUtil.intObject(i));
        AspectRunner runner = AspectRunner.aspectOf();
        Object[] state = {this, dialogInterface, ArgUtil.intObject(i), clickPoint};
        runner.aroundDialogClick(new CollectDisableCancelClosure(state).linkClosureAndJoinPoint(69648));
    }

    /** Body of onClick; the click aspect runs it through a closure. */
    public static final void onClickBody(CollectDisableCancelListener listener, DialogInterface dialogInterface, int i, JoinPoint point) {
    }

    /** Static join point of onClick. */
    private static JoinPoint.StaticPart joinPoint;
    // Builds the static join point of onClick.
    static {
        JoinPointFactory factory = new JoinPointFactory("PrivacyPersonalizedActivity.kt", CollectDisableCancelListener.class);
        joinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.policy.components.info.PrivacyPersonalizedActivity$initView$1$2", "android.content.DialogInterface:int", "dialogInterface:i", "", "void"), 83);
    }
}
