/*
 * Handles a click on a history course item. onClick builds an AspectJ join point from the static
 * part that the class initializer prepares. It wraps the listener, the view and that join point in
 * a HistoryCourseTask closure and hands it to the aspect runner's around-click advice. onClickBody
 * is the body that the closure calls back, and it posts a StartCourseDetailEvent carrying the
 * clicked item's course on the event bus. Because the static block fills the static part, it
 * exists before any click.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.view.View;

import app.core.AspectRunner;
import app.core.CourseItem;
import app.core.StartCourseDetailEvent;
import app.core.EventBusHelper;
import app.core.HistoryCourseTask;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class HistoryCourseClickListener implements View.OnClickListener {

    /**
     * Runs {@link #onClickBody} through the around advice of the aspect runner.
     */
    @Override
    public void onClick(View view) {
        // The join point records this listener as both this and target, with the clicked view as
        // its only argument.
        JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, HistoryCourseClickListener.this, HistoryCourseClickListener.this, view);
        AspectRunner aspectRunner = AspectRunner.aspectOf();
        // The array holds the listener, the view and the join point, in the same order as the
        // parameters of onClickBody.
        Object[] args = new Object[]{HistoryCourseClickListener.this, view, joinPoint};
        aspectRunner.aroundClick(new HistoryCourseTask(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * The clicked item; only its course field is read, in onClickBody.
     */
    final CourseItem item;
    final FPHistoryCourseViewBinder binder;

    HistoryCourseClickListener(final FPHistoryCourseViewBinder binder, CourseItem courseItem) {
        this.binder = binder;
        this.item = courseItem;
    }

    private static JoinPoint.StaticPart clickJoinPoint = null;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("FPHistoryCourseViewBinder.java", HistoryCourseClickListener.class);
        // The signature describes onClick with one View parameter and a void return, declared on
        // FPHistoryCourseViewBinder$1.
        clickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "workout.fit.health.abs.fat.muscle.adapter.binder.FPHistoryCourseViewBinder$1",
                        "android.view.View", "view", "", "void"),
                58);
    }

    /**
     * The click handling itself, called back by the closure.
     */
    public static final void onClickBody(HistoryCourseClickListener listener, View view, JoinPoint joinPoint) {
        // Reads listener.item.course, so item must not be null when the click arrives.
        EventBusHelper.getInstance().post(new StartCourseDetailEvent(listener.item.course));
    }
}
