package app.core;

public interface ShimmerView2 {
   boolean isActive();

   void setAnimationSetupCallback(ShimmerEffect.AnimationSetupCallback callback);

   void setShimmering(boolean shimmering);
}
