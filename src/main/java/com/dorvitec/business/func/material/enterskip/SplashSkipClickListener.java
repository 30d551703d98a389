/*
 * Handles the splash counter's skip control. Each click is routed through AspectRunner's
 * around-click advice inside a SplashCounterTask, and handleSkipClick is the body that notifies
 * the material's callback and then logs the skip-click event.
 */
package com.dorvitec.business.func.material.enterskip;

import android.view.View;

import app.core.AppHolder;
import app.core.AspectRunner;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.SplashCounterTask;
import app.core.EventNames;

public final class SplashSkipClickListener implements View.OnClickListener {
   /**
    * Set by initJoinPoints from the static block, which runs after this null initializer.
    */
   private static JoinPoint.StaticPart joinPoint = null;
   final SplashCounterMaterial material;

   private static void initJoinPoints() {
      Factory factory;
      joinPoint = (factory = new Factory("SplashCounterMaterial.kt", SplashSkipClickListener.class))
            .makeSJP("method-execution",
            factory.makeMethodSig("11", "onClick", "com.dorvitec.business.func.material.enterskip.SplashCounterMaterial$initView$1",
            "android.view.View", "v", "", "void"), 148);
   }

   SplashSkipClickListener(SplashCounterMaterial material) {
      this.material = material;
   }

   @Override
   public final void onClick(View view) {
      JoinPoint point = Factory.makeJP(joinPoint, this, this, view);
      AspectRunner runner = AspectRunner.aspectOf();
      // The closure expects this listener, the view and the join point, in this order.
      Object[] args = new Object[]{this, view, point};
      runner.aroundClick((new SplashCounterTask(args)).linkClosureAndJoinPoint(69648));
   }

   static {
      initJoinPoints();
   }

   public static final void handleSkipClick(SplashSkipClickListener listener, View view, JoinPoint point) {
      // The material's callback is told first, and the analytics event is logged after it.
      SplashCounterMaterial.access$notifyCallback(listener.material);
      AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getSkipClickEvent());
   }
}
