/*
 * Routes each click through AspectRunner's around-click advice in a CarrierTaskB closure, with
 * handleClick as the body that records an action for the carrier activity and then finishes it.
 */
package com.gardavio.android.armada.impl;

import android.view.View;

import app.core.AspectRunner;
import app.core.CarrierTaskB;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.lang.JoinPoint;
import app.core.StringDecoder;

public final class CarrierFinishClickListener
    implements View.OnClickListener {

  /**
   * The activity whose action is tracked and which the click finishes.
   */
  final ArmadaCarrierActivity activity;

  @Override
  public final void onClick(View view) {
    JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, view);
    AspectRunner.aspectOf()
            .aroundClick(new CarrierTaskB(new Object[] { this, view, joinPoint })
            .linkClosureAndJoinPoint(69648));
  }

  /* package */ CarrierFinishClickListener(ArmadaCarrierActivity activity) {
    super();
    this.activity = activity;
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
            CarrierFinishClickListener.class);
    staticPart = factory.
            makeSJP("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.gardavio.android.armada.impl.ArmadaCarrierActivity$d",
                            "android.view.View", "arg0", "", "void"), 98);
  }

  public static final void handleClick(CarrierFinishClickListener listener, View v, JoinPoint jp) {
    // Here the tracked action comes from StringDecoder rather than from a constructor argument,
    // and it is recorded before finish() is requested.
    ArmadaCarrierActivity.trackActionFor(listener.activity,
            StringDecoder
                    .decode(""));
    listener.activity.finish();
  }
}
