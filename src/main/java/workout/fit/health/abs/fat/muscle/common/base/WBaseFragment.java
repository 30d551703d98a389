package workout.fit.health.abs.fat.muscle.common.base;

import android.content.Context;

import com.dorvitec.business.base.WKBaseFragment;

import app.core.AppHolder;

public abstract class WBaseFragment extends WKBaseFragment {

    // Falls back to the shared context when the fragment has none
    protected final Context getPageTag() {
        Context context = getContext();
        if (context == null) {
            context = (Context) AppHolder.services.getContext();
        }
        return context;
    }
}
