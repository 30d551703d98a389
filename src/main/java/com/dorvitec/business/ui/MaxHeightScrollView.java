/*
 * A ScrollView whose height is capped at the maxHeight style attribute, read once in the
 * constructor. -1 means no cap, and the parent's height spec is then used unchanged.
 */
package com.dorvitec.business.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ScrollView;

import app.core.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MaxHeightScrollView extends ScrollView {
   private float maxHeight;

   @Override
   protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      if (this.maxHeight != -1.0F) {
         // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so with maxHeight 300 the view measures at
         // most 300 pixels tall, whatever the parent offered.
         heightMeasureSpec = MeasureSpec.makeMeasureSpec((int)this.maxHeight, Integer.MIN_VALUE);
      }

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
   }

   public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // -1 is the "no cap" value, and also the fallback when the attribute is absent.
      this.maxHeight = -1.0F;
      TypedArray values = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView, defStyleAttr, 0);
      this.maxHeight = values.getDimension(R.styleable.MaxHeightScrollView_maxHeight, -1.0F);
      values.recycle();
   }

   // Bits in mask select the default for attrs (2) and defStyleAttr (4)
   public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public MaxHeightScrollView(Context context, AttributeSet attrs) {
      // Mask 4 sets defStyleAttr to 0 and keeps attrs.
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   public MaxHeightScrollView(Context context) {
      // Mask 6 sets both bits, so attrs becomes null and defStyleAttr becomes 0.
      this(context, null, 0, 6, (DefaultConstructorMarker)null);
   }
}
