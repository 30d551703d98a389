/*
 * Binds FPCustomizedDoneDialog's two result views, close image and two background images from the
 * given root, each cast to its declared type; findRequiredViewAsType throws if any id is missing.
 * unbind nulls all five fields and drops the target, so it succeeds once and any later call throws
 * IllegalStateException. Because mIvBgLight is cleared here, the dialog's onDismiss checks it for
 * null.
 */
package workout.fit.health.abs.fat.muscle.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class FPCustomizedDoneDialog_ViewBinding implements Unbinder {
  private FPCustomizedDoneDialog target;

  public FPCustomizedDoneDialog_ViewBinding(FPCustomizedDoneDialog target, View source) {
    this.target = target;

    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.oy, StringDecoder.decode(""), TextView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.fy, StringDecoder.decode(""), ImageView.class);
    target.mIvBgLight = Utils.findRequiredViewAsType(source, R.id.fw, StringDecoder.decode(""), ImageView.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.gk, StringDecoder.decode(""), ImageView.class);
    target.mIvResult = Utils.findRequiredViewAsType(source, R.id.gj, StringDecoder.decode(""), ImageView.class);
  }

  @Override
  public void unbind() {
    FPCustomizedDoneDialog target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mTvResult = null;
    target.mIvClose = null;
    target.mIvBgLight = null;
    target.mIvBg = null;
    target.mIvResult = null;
  }
}
