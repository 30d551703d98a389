package app.core;

import android.view.View;

import workout.fit.health.abs.fat.muscle.view.FPWebErrorView$1;

public class WebErrorTask extends ActionTask {
    public WebErrorTask(Object[] objArr) {
        super(objArr);
    }

    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        FPWebErrorView$1.invokeOnClose((FPWebErrorView$1) objArr2[0], (View) objArr2[1], (AppCallback) objArr2[2]);
        return null;
    }
}
