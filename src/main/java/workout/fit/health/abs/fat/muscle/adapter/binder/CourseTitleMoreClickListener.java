package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.content.Context;
import android.view.View;

import app.core.AspectRunner;
import app.core.CourseTitleBindTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.Navigator;
import app.core.SettingItem;

public class CourseTitleMoreClickListener implements View.OnClickListener {

    /**
     * Runs {@link #onClickBody} through the around advice of the aspect runner.
     */
    @Override
    public void onClick(View view) {
        JoinPoint joinPoint = Factory.makeJP(joinPoint$0, CourseTitleMoreClickListener.this, CourseTitleMoreClickListener.this, view);
        AspectRunner aspectRunner = AspectRunner.aspectOf();
        Object[] args = new Object[]{CourseTitleMoreClickListener.this, view, joinPoint};
        aspectRunner.aroundClick(new CourseTitleBindTask(args).linkClosureAndJoinPoint(69648));
    }

    final Context val$context;
    final SettingItem val$item;
    final FPCourseTitleViewBinder binder;

    CourseTitleMoreClickListener(final FPCourseTitleViewBinder this$0, Context context, SettingItem settingItem) {
        this.binder = this$0;
        this.val$context = context;
        this.val$item = settingItem;
    }

    private static JoinPoint.StaticPart joinPoint$0 = null;

    static {
        initJoinPoints$0();
    }

    private static void initJoinPoints$0() {
        Factory factory = new Factory("FPCourseTitleViewBinder.java", CourseTitleMoreClickListener.class);
        joinPoint$0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "workout.fit.health.abs.fat.muscle.adapter.binder.FPCourseTitleViewBinder$1",
                        "android.view.View", "view", "", "void"),
                41);
    }

    /**
     * The click handling itself, called back by the closure.
     */
    public static final void onClickBody(CourseTitleMoreClickListener listener, View view, JoinPoint joinPoint) {
        Navigator.openRequiredTextScreen(listener.val$context, listener.val$item.title);
    }
}
