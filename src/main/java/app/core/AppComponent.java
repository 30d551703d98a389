/*
 * Declares a singleton-scoped component; its Builder must receive the Application before build(),
 * and the built component injects an FPApplication.
 */
package app.core;

import android.app.Application;

import javax.inject.Singleton;

import workout.fit.health.abs.fat.muscle.FPApplication;

@Singleton
public interface AppComponent {

    public interface Builder {
        AppComponent build();

        Builder setApplication(Application application);
    }

    void inject(FPApplication app);
}
