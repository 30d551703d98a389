/*
 * Routes every click on a CmsNativeAd through AspectRunner's around advice. onClick builds a join
 * point from a signature made once in the static initializer. It packs it with the listener and
 * view into an OnClickClosure, whose run calls handleClick. That forwards the click to the ad's
 * source, then notifies the holder.
 */
package app.core;

import android.view.View;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// Click listener whose handler runs through the around advice of AspectRunner.
final class ClickListener implements View.OnClickListener {

  final CmsNativeAd holder;

  ClickListener(CmsNativeAd holder) {
    this.holder = holder;
  }

  private static JoinPoint.StaticPart signature = null;

  static {
    initSignature();
  }

  private static void initSignature() {
    Factory factory = new Factory("Pd", ClickListener.class);
    signature = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "com.gardavio.android.armada.impl.d.c$a", "android.view.View", "arg0", "", "void"), 45);
  }

  static final void handleClick(ClickListener clickListener, View arg0, JoinPoint joinPoint) {
      CmsNativeAd.getSource(clickListener.holder).onClick();
      clickListener.holder.notifyDismissed();
  }

  @Override
  public final void onClick(View arg0) {
    JoinPoint joinPoint = Factory.makeJP(signature, this, this, arg0);
    AspectRunner aspect = AspectRunner.aspectOf();
    // Order must match OnClickClosure.run, which casts state[0], state[1] and state[2] as
    // listener, view and join point.
    Object[] args = {this, arg0, joinPoint};
    aspect.aroundClick(new OnClickClosure(args).linkClosureAndJoinPoint(69648));
  }
}
