package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.adapter.binder.FPCourseTitleViewBinder$1;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class CourseTitleBindTask extends AroundClosure {

	public CourseTitleBindTask(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] params) {

		Object[] state = (Object[]) this.state;
		FPCourseTitleViewBinder$1.onClickBody((FPCourseTitleViewBinder$1)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;

	}
}
