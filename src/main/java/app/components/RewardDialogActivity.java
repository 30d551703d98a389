/*
 * Shows a CustomImageDialog when the activity is launched with the int extra EXTRA_TYPE equal to
 * 1, and finishes at once otherwise. onCreate reads the extra, creates the dialog once, gives it a
 * random type from 1 to 3, shows it and logs an analytics event. The dialog's close listener,
 * RewardClickListener, routes clicks through AspectRunner. Its handleClick shows an ad for themeId
 * when AdGate reports one loaded, requests a new load, logs another event and finishes the
 * activity. onDestroy dismisses the dialog and clears that listener.
 */
package app.components;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import app.core.AdGate;
import app.core.AdManager;
import app.core.ValueFlag;
import app.core.ColorPicker;
import app.core.Analytics;
import app.core.AspectRunner;
import app.core.CoreActivity;
import app.core.CustomImageDialog;
import org.aspectj.runtime.reflect.Factory;
import app.core.StringDecoder;
import app.core.ViewTask;

import java.util.HashMap;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.random.Random;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class RewardDialogActivity extends CoreActivity {
  private final String tag = RewardDialogActivity.class.getSimpleName();
  private Dialog dialog;
  private Integer dialogType;
  /**
   * This is the id taken from ColorPicker index 13, and it is read again before the dialog is
   * shown. The click handler passes it to AdGate and AdManager as the id it checks, shows and
   * loads ads for.
   */
  private int themeId = ColorPicker.INSTANCE.getItemId(13);
  public static final String EXTRA_TYPE = StringDecoder.decode("");
  private HashMap _$_findViewCache;
  public static final RewardDialogActivity.Companion Companion = new RewardDialogActivity.Companion((DefaultConstructorMarker)null);

  /**
   * Gives the nested listener class read access to the private themeId.
   */
  public static final int access$getThemeId$p(RewardDialogActivity activity) {
    return activity.themeId;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.af);
    // Runs after the layout is set, and decides whether to show the dialog or finish straight
    // away.
    this.isActivityRegistered();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Dismissing a dialog that is still visible before the activity goes away keeps its window
    // from outliving the activity.
    Dialog currentDialog = this.dialog;
    if (currentDialog != null && currentDialog.isShowing()) {
      currentDialog.dismiss();
    }

    // Clearing the close listener drops the dialog's reference back to this activity, which it
    // held through RewardClickListener.outer.
    if (this.dialogType != null && this.dialogType == 1 && this.dialog != null) {
      Dialog imageDialog = this.dialog;
      if (imageDialog == null) {
        throw new TypeCastException(StringDecoder.decode(""));
      } else {
        ((CustomImageDialog)imageDialog).setCloseListener(null);
      }
    }
  }

  private final void isActivityRegistered() {
    // getIntExtra returns -1 when the extra is absent. So a launch without the extra, or with any
    // value other than 1, finishes immediately.
    this.dialogType = this.getIntent().getIntExtra(EXTRA_TYPE, -1);
    if (this.dialogType != null && this.dialogType == 1) {
      this.themeId = ColorPicker.INSTANCE.getItemId(13);
      this.initPushToken();
    } else {
      this.finish();
    }
  }

  private final void initPushToken() {
    // The dialog and its listener are created only once per activity, and later calls reuse them.
    if (this.dialog == null) {
      CustomImageDialog imageDialog = new CustomImageDialog(this);
      this.dialog = imageDialog;
      Dialog created = this.dialog;
      if (created == null) {
        throw new TypeCastException(StringDecoder.decode(""));
      }

      ((CustomImageDialog)created).setCloseListener(new RewardDialogActivity.RewardClickListener(this));
    }

    Dialog current;
    // A dialog already on screen is cancelled before it is given a new type and shown again.
    if (this.dialog != null && this.dialog.isShowing()) {
      current = this.dialog;
      if (current != null) {
        current.cancel();
      }
    }

    // Pick one of the three dialog types at random.
    switch(RangesKt.random(new IntRange(1, 3), (Random)Random.Default)) {
      // The draw includes both 1 and 3, and the drawn number is passed unchanged to setType; for
      // example, a draw of 2 gives setType(2).
      case 1:
        current = this.dialog;
        if (current == null) {
          throw new TypeCastException(StringDecoder.decode(""));
        }

        ((CustomImageDialog)current).setType(1);
        break;
      case 2:
        current = this.dialog;
        if (current == null) {
          throw new TypeCastException(StringDecoder.decode(""));
        }

        ((CustomImageDialog)current).setType(2);
        break;
      case 3:
        current = this.dialog;
        if (current == null) {
          throw new TypeCastException(StringDecoder.decode(""));
        }

        ((CustomImageDialog)current).setType(3);
        break;
      default:
        break;
    }

    // The dialog is shown only after its type is set, so it first appears with the chosen type.
    if (this.dialog != null) {
      this.dialog.show();
    }

    // Logs one analytics event, with a single parameter pair, each time the dialog is shown.
    String eventName = StringDecoder.decode("");
    Map<String, Object> params = new HashMap<>();
    params.put(StringDecoder.decode(""), StringDecoder.decode(""));
    Analytics.trackEventWithParams(eventName, (Map)params);
  }

  @Override
  public View findViewCached(int viewId) {
    // The view cache is created on the first lookup and maps view ids to the views found for them.
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(viewId);
    // On a miss the view is looked up and cached even if findViewById returns null. A null entry
    // then reads as a miss, so the next call looks it up again.
    if (view == null) {
      view = this.findViewById(viewId);
      this._$_findViewCache.put(viewId, view);
    }

    return view;
  }

  public static final class RewardClickListener implements View.OnClickListener {
    /**
     * This is built once in the static initializer and reused to create each click's join point.
     */
    private static JoinPoint.StaticPart clickJoinPoint = null;
    final RewardDialogActivity outer;

    static {
      initJoinPoints();
    }

    RewardClickListener(RewardDialogActivity activity) {
      this.outer = activity;
    }

    private static void initJoinPoints() {
      // Describes onClick as a method-execution join point, carrying the signature strings the
      // aspect runtime receives.
      Factory factory = new Factory("FPDialogActivity.kt", RewardDialogActivity.RewardClickListener.class);
      clickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "workout.fit.health.abs.fat.muscle.activity.FPDialogActivity$showRewardDialog$1", "android.view.View", "it", "", "void"), 83);
    }

    public static final void handleClick(RewardClickListener subjectReceiver, View view, JoinPoint joinPoint) {
      // An ad is shown only if AdGate already has one loaded for themeId; in either case a fresh
      // load is requested next.
      if (AdGate.INSTANCE.isLoaded(RewardDialogActivity.access$getThemeId$p(subjectReceiver.outer))) {
        AdManager.INSTANCE.showBannerAdSimple(Integer.valueOf(RewardDialogActivity.access$getThemeId$p(subjectReceiver.outer)));
      }

      // Mask 6 marks the second and third parameters of loadAds as defaulted, and mask 2 marks
      // createDefault's boolean argument the same way.
      AdGate.loadAds$default(AdGate.INSTANCE, new ValueFlag[]{ValueFlag.ValueFlagFactory.createDefault(ValueFlag.FACTORY, RewardDialogActivity.access$getThemeId$p(subjectReceiver.outer), false, 2, null)}, null, null, 6, null);
      String eventName = StringDecoder.decode("");
      Map<String, Object> params = new HashMap<>();
      params.put(StringDecoder.decode(""), StringDecoder.decode(""));
      Analytics.trackEventWithParams(eventName, (Map)params);
      // Finishing the activity here also triggers onDestroy, which dismisses the dialog and clears
      // this listener.
      subjectReceiver.outer.finish();
    }

    // The click is routed through the aspect, whose closure ends in handleClick.
    @Override
    public final void onClick(View view) {
      // The join point uses this listener as both this and target, and the clicked view as its
      // only argument.
      JoinPoint joinPoint = Factory.makeJP(clickJoinPoint, this, this, view);
      AspectRunner runner = AspectRunner.aspectOf();
      Object[] closureArgs = {this, view, joinPoint};
      // The closure array holds the listener, the view and the join point in that order, which
      // matches handleClick's parameters.
      runner.aroundClick(new ViewTask(closureArgs).linkClosureAndJoinPoint(69648));
    }
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
