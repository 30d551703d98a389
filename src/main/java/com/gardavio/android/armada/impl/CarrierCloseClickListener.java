/*
 * Routes each click through AspectRunner's around-click advice in a CarrierTaskA closure, with
 * handleClick as the body that records the given action for the carrier activity and then finishes
 * it.
 */
package com.gardavio.android.armada.impl;

import android.view.View;

import app.core.AspectRunner;
import app.core.CarrierTaskA;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;

public final class CarrierCloseClickListener
    implements View.OnClickListener {

  final ArmadaCarrierActivity activity;

  /**
   * The action name recorded when the click is handled.
   */
  final String action;

  @Override
  public final void onClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
    AspectRunner.aspectOf()
            .aroundClick(new CarrierTaskA(new Object[] { this, view, joinPoint })
            .linkClosureAndJoinPoint(69648));
  }

  /* package */ CarrierCloseClickListener(ArmadaCarrierActivity activity, String action) {
    super();
    this.activity = activity;
    this.action = action;
  }

  /**
   * Assigned only by initJoinPoint, which runs from the static block below.
   */
  private static JoinPoint.StaticPart staticPart;

  static {
    initJoinPoint();
  }

  private static void initJoinPoint() {
    Factory factory = new Factory("Pd",
            CarrierCloseClickListener.class);
    staticPart = factory.
            makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.gardavio.android.armada.impl.ArmadaCarrierActivity$c",
                            "android.view.View", "arg0", "", "void"), 86);
  }

  public static final void handleClick(CarrierCloseClickListener listener, View v, JoinPoint jp) {
    // The action is recorded before finish() is requested on the activity.
    ArmadaCarrierActivity.trackActionFor(listener.activity,
            (listener.action));
    listener.activity.finish();
  }
}
