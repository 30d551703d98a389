/*
 * Wires the home fragment's fields to views in its layout and routes clicks from five views to the
 * fragment's onClick. The constructor looks up each view by id and assigns it to the target field.
 * For each clickable view it also keeps a private reference and installs a debouncing click
 * listener. unbind reverses this: it clears every target field and removes the listeners through
 * the kept references. It can run only once per binding.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPRoundImageView;
import workout.fit.health.abs.fat.muscle.view.FPRoundProgressView;

public class FPHomeFragment_ViewBinding implements Unbinder {
  private FPHomeFragment target;

  /**
   * Kept only so unbind can remove the click listeners. The listeners capture target, so leaving
   * them set would keep the fragment reachable from its views.
   */
  private View habitDrinkView;
  private View habitSedentaryView;
  private View customRootView;
  private View customProgressView;
  private View clickTargetView;

  public FPHomeFragment_ViewBinding(final FPHomeFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if its id is missing from source or the view has
    // another type, so the layout must provide every id below.
    target.mTvKcal = Utils.findRequiredViewAsType(source, R.id.np, StringDecoder.decode(""), TextView.class);
    target.mTvMin = Utils.findRequiredViewAsType(source, R.id.nz, StringDecoder.decode(""), TextView.class);
    target.mTvDays = Utils.findRequiredViewAsType(source, R.id.n6, StringDecoder.decode(""), TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.j8, StringDecoder.decode(""), RecyclerView.class);
    // Reused for each clickable lookup; its value is copied into a field before the next
    // reassignment overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.he, StringDecoder.decode(""));
    target.mHabitDrink = view;
    habitDrinkView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before they reach doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, so the clicked view passed in is the only thing
        // that tells them apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hf, StringDecoder.decode(""));
    target.mHabitSedentary = view;
    habitSedentaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvDrink = Utils.findRequiredViewAsType(source, R.id.ne, StringDecoder.decode(""), TextView.class);
    target.mTvSedentary = Utils.findRequiredViewAsType(source, R.id.oj, StringDecoder.decode(""), TextView.class);
    target.mTvWalk = Utils.findRequiredViewAsType(source, R.id.p4, StringDecoder.decode(""), TextView.class);
    target.mProgressDrink = Utils.findRequiredViewAsType(source, R.id.eq, StringDecoder.decode(""), FPRoundProgressView.class);
    target.mProgressSedentary = Utils.findRequiredViewAsType(source, R.id.er, StringDecoder.decode(""), FPRoundProgressView.class);
    target.mProgressWalk = Utils.findRequiredViewAsType(source, R.id.et, StringDecoder.decode(""), FPRoundProgressView.class);
    view = Utils.findRequiredView(source, R.id.cb, StringDecoder.decode(""));
    // Looked up once as a plain View and then cast, because the same object serves both as the
    // typed field and as the holder of the listener.
    target.mCustomRoot = Utils.castView(view, R.id.cb, StringDecoder.decode(""), ConstraintLayout.class);
    customRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCustomTitle = Utils.findRequiredViewAsType(source, R.id.n4, StringDecoder.decode(""), TextView.class);
    target.mCustomCourseInfo = Utils.findRequiredViewAsType(source, R.id.n2, StringDecoder.decode(""), TextView.class);
    target.mCustomCourseIV = Utils.findRequiredViewAsType(source, R.id.jh, StringDecoder.decode(""), FPRoundImageView.class);
    view = Utils.findRequiredView(source, R.id.n3, StringDecoder.decode(""));
    target.mCustomProgress = Utils.castView(view, R.id.n3, StringDecoder.decode(""), TextView.class);
    customProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlCompleted = Utils.findRequiredViewAsType(source, R.id.ha, StringDecoder.decode(""), LinearLayout.class);
    // Bound as a plain ViewGroup, so only ViewGroup members are available through
    // mCustomCourseDoneMask.
    target.mCustomCourseDoneMask = Utils.findRequiredViewAsType(source, R.id.cd, StringDecoder.decode(""), ViewGroup.class);
    target.mCustomNextCourseTitle = Utils.findRequiredViewAsType(source, R.id.o2, StringDecoder.decode(""), TextView.class);
    target.m7DayRecyleView = Utils.findRequiredViewAsType(source, R.id.jp, StringDecoder.decode(""), RecyclerView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.ip, StringDecoder.decode(""), ProgressBar.class);
    // This view only takes clicks and gets no target field, so clickTargetView is the only
    // reference to it here.
    view = Utils.findRequiredView(source, R.id.hg, StringDecoder.decode(""));
    clickTargetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FPHomeFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
    this.target = null;

    // Clears every field the constructor set, so the fragment holds no views after unbind.
    target.mTvKcal = null;
    target.mTvMin = null;
    target.mTvDays = null;
    target.mRecyclerView = null;
    target.mHabitDrink = null;
    target.mHabitSedentary = null;
    target.mTvDrink = null;
    target.mTvSedentary = null;
    target.mTvWalk = null;
    target.mProgressDrink = null;
    target.mProgressSedentary = null;
    target.mProgressWalk = null;
    target.mCustomRoot = null;
    target.mCustomTitle = null;
    target.mCustomCourseInfo = null;
    target.mCustomCourseIV = null;
    target.mCustomProgress = null;
    target.mLlCompleted = null;
    target.mCustomCourseDoneMask = null;
    target.mCustomNextCourseTitle = null;
    target.m7DayRecyleView = null;
    target.mLoadingView = null;

    // Each kept view loses its listener before its reference is dropped; this relies on the
    // constructor having set all five.
    habitDrinkView.setOnClickListener(null);
    habitDrinkView = null;
    habitSedentaryView.setOnClickListener(null);
    habitSedentaryView = null;
    customRootView.setOnClickListener(null);
    customRootView = null;
    customProgressView.setOnClickListener(null);
    customProgressView = null;
    clickTargetView.setOnClickListener(null);
    clickTargetView = null;
  }
}
