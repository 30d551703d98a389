package workout.fit.health.abs.fat.muscle;

import android.app.Application;
import android.content.Context;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import app.core.AppConfigProvider;
import app.core.AppHolder;
import app.core.AppSdkConfig;
import app.core.BaseKvStore;
import app.core.DaggerAppComponent;
import app.core.MainBridge;
import app.core.ProcessNames;
import kotlin.TypeCastException;
import workout.fit.health.abs.fat.muscle.fragment.ExitProFragment;

/**
 * For the job tests of injected screens: FPApplication's own set-up (store, Dagger, hub) run as
 * onCreate would run it past its hidden process name; its database stays unopened (hidden name).
 */
public final class BehindStart {

    private BehindStart() {
    }

    public static FPApplication app() throws Exception {
        FPApplication app = new FPApplication();
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        start(app);
        RuntimeEnvironment.application = app;
        return app;
    }

    /** The steps of FPApplication.onCreate that run behind its hidden process name. */
    public static void start(FPApplication app) {
        BaseKvStore.initStore(app);
        hub(app);
        try {
            DaggerAppComponent.builder().setApplication(app).build().inject(app);
        } catch (IllegalArgumentException hiddenDatabaseName) {
            // the activity injector is set before Room refuses the database's empty name
        }
    }

    /**
     * The hub's init and the splash component's set-up, as FPApplication.initCallbacks runs them, each
     * past its hidden string: the ad engine's start stops in Tracker.init at a hidden service name; the
     * push start's vendor check asks AppSdkConfig for a hidden key, equal here to the one it answers from
     * the app keys, which nothing sets.
     */
    public static void hub(Application app) {
        try {
            AppHolder.services.init(app, new AppConfigProvider());
        } catch (TypeCastException hiddenServiceName) {
            requireThrough(hiddenServiceName, ProcessNames.class, "getProcessName");
        }
        try {
            AppHolder.services.getDispatcher().reset();
        } catch (NullPointerException hiddenKey) {
            requireThrough(hiddenKey, AppSdkConfig.class, "getValue");
        }
        AppHolder.services.getSplashComponent().getSplashManager().setExitFragmentListener(ExitProFragment::new);
        ((MainBridge) AppHolder.services.getSplashComponent()).service = ExitProFragment::new;
    }

    private static void requireThrough(RuntimeException stop, Class<?> type, String method) {
        if (!cameThrough(stop, type, method)) {
            throw stop;
        }
    }

    /** Runs io work at once and collects the errors that no subscriber handles. */
    public static List<Throwable> rxErrors() {
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setErrorHandler(errors::add);
        return errors;
    }

    /** Whether an error or one of its causes came through the given method. */
    public static boolean cameThrough(Throwable error, Class<?> type, String method) {
        for (; error != null; error = error.getCause()) {
            for (StackTraceElement frame : error.getStackTrace()) {
                if (frame.getClassName().equals(type.getName()) && frame.getMethodName().equals(method)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The cause at the bottom of an error's chain. */
    public static Throwable root(Throwable error) {
        while (error.getCause() != null) {
            error = error.getCause();
        }
        return error;
    }
}
