/*
 * Checks that FPApplication.onCreate, run on an instance attached by reflection to Robolectric's
 * base context, throws a NullPointerException whose top frame is HashUtil.getProcessName. It then
 * checks that the key-value store from BaseKvStore.factory can still write and read after that
 * stop.
 */
package workout.fit.health.abs.fat.muscle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.BaseKvStore;
import app.core.HashUtil;

/**
 * Job A1: FPApplication.onCreate opens the key-value store, then stops at its first hidden string,
 * the system-service name that HashUtil.getProcessName asks for (README, "Hidden strings").
 */
@RunWith(RobolectricTestRunner.class)
public class FPApplicationTest {

    @Test
    public void startRunsUpToTheHiddenServiceName() throws Exception {
        FPApplication app = new FPApplication();
        // Application.attach is not public, so reflection is needed to give the application its
        // base context before onCreate, as the framework would.
        Method attach = Application.class.getDeclaredMethod("attach", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        try {
            app.onCreate();
            fail("onCreate got past the hidden service name");
        } catch (NullPointerException e) {
            // Only the top frame is checked, so a NullPointerException raised anywhere else in
            // onCreate fails these two asserts.
            assertEquals(HashUtil.class.getName(), e.getStackTrace()[0].getClassName());
            assertEquals("getProcessName", e.getStackTrace()[0].getMethodName());
        }
        // The write then read of key "k" on the "a1" store must give back "v" even though onCreate
        // did not finish.
        BaseKvStore store = BaseKvStore.factory.get("a1");
        store.putString("k", "v");
        assertEquals("v", store.getString("k", null));
    }
}
