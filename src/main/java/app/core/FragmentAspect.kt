/*
 * Each method takes an intercepted join point and does nothing unless tracing is enabled and the
 * call's target is a Fragment. It then reports one visibility event to the tracker reached through
 * Tracer.getInstance().activityTracker. The methods share no state and can be called in any order.
 */
package app.core

import android.support.v4.app.Fragment
import org.aspectj.lang.JoinPoint

// Forwards fragment lifecycle join points to the tracer's fragment tracker.
class FragmentAspect {

    fun traceFragmentVisible(joinPoint: JoinPoint) {
        // Checked first, so no tracker lookup happens while tracing is off.
        if (Tracer.isEnabled()) {
            // Join points whose target is not a Fragment are ignored without any report.
            if (joinPoint.target is Fragment) {
                Tracer.getInstance().activityTracker.tracker.onFragmentVisible(joinPoint.target as Fragment)
            }
        }
    }

    fun traceFragmentHidden(joinPoint: JoinPoint) {
        if (Tracer.isEnabled()) {
            if (joinPoint.target is Fragment) {
                Tracer.getInstance().activityTracker.tracker.onFragmentHidden(joinPoint.target as Fragment)
            }
        }
    }

    fun traceFragmentVisibilityChanged(joinPoint: JoinPoint) {
        if (Tracer.isEnabled()) {
            if (joinPoint.target is Fragment) {
                val args = joinPoint.args
                // Needs the intercepted call's first argument to be a Boolean, otherwise the cast
                // throws; true reports a show and false a hide.
                if (args[0] as Boolean) {
                    Tracer.getInstance().activityTracker.tracker.onFragmentShow(joinPoint.target as Fragment)
                } else {
                    Tracer.getInstance().activityTracker.tracker.onFragmentHide(joinPoint.target as Fragment)
                }
            }
        }
    }

    fun traceFragmentVisibilityInverted(joinPoint: JoinPoint) {
        if (Tracer.isEnabled()) {
            if (joinPoint.target is Fragment) {
                val args = joinPoint.args
                // Reverse mapping of traceFragmentVisibilityChanged: false reports a show and true
                // reports a hide.
                if (!(args[0] as Boolean)) {
                    Tracer.getInstance().activityTracker.tracker.onFragmentShow(joinPoint.target as Fragment)
                } else {
                    Tracer.getInstance().activityTracker.tracker.onFragmentHide(joinPoint.target as Fragment)
                }
            }
        }
    }
}
