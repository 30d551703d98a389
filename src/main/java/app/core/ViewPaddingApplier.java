/*
 * Adjusts a view's horizontal spacing according to the ad content it shows. Content that is an
 * AdLifecycleListener gets zero left and right padding and margins; any other content gets back
 * the spacing captured on the first call. applyPadding and applyPaddingAlt each keep their own
 * snapshot, so they do not share remembered values. Margins are written back only when they
 * differ, which avoids needless setLayoutParams calls and the relayout each one requests.
 */
package app.core;

import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;

/**
 * Strips or restores the horizontal padding and margins of a view depending on the kind of
 * {@link NativeAdContent} shown in it. The first values seen are remembered and restored later.
 */
public final class ViewPaddingApplier {

  /**
   * Captured once and never refreshed. The left and right fields hold the start and end padding.
   */
  private Rect originalPadding;
  private Rect originalMargins;
  /**
   * Kept apart from the first pair so that applyPaddingAlt restores only the values it captured
   * itself.
   */
  private Rect originalPaddingAlt;
  private Rect originalMarginsAlt;

  public final void applyPadding(View view, NativeAdContent adResult) {
    Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(adResult, StringDecoder.decode(""));

    // Capture happens on the first call, whatever the content type. If the view's spacing was
    // already stripped at that point, zero becomes the value that is restored later.
    if (originalPadding == null) {
      Rect rect = new Rect();
      rect.left = ViewCompat.getPaddingStart(view);
      rect.right = ViewCompat.getPaddingEnd(view);
      rect.top = view.getPaddingTop();
      rect.bottom = view.getPaddingBottom();
      originalPadding = rect;
    }

    if (originalMargins == null) {
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      // Throws if the view has no layout params yet.
      Intrinsics.checkNotNull(lp, StringDecoder.decode(""));
      originalMargins = marginsOf(lp);
    }

    if (adResult instanceof AdLifecycleListener) {
      // Keeps the view's current vertical padding rather than the captured values.
      view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      if (lp instanceof ViewGroup.MarginLayoutParams) {
        // Example: captured margins (16, 8, 16, 8) give the target (0, 8, 0, 8). If the params
        // already match the target, nothing is set.
        Rect target = new Rect(0,
            originalMargins.top,
            0,
            originalMargins.bottom);
        if (!Intrinsics.areEqual(target, marginsOf(lp))) {
          ((ViewGroup.MarginLayoutParams) lp).setMargins(0, originalMargins.top, 0, originalMargins.bottom);
          view.setLayoutParams(lp);
        }
      }
    } else {
      // Restores all four captured paddings, so any vertical padding changed since the capture is
      // reverted as well.
      view.setPadding(
          originalPadding.left,
          originalPadding.top,
          originalPadding.right,
          originalPadding.bottom);
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      // When the params are not MarginLayoutParams, the margins are left untouched.
      if (lp instanceof ViewGroup.MarginLayoutParams && !Intrinsics.areEqual(marginsOf(lp), originalMargins)) {
        ((ViewGroup.MarginLayoutParams) lp).setMargins(
            originalMargins.left,
            originalMargins.top,
            originalMargins.right,
            originalMargins.bottom);
        view.setLayoutParams(lp);
      }
    }
  }

  public final void applyPaddingAlt(View view, NativeAdContent adResult) {
    Intrinsics.checkNotNullParameter(view, StringDecoder.decode(""));
    Intrinsics.checkNotNullParameter(adResult, StringDecoder.decode(""));

    if (originalPaddingAlt == null) {
      originalPaddingAlt = new Rect();
      originalPaddingAlt.left = ViewCompat.getPaddingStart(view);
      originalPaddingAlt.right = ViewCompat.getPaddingEnd(view);
      originalPaddingAlt.top = view.getPaddingTop();
      originalPaddingAlt.bottom = view.getPaddingBottom();
    }

    if (originalMarginsAlt == null) {
      originalMarginsAlt = new Rect();
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      Intrinsics.checkNotNull(lp, StringDecoder.decode(""));
      originalMarginsAlt = marginsOf(lp);
    }

    if (adResult instanceof AdLifecycleListener) {
      view.setPadding(0, view.getPaddingTop(), 0, view.getPaddingBottom());
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      if (lp instanceof ViewGroup.MarginLayoutParams) {
        Rect target = new Rect(
            0,
            originalMarginsAlt.top,
            0,
            originalMarginsAlt.bottom);
        if (!Intrinsics.areEqual(target, marginsOf(lp))) {
          ((ViewGroup.MarginLayoutParams) lp).setMargins(0, originalMarginsAlt.top, 0, originalMarginsAlt.bottom);
          view.setLayoutParams(lp);
        }
      }
    } else {
      view.setPadding(originalPaddingAlt.left,
          originalPaddingAlt.top,
          originalPaddingAlt.right,
          originalPaddingAlt.bottom);
      ViewGroup.LayoutParams lp = view.getLayoutParams();
      if (lp instanceof ViewGroup.MarginLayoutParams && !Intrinsics.areEqual(marginsOf(lp), originalMarginsAlt)) {
        ((ViewGroup.MarginLayoutParams) lp).setMargins(
            originalMarginsAlt.left,
            originalMarginsAlt.top,
            originalMarginsAlt.right,
            originalMarginsAlt.bottom);
        view.setLayoutParams(lp);
      }
    }
  }

  /**
   * Returns an all-zero rect when the params carry no margins, so the captured margins of such a
   * view are all zero.
   */
  private Rect marginsOf(ViewGroup.LayoutParams lp) {
    Rect rect = new Rect();
    if (lp instanceof ViewGroup.MarginLayoutParams) {
      ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) lp;
      rect.left = margin.leftMargin;
      rect.top = margin.topMargin;
      rect.right = margin.rightMargin;
      rect.bottom = margin.bottomMargin;
    }
    return rect;
  }
}
