/*
 * A DialogFragment that only inflates a fixed layout, with no window styling, bindings or click
 * handling.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import workout.fit.health.abs.fat.muscle.R;

public class FPBMIDetailDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.bm, null);

        return view;
    }
}
