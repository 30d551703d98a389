package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.adapter.binder.FPCourseTitleViewBinder$1;

public class CourseTitleBindTask extends ActionTask {

	public CourseTitleBindTask(Object[] state) {
		super(state);
	}

	@Override
	public Object run(Object[] params) {

		Object[] state = (Object[]) this.state;
		FPCourseTitleViewBinder$1.openTitleLink((FPCourseTitleViewBinder$1)state[0],(View)state[1],(JoinPoint)state[2]);
		return null;

	}
}
