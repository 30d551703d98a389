package com.gardavio.android.armada.impl;

import android.view.View;

import app.core.AspectRunner;
import app.core.common.util.ButtonClickClosure;
import app.core.JoinPointFactory;
import app.core.common.util.JoinPointInfo;

public final class ArmadaCarrierActivity$ButtonClickListener
    implements View.OnClickListener {

  final ArmadaCarrierActivity activity;

  final String action;

  @Override
  public final void onClick(View p1) {
    JoinPointInfo joinPoint = JoinPointFactory.
            makeJoinPoint(staticPart, this, this, p1);
    AspectRunner.getInstance()
            .run(new ButtonClickClosure(new Object[] { this, p1, joinPoint })
            .linkClosureAndJoinPoint(69648));
  }

  /* package */ ArmadaCarrierActivity$ButtonClickListener(ArmadaCarrierActivity activity, String action) {
    super();
    this.activity = activity;
    this.action = action;
  }

  private static JoinPointInfo.StaticInfo staticPart;

  static {
    initJoinPoint();
  }

  private static void initJoinPoint() {
    JoinPointFactory factory = new JoinPointFactory("Pd",
            ArmadaCarrierActivity$ButtonClickListener.class);
    staticPart = factory.
            makeStaticPart("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.gardavio.android.armada.impl.ArmadaCarrierActivity$c",
                            "android.view.View", "arg0", "", "void"), 86);
  }

  public static final void handleClick(ArmadaCarrierActivity$ButtonClickListener $this, View v, JoinPointInfo jp) {
    ArmadaCarrierActivity.trackActionFor($this.activity,
            ($this.action));
    $this.activity.finish();
  }
}
