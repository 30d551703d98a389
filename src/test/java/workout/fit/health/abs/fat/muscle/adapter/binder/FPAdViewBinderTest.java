package workout.fit.health.abs.fat.muscle.adapter.binder;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.core.AppHolder;
import app.core.IndexHolder;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.R;

/**
 * Job S6: the home feed's ad card asks for its native ad through the view controller and waits for
 * the SDK's activation; when the activation ends without a device token the card stays hidden.
 */
@RunWith(RobolectricTestRunner.class)
public class FPAdViewBinderTest {

    @Test
    public void cardWaitsForActivationThenStaysHidden() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        BehindStart.hub(activity.getApplication());
        AppHolder.services.setSdkState(AppHolder.SdkState.NONE);
        FPAdViewBinder binder = new FPAdViewBinder();
        RecyclerView.ViewHolder card = binder.onCreateViewHolder(LayoutInflater.from(activity), new FrameLayout(activity));
        IndexHolder slot = new IndexHolder();
        slot.index = 5;

        binder.onBindViewHolder(card, slot);
        AppHolder.services.setSdkState(AppHolder.SdkState.COMPLETE);

        assertEquals(View.GONE, card.itemView.findViewById(R.id.ag).getVisibility());
    }
}
