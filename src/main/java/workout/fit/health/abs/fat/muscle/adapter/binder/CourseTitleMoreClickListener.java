/*
 * Handles a course title's "more" control. The click goes through AspectRunner's around-click
 * advice inside a CourseTitleBindTask closure, and onClickBody opens the required-text screen with
 * the stored context and the setting item's title. The context and item are fixed at construction,
 * so each listener serves one item.
 */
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
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, CourseTitleMoreClickListener.this, CourseTitleMoreClickListener.this, view);
        AspectRunner aspectRunner = AspectRunner.aspectOf();
        // The closure expects this listener, the view and the join point, in this order.
        Object[] args = new Object[]{CourseTitleMoreClickListener.this, view, joinPoint};
        aspectRunner.aroundClick(new CourseTitleBindTask(args).linkClosureAndJoinPoint(69648));
    }

    final Context context;
    final SettingItem item;
    final FPCourseTitleViewBinder binder;

    CourseTitleMoreClickListener(final FPCourseTitleViewBinder binder, Context context, SettingItem settingItem) {
        this.binder = binder;
        this.context = context;
        this.item = settingItem;
    }

    /**
     * Declared before the static block, so its null initializer runs first and initJoinPoints then
     * sets it.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FPCourseTitleViewBinder.java", CourseTitleMoreClickListener.class);
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "workout.fit.health.abs.fat.muscle.adapter.binder.FPCourseTitleViewBinder$1",
                        "android.view.View", "view", "", "void"),
                41);
    }

    /**
     * The click handling itself, called back by the closure.
     */
    public static final void onClickBody(CourseTitleMoreClickListener listener, View view, JoinPoint joinPoint) {
        // A null item makes this throw NullPointerException when the title is read.
        Navigator.openRequiredTextScreen(listener.context, listener.item.title);
    }
}
