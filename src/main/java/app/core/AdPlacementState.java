/*
 * Holds the callbacks and views of one placement's ad show. The three delegating callbacks, the
 * listener and the ad view source are held strongly. The context, material view, ad view and
 * container are held through weak references, so this state does not keep them alive, and their
 * getters return null once the referent is collected or was never set. release detaches the
 * delegating callbacks, drops the strong references, clears the weak ones and sets adId to -1.
 */
package app.core;

import android.content.Context;
import android.view.ViewGroup;

import com.gardavio.android.armada.compat.ArmadaViewCompat;
import com.dorvitec.business.func.fluyt.WKBaseMaterialViewCompat;

import java.lang.ref.WeakReference;
import kotlin.jvm.internal.Intrinsics;

public final class AdPlacementState {
  /**
   * Becomes -1 after release.
   */
  private int adId;

  private ViewController.Callback2 listener;

  private  WeakReference<ArmadaViewCompat> adView;

  private DelegatingShowCallback adFirstLayer;

  private DelegatingCloseCallback adSecondLayer;

  private AdViewSource adCallback;

  private DelegatingCallback task;

  private WeakReference<WKBaseMaterialViewCompat> materialView;

  private WeakReference<Context> contextRef;

  private WeakReference<ViewGroup> containerRef;

  public AdPlacementState(int adId, DelegatingShowCallback adFirstLayer, DelegatingCloseCallback adSecondLayer, ViewController.Callback2 listener) {
    super();
    this.adId = adId;
    this.adFirstLayer = adFirstLayer;
    this.adSecondLayer = adSecondLayer;
    this.listener = listener;
  }


  public final DelegatingShowCallback getAdFirstLayer() {
    return this.adFirstLayer;
  }
  public final DelegatingCloseCallback getAdSecondLayer() {
    return this.adSecondLayer;
  }
  public final AdViewSource getAdCallback() {
    return this.adCallback;
  }
  public final void setAdCallback(AdViewSource adCallback) {
    this.adCallback = adCallback;
  }
  /**
   * Casts the stored DelegatingCallback, so a ClassCastException follows if the task does not also
   * implement LoadProgressCallback.
   */
  public final LoadProgressCallback getTask() {
    return (LoadProgressCallback)this.task;
  }
  public final WKBaseMaterialViewCompat getMaterialView() {
    return this.materialView != null ? this.materialView.get() :  null;
  }
  public final void setMaterialView(WKBaseMaterialViewCompat materialView) {
    // Each call wraps the view in a new WeakReference, replacing the old one without clearing it.
    this.materialView = new WeakReference<>(materialView);
  }
  public final Context getContext() {
    return this.contextRef != null ? this.contextRef.get() :  null;
  }
  public final void setContext(Context context) {
    this.contextRef = new WeakReference<>(context);
  }
  public final void setTask(DelegatingCallback task) {
    // Null is rejected here; release is the way to drop the task.
    Intrinsics.checkNotNullParameter(task, StringDecoder.decode(""));
    this.task = task;
  }
  /**
   * Unchecked cast to the type the caller expects, so a mismatch surfaces as a ClassCastException
   * at the call site.
   */
  public final <T extends ViewController.Callback2> T getListener() {
    return (T) this.listener;
  }
  /**
   * clearDelegate is called on each delegating callback before its field is nulled, since other
   * code may still hold that callback object. The weak references are cleared in place rather than
   * nulled, so getContext and getMaterialView return null afterwards.
   */
  public final void release() {
    this.adId = -1;

    this.listener = null;

    if (this.adFirstLayer != null) {
      DelegatingShowCallback firstLayer = this.adFirstLayer;
      if (firstLayer == null) {
        Intrinsics.throwNpe();
      }
      firstLayer.clearDelegate();
      this.adFirstLayer = null;
    }

    if (this.adSecondLayer != null) {
      DelegatingCloseCallback secondLayer = this.adSecondLayer;
      if (secondLayer == null) {
        Intrinsics.throwNpe();
      }

      secondLayer.clearDelegate();
      this.adSecondLayer = null;
    }

    if (this.task != null) {
      DelegatingCallback currentTask = this.task;
      if (currentTask == null) {
        Intrinsics.throwNpe();
      }

      currentTask.clearDelegate();
      this.task = null;
    }

    if (this.contextRef != null) {
      WeakReference<Context> context = this.contextRef;
      if (context == null) {
        Intrinsics.throwNpe();
      }
      context.clear();
    }

    if (this.adView != null) {
      WeakReference<ArmadaViewCompat> view = this.adView;
      if (view == null) {
        Intrinsics.throwNpe();
      }

      view.clear();
    }

    if (this.materialView != null) {
      WeakReference<WKBaseMaterialViewCompat> material = this.materialView;
      if (material == null) {
        Intrinsics.throwNpe();
      }
      material.clear();
    }

    if (this.adCallback != null) {
      this.adCallback = null;
    }

    if (this.containerRef != null) {
      WeakReference<ViewGroup> container = this.containerRef;
      if (container == null) {
        Intrinsics.throwNpe();
      }
      container.clear();
    }
  }
}
