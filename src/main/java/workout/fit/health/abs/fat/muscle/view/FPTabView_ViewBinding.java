/*
 * ButterKnife binding for FPTabView: the constructor finds the required ImageView and assigns it
 * to the tab's field, and unbind clears it again.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class FPTabView_ViewBinding implements Unbinder {
  private FPTabView target;

  public FPTabView_ViewBinding(FPTabView target, View source) {
    this.target = target;

    target.mIvTab = Utils.findRequiredViewAsType(source, R.id.gp, StringDecoder.decode(""), ImageView.class);
  }

  @Override
  public void unbind() {
    FPTabView target = this.target;
    // A second unbind throws, since the first one clears the target reference.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mIvTab = null;
  }
}
