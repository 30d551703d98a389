/*
 * Binds three views of a SplashActivity into its fields, and clears them again on unbind. The
 * constructor looks up two TextViews and one ImageView under the source view with Butter Knife's
 * Utils, which throws if a view is missing or has the wrong type. unbind nulls the stored target,
 * so a second call throws.
 */
package app.components;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mLauncherDescPre = Utils.findRequiredViewAsType(source, R.id.nq, StringDecoder.decode(""), TextView.class);
    target.mLauncherDescSuf = Utils.findRequiredViewAsType(source, R.id.nr, StringDecoder.decode(""), TextView.class);
    target.mIvSmallLogo = Utils.findRequiredViewAsType(source, R.id.g8, StringDecoder.decode(""), ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mLauncherDescPre = null;
    target.mLauncherDescSuf = null;
    target.mIvSmallLogo = null;
  }
}
