/*
 * Activity base that attaches its injected presenter to itself after the superclass onCreate, then
 * detaches it and drops it in onDestroy.
 */
package app.core;

import android.os.Bundle;

import javax.inject.Inject;

public abstract class BasePresenterActivity<T extends BasePresenter> extends BaseChartHelper implements Marker {

    @Inject
    protected T presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter must already be injected at this point, or this call throws.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != presenter) {
            presenter.detachView();
            presenter = null;
        }
    }
}
