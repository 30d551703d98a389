/*
 * Paints a moving highlight band over a view. It puts a three-stop LinearGradient shader on the
 * view's Paint and translates it horizontally. start builds the gradient from the view's current
 * height and installs it; only on the first call does it pass the view to the registered
 * AnimationSetupCallback, so outside code can drive the offset. setOffset invalidates the view,
 * and updateShader then applies the offset while shimmering is true or removes the shader when it
 * is false.
 */
package app.core;

import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ShimmerEffect {
   private static int baseColor;
   public static final ShimmerEffect.Companion Companion;
   private static int highlightColor;
   private ShimmerEffect.AnimationSetupCallback animationCallback;
   private float offset;
   private final Paint paint;
   private LinearGradient gradient;
   private final Matrix matrix;
   private boolean shimmering;
   private boolean started;
   private final View view;

   static {
      // Colors are Android ARGB ints; the base color is used at both ends of the gradient and the
      // highlight in the middle.
      baseColor = 301989887;
      highlightColor = -1996488705;
      ShimmerEffect.Companion companion = new ShimmerEffect.Companion(null);
      Companion = companion;
      highlightColor = -1996488705;
      baseColor = 301989887;
   }

   public ShimmerEffect(View view, Paint paint) {
      Intrinsics.checkNotNull(view, StringDecoder.decode(""));
      Intrinsics.checkNotNull(paint, StringDecoder.decode(""));
      this.view = view;
      this.paint = paint;
      this.matrix = new Matrix();
   }

   public final float getOffset() {
      return this.offset;
   }

   public final boolean isShimmering() {
      return this.shimmering;
   }

   public final boolean isStarted() {
      return this.started;
   }

   public final void setAnimationSetupCallback(ShimmerEffect.AnimationSetupCallback callback) {
      Intrinsics.checkNotNull(callback, StringDecoder.decode(""));
      this.animationCallback = callback;
   }

   public final void setOffset(float offset) {
      this.offset = offset;
      this.view.invalidate();
   }

   public final void setShimmering(boolean shimmering) {
      this.shimmering = shimmering;
   }

   public final void start() {
      // The gradient is rebuilt on every call, so calling start again after a resize picks up the
      // new height, while the callback still fires only once.
      this.updateGradient();
      if(!this.started) {
         this.started = true;
         ShimmerEffect.AnimationSetupCallback callback = this.animationCallback;
         if(callback != null) {
            callback.onAnimationSetup(this.view);
         }
      }

   }

   public final void updateShader() {
      if(this.shimmering) {
         // Reinstalls the gradient when an earlier non-shimmering pass cleared the shader; if
         // start was never called, gradient is null and no shader is set.
         if(this.paint.getShader() == null) {
            Paint targetPaint = this.paint;
            LinearGradient currentGradient = this.gradient;
            targetPaint.setShader((Shader)currentGradient);
         }

         Matrix translation = this.matrix;
         // The band moves twice the offset; e.g. an offset of 50 translates the gradient by 100
         // pixels along x.
         float distance = this.offset * 2.0F;
         translation.setTranslate(distance, 0.0F);
         LinearGradient currentGradient = this.gradient;
         if(currentGradient != null) {
            currentGradient.setLocalMatrix(this.matrix);
         }
      } else {
         this.paint.setShader(null);
      }

   }

   private final void updateGradient() {
      // For view height h the gradient runs from (-h, 0) to (0, h), a diagonal band; CLAMP extends
      // the base color beyond both ends.
      LinearGradient newGradient = new LinearGradient((float)(-this.view.getHeight()), 0.0F, 0.0F, (float)this.view.getHeight(), new int[]{baseColor, highlightColor, baseColor}, new float[]{0.0F, 0.5F, 1.0F}, Shader.TileMode.CLAMP);
      this.gradient = newGradient;
      Paint targetPaint = this.paint;
      LinearGradient currentGradient = this.gradient;
      targetPaint.setShader((Shader)currentGradient);
   }

   public interface AnimationSetupCallback {
      void onAnimationSetup(View view);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
