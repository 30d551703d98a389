/*
 * Abstract fragment base that ties an injected presenter to the fragment's lifecycle: onCreate
 * attaches this fragment as the view after super.onCreate runs, and onDestroy detaches it and
 * drops the reference, both skipping a null presenter.
 */
package workout.fit.health.abs.fat.muscle.base;

import android.os.Bundle;

import app.core.BasePresenter;
import app.core.Marker;

import javax.inject.Inject;

import workout.fit.health.abs.fat.muscle.common.base.WBaseFragment;

public abstract class BaseFragment<T extends BasePresenter> extends WBaseFragment implements Marker {

    @Inject
    public T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (presenter != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

}
