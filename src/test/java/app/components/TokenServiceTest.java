package app.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.BaseResponse;
import app.core.EventDispatcher2;
import app.core.EventReporter2;
import app.core.PushChannel;
import app.core.TraceListener;
import app.core.UpdateMode;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job S21: on a token refresh TokenService uploads nothing here (Firebase's stand-in issues no
 * token, and the switch for it sits in the hidden init config). A token handed to the upload as
 * TokenService hands it is queued for the push server, where it waits for a network the push SDK
 * can't see (its connectivity service name is hidden).
 */
@RunWith(RobolectricTestRunner.class)
public class TokenServiceTest {

    @Test
    public void refreshedTokenWaitsForTheNetwork() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        BehindStart.hub(app);
        final List<String> trace = new CopyOnWriteArrayList<>();
        EventDispatcher2.register(new TraceListener() {
            @Override
            public void onEventStart(String name, String message) {
            }

            @Override
            public void onEventEnd(String name, String message) {
            }

            @Override
            public void onPageStart(String name, String message) {
                trace.add(message);
            }

            @Override
            public void onPageEnd(String name, String message) {
                trace.add(message);
            }

            @Override
            public void onError(String name, String message) {
            }
        });
        final List<Object> answers = new CopyOnWriteArrayList<>();

        Robolectric.buildService(TokenService.class).create().get().onTokenRefresh();
        assertTrue(trace.isEmpty());
        EventReporter2.send(PushChannel.FCM, "fcm-token", new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                answers.add(response);
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable error) {
                answers.add(error);
            }
        }, UpdateMode.UPDATE);
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("[" + UpdateMode.UPDATE + "]", trace.toString());
        assertTrue("the upload waits for the network", answers.isEmpty());
    }
}
