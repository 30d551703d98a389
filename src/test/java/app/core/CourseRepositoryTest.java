package app.core;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job A34: syncData reads the catalogue asset to compare its version with the saved one; the asset's
 * name is hidden, so nothing is read, the comparison fails on the missing backup and no version is saved.
 */
@RunWith(RobolectricTestRunner.class)
public class CourseRepositoryTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void seedingReadsNothingUnderTheHiddenAssetName() {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        Prefs.getInstance().init(app);
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(errors::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());

        CourseRepository.getInstance().syncData();

        assertEquals(1, errors.size());
        StackTraceElement top = errors.get(0).getCause().getStackTrace()[0];
        assertEquals("emitDataVersionCheck", top.getMethodName());
        assertEquals("", Prefs.getInstance().getString(StringDecoder.decode(""), ""));
    }
}
