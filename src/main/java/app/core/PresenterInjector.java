/*
 * Assigns a given presenter straight into a BaseFragment's presenter field, for fragments whose
 * presenter is supplied from outside.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.base.BaseFragment;

/**
 * 给Fragment的Presenter对象进行对象赋值
 */
public final class PresenterInjector<T extends BasePresenter> {

    public static <T extends BasePresenter> void injectPresenter(BaseFragment<T> fragment, T presenter) {
        fragment.presenter = presenter;
    }
}
