/*
 * Builds StatsPresenter instances for dagger. get() and create() construct a presenter and inject
 * the ItemRepository taken from the stored Provider through FieldInjector, while newInstance()
 * skips injection.
 */
package app.core;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StepDaoFactory implements Factory {
    // StatsPresenter.courseRepository
    private Provider<ItemRepository> provider;

    public StepDaoFactory(Provider<ItemRepository> provider) {
        this.provider = provider;
    }

    @Override
    public Object get() {
        return create();
    }

    public StatsPresenter create() {
        return StepDaoFactory.create(this.provider);
    }

    /**
     * Calls provider1.get() once per presenter built.
     */
    public static StatsPresenter create(Provider<ItemRepository> provider1) {
        StatsPresenter presenter = new StatsPresenter();
        FieldInjector.injectDependency(presenter, provider1.get());
        return presenter;
    }

    public static StatsPresenter newInstance() {
        return new StatsPresenter();
    }
}
