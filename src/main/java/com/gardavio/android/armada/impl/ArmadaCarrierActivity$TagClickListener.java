package com.gardavio.android.armada.impl;

import android.view.View;

import app.core.AspectRunner;
import app.core.JoinPointFactory;
import app.core.common.util.JoinPointInfo;
import app.core.common.util.TagClickClosure;

public final class ArmadaCarrierActivity$TagClickListener
    implements View.OnClickListener {

  final ArmadaCarrierActivity activity;

  final String action;

  @Override
  public final void onClick(View p1) {
    JoinPointInfo joinPoint = JoinPointFactory.
            makeJoinPoint(staticPart, this, this, p1);
    AspectRunner.getInstance()
            .run(new TagClickClosure(new Object[] { this, p1, joinPoint })
            .linkClosureAndJoinPoint(69648));
  }

  /* package */ ArmadaCarrierActivity$TagClickListener(ArmadaCarrierActivity activity, String action) {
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
            ArmadaCarrierActivity$TagClickListener.class);
    staticPart = factory.
            makeStaticPart("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.gardavio.android.armada.impl.ArmadaCarrierActivity$b",
                            "android.view.View", "arg0", "", "void"), 82);
  }

  public static final void handleClick(ArmadaCarrierActivity$TagClickListener $this, View v, JoinPointInfo jp) {
    ArmadaCarrierActivity.trackActionFor($this.activity,
            ($this.action));
    $this.activity.finish();
  }
}
