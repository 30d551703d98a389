package app.core;

import android.view.View;

import org.aspectj.lang.ProceedingJoinPoint;

/**
 * The app's click aspect. Every woven click handler hands its join point, linked to the closure
 * that holds the handler's own body, to aroundClick: the clicked view is traced, then the body runs.
 */
public class AspectRunner {
    private static final AspectRunner INSTANCE = new AspectRunner();

    public static AspectRunner aspectOf() {
        return INSTANCE;
    }

    public Object aroundClick(ProceedingJoinPoint joinPoint) {
        // The clicked view is the View argument of the join point; a dialog click has none.
        for (Object arg : joinPoint.getArgs()) {
            if (arg instanceof View) {
                ViewPathTracer.Companion.getInstance().traceView((View) arg);
                break;
            }
        }
        try {
            return joinPoint.proceed();
        } catch (RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new RuntimeException(t);
        }
    }
}
