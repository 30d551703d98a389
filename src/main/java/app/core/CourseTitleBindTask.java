/*
 * AspectJ around-closure that, when run, unpacks its saved state as the listener, the clicked View
 * and the join point, and passes them to CourseTitleMoreClickListener.onClickBody. The params of
 * run are ignored, and run returns null.
 */
package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.adapter.binder.CourseTitleMoreClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class CourseTitleBindTask extends AroundClosure {

	public CourseTitleBindTask(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] params) {

		Object[] state = (Object[]) this.state;
		CourseTitleMoreClickListener.onClickBody((CourseTitleMoreClickListener)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;

	}
}
