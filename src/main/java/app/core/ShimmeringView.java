/*
 * Lets ShimmerAnimator check readiness, defer its sweep and switch shimmering.
 */
package app.core;

public interface ShimmeringView {
   boolean isActive();

   void setAnimationSetupCallback(ShimmerEffect.AnimationSetupCallback callback);

   void setShimmering(boolean shimmering);
}
