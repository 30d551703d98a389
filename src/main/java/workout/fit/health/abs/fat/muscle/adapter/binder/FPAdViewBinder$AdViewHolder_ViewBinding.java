/*
 * Binds the ad row's outer container and its material view by id, with a type check for each, and
 * clears both on unbind. Because unbind sets the target to null, a second call throws
 * IllegalStateException.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorvitec.business.func.fluyt.WKBaseMaterialViewCompat;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class FPAdViewBinder$AdViewHolder_ViewBinding implements Unbinder {
  private FPAdViewBinder.AdViewHolder target;

  public FPAdViewBinder$AdViewHolder_ViewBinding(FPAdViewBinder.AdViewHolder target, View source) {
    this.target = target;

    target.adView = Utils.findRequiredViewAsType(source, R.id.ag, StringDecoder.decode(""), ViewGroup.class);
    target.materialView = Utils.findRequiredViewAsType(source, R.id.a3, StringDecoder.decode(""), WKBaseMaterialViewCompat.class);
  }

  @Override
  public void unbind() {
    FPAdViewBinder.AdViewHolder target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.adView = null;
    target.materialView = null;
  }
}
