/*
 * Created when the activity calls ButterKnife.bind. It looks up each required view in the inflated
 * layout and assigns it to the activity's package-visible fields. It then routes three clickable
 * views to the activity's onClick through debouncing listeners. Those three views are kept so
 * unbind can detach their listeners. unbind nulls every field, and a second call throws because
 * target has already been cleared.
 */
package app.components;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target there means the binding was already released.
   */
  private CourseDetailActivity target;

  private View likeView;

  private View expandView;

  private View startView;

  /**
   * source is the root that views are looked up in; each lookup is required, so a missing id fails
   * here instead of later at first use.
   */
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mAppbarLayout = Utils.findRequiredViewAsType(source, R.id.ap, StringDecoder.decode(""), AppBarLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.cl, StringDecoder.decode(""), CollapsingToolbarLayout.class);
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.ga, StringDecoder.decode(""), ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.ox, StringDecoder.decode(""), TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.mx, StringDecoder.decode(""), TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.m_, StringDecoder.decode(""), Toolbar.class);
    target.mTvActionCount = Utils.findRequiredViewAsType(source, R.id.ml, StringDecoder.decode(""), TextView.class);
    // The expand view is both a field and a click target, so it is found once, cast, and kept for
    // unbind.
    view = Utils.findRequiredView(source, R.id.g4, StringDecoder.decode(""));
    target.mIvExpand = Utils.castView(view, R.id.g4, StringDecoder.decode(""), ImageView.class);
    expandView = view;
    // The debouncing listener ignores rapid repeat clicks; all three listeners call the same
    // onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvIntroduce = Utils.findRequiredViewAsType(source, R.id.nn, StringDecoder.decode(""), TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.j8, StringDecoder.decode(""), RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ed, StringDecoder.decode(""));
    target.mFlLike = Utils.castView(view, R.id.ed, StringDecoder.decode(""), FrameLayout.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mIvLike = Utils.findRequiredViewAsType(source, R.id.gf, StringDecoder.decode(""), ImageView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.on, StringDecoder.decode(""), TextView.class);
    target.mLlDownload = Utils.findRequiredViewAsType(source, R.id.hd, StringDecoder.decode(""), LinearLayout.class);
    target.mTvDownload = Utils.findRequiredViewAsType(source, R.id.nc, StringDecoder.decode(""), TextView.class);
    target.mPbDownload = Utils.findRequiredViewAsType(source, R.id.io, StringDecoder.decode(""), ProgressBar.class);
    // The start view has no field in the activity; it is kept only so its listener can be
    // detached.
    view = Utils.findRequiredView(source, R.id.jn, StringDecoder.decode(""));
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CourseDetailActivity target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    target.mAppbarLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mIvHeader = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mToolbar = null;
    target.mTvActionCount = null;
    target.mIvExpand = null;
    target.mTvIntroduce = null;
    target.mRecyclerView = null;
    target.mFlLike = null;
    target.mIvLike = null;
    target.mTvStart = null;
    target.mLlDownload = null;
    target.mTvDownload = null;
    target.mPbDownload = null;

    // Detaching the listeners drops their references to the activity.
    expandView.setOnClickListener(null);
    expandView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
