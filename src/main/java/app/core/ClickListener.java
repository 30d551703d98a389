package app.core;

import android.view.View;

// Click listener whose handler runs through the around advice of ClickAspect.
final class ClickListener implements View.OnClickListener {

  final NativeAdViewHolder2 holder;

  ClickListener(NativeAdViewHolder2 holder) {
    this.holder = holder;
  }

  private static AspectJoinPoint.StaticInfo signature = null;

  static {
    initSignature();
  }

  private static void initSignature() {
    JoinPointFactory factory = new JoinPointFactory("Pd", ClickListener.class);
    signature = factory.makeJoinPoint("method-execution", factory.makeMethodSignature("11", "onClick", "com.gardavio.android.armada.impl.d.c$a", "android.view.View", "arg0", "", "void"), 45);
  }

  static final void handleClick(ClickListener clickListener, View arg0, AspectJoinPoint joinPoint) {
      NativeAdViewHolder2.getSource(clickListener.holder).onClick();
      clickListener.holder.notifyClicked();
  }

  @Override
  public final void onClick(View arg0) {
    AspectJoinPoint joinPoint = JoinPointFactory.createJoinPoint(signature, this, this, arg0);
    ClickAspect aspect = ClickAspect.getInstance();
    Object[] args = {this, arg0, joinPoint};
    aspect.aroundClick(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
  }
}
