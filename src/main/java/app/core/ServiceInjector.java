/*
 * Pairs an AndroidInjector type for MainActivity with an abstract AndroidInjector.Builder base for
 * dagger.android.
 */
package app.core;

import app.components.MainActivity;

import dagger.android.AndroidInjector;

public abstract class ServiceInjector {

    public interface Builder extends AndroidInjector<MainActivity> {
        abstract class BuilderBase extends AndroidInjector.Builder<MainActivity> {
        }
    }
}
