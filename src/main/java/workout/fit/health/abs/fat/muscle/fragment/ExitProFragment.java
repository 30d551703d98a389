/*
 * Inflates a fixed layout and returns it, with no data, listeners or state of its own beyond what
 * WBaseFragment provides.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.common.base.WBaseFragment;

public class ExitProFragment extends WBaseFragment {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.c_, container, false);
    return view;
  }
}
