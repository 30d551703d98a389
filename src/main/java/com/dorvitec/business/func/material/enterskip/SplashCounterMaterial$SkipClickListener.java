package com.dorvitec.business.func.material.enterskip;

import android.view.View;

import app.core.AppHolder;
import app.core.AspectRunner;
import app.core.JoinPoint;
import app.core.JoinPointFactory;
import app.core.LibraryActionTask;
import app.core.TrackEvents;

public final class SplashCounterMaterial$SkipClickListener implements View.OnClickListener {
   private static JoinPoint.StaticPart joinPoint = null;
   final SplashCounterMaterial material;

   private static void initJoinPoints() {
      JoinPointFactory factory;
      joinPoint = (factory = new JoinPointFactory("SplashCounterMaterial.kt", SplashCounterMaterial$SkipClickListener.class))
            .makeStaticPart("method-execution",
            factory.makeMethodSignature("11", "onClick", "com.dorvitec.business.func.material.enterskip.SplashCounterMaterial$initView$1",
            "android.view.View", "v", "", "void"), 148);
   }

   SplashCounterMaterial$SkipClickListener(SplashCounterMaterial material) {
      this.material = material;
   }

   @Override
   public final void onClick(View view) {
      JoinPoint point = JoinPointFactory.makeJoinPoint(joinPoint, this, this, view);
      AspectRunner runner = AspectRunner.getInstance();
      Object[] args = new Object[]{this, view, point};
      runner.run((new LibraryActionTask(args)).linkClosureAndJoinPoint(69648));
   }

   static {
      initJoinPoints();
   }

   public static final void handleSkipClick(SplashCounterMaterial$SkipClickListener listener, View view, JoinPoint point) {
      SplashCounterMaterial.access$notifyCallback(listener.material);
      AppHolder.services.getEventTracker().trackEvent(TrackEvents.Companion.skipClickEvent());
   }
}
