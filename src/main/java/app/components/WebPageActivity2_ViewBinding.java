package app.components;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class WebPageActivity2_ViewBinding implements Unbinder {
  private WebPageActivity2 target;
  private View view;

  public WebPageActivity2_ViewBinding(WebPageActivity2 target, View source) {
    this.target = target;

    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.hb, StringDecoder.decode(""), LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.ox, StringDecoder.decode(""), TextView.class);
    view = Utils.findRequiredView(source, R.id.fu, StringDecoder.decode(""));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebPageActivity2 target = this.target;
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mLlContainer = null;
    target.mTvTitle = null;

    view.setOnClickListener(null);
    view = null;
  }
}
