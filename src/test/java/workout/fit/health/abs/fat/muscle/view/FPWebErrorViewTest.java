package workout.fit.health.abs.fat.muscle.view;

import static org.junit.Assert.assertEquals;

import android.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import workout.fit.health.abs.fat.muscle.R;

/** Woven click handlers (S28, A24): a click goes through the click aspect and still runs the handler's body. */
@RunWith(RobolectricTestRunner.class)
public class FPWebErrorViewTest {

    @Test
    public void retryAndBackClicksRunTheirHandlers() {
        FPWebErrorView view = new FPWebErrorView(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), null);
        List<String> calls = new ArrayList<>();
        view.setOnRetry(() -> { calls.add("retry"); return Unit.INSTANCE; });
        view.setOnClose(() -> { calls.add("close"); return Unit.INSTANCE; });

        view.findViewById(R.id.tv_retry).performClick();
        view.findViewById(R.id.imgv_back).performClick();

        assertEquals(java.util.Arrays.asList("retry", "close"), calls);
    }
}
