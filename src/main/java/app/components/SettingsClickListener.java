/*
 * Handles clicks on the settings back icon. onClick does not act directly: it builds an AspectJ
 * join point and hands the listener, view and join point to AspectRunner's around-click advice.
 * handleClick takes those same three values and does the work: it returns to general settings when
 * the habit fragment is visible, and otherwise finishes the activity.
 */
package app.components;

import android.view.View;

import app.core.AspectRunner;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import app.core.ViewActionTask;

public final class SettingsClickListener implements android.view.View.OnClickListener {
   private static JoinPoint.StaticPart onClickStaticPart = null;

   static {
      // The static join point part is built once, when the class loads, and is shared by every
      // click.
      initStaticPart();
   }

   SettingsClickListener(SettingsActivity activity) {
      this.activity = activity;
   }

   private static void initStaticPart() {
      Factory factory = new Factory("SettingsActivity.kt", SettingsClickListener.class);
      onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onClick", "workout.fit.health.abs.fat.muscle.activity.SettingsActivity$initListeners$1", "android.view.View", "it", "", "void"), 40);
   }

   @Override
   public final void onClick(View view) {
      // Each click gets a fresh join point that carries this listener and the clicked view.
      JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
      AspectRunner runner = AspectRunner.aspectOf();
      Object[] args = {this, view, joinPoint};
      runner.aroundClick(new ViewActionTask(args).linkClosureAndJoinPoint(69648));
   }

   public static final void handleClick(SettingsClickListener listener, View view, JoinPoint joinPoint) {
      // This uses the same visibility test as the activity's back-key handling, so the icon and
      // the back key behave alike.
      if (SettingsActivity.isHabitFragmentVisible(listener.activity)) {
         SettingsActivity.showSettings(listener.activity);
      } else {
         listener.activity.finish();
      }

   }

   final SettingsActivity activity;
}
