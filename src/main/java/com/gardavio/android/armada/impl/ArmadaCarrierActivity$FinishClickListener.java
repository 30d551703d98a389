package com.gardavio.android.armada.impl;

import android.view.View;

import app.core.AspectRunner;
import app.core.common.util.FinishClickClosure;
import app.core.JoinPointFactory;
import app.core.common.util.JoinPointInfo;
import app.core.common.util.StringDecoder;

public final class ArmadaCarrierActivity$FinishClickListener
    implements View.OnClickListener {

  final ArmadaCarrierActivity activity;

  @Override
  public final void onClick(View p1) {
    JoinPointInfo joinPoint = JoinPointFactory.
            makeJoinPoint(staticPart, this, this, p1);
    AspectRunner.getInstance()
            .run(new FinishClickClosure(new Object[] { this, p1, joinPoint })
            .linkClosureAndJoinPoint(69648));
  }

  /* package */ ArmadaCarrierActivity$FinishClickListener(ArmadaCarrierActivity activity) {
    super();
    this.activity = activity;
  }

  private static JoinPointInfo.StaticInfo staticPart;

  static {
    initJoinPoint();
  }

  private static void initJoinPoint() {
    JoinPointFactory factory = new JoinPointFactory("Pd",
            ArmadaCarrierActivity$FinishClickListener.class);
    staticPart = factory.
            makeStaticPart("method-execution",
                    factory.makeMethodSig("11", "onClick", "com.gardavio.android.armada.impl.ArmadaCarrierActivity$d",
                            "android.view.View", "arg0", "", "void"), 98);
  }

  public static final void handleClick(ArmadaCarrierActivity$FinishClickListener $this, View v, JoinPointInfo jp) {
    ArmadaCarrierActivity.trackActionFor($this.activity,
            StringDecoder
                    .decode(""));
    $this.activity.finish();
  }
}
