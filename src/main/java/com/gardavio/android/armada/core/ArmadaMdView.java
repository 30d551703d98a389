/*
 * A ViewGroup that hosts one native ad's media view, scaled to an aspect ratio and centered, over
 * a loading image and under an ad tag overlay. setNativeAd builds the children in a fixed order
 * (loading image, media view, tag layout) and stores the ratios that onMeasure and onLayout use to
 * size the media as fit-inside (fitType 0) or fill-and-crop. draw goes through an offscreen mask
 * to round selected corners when the media is visible and a radius is set. mediaStyle must be set
 * before setNativeAd, fitType before the next layout, and release frees the media, bitmaps and
 * icon image.
 */
package com.gardavio.android.armada.core;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.core.AdContainerView;
import app.core.AdEventListener;
import app.core.NativeAdContent;
import app.core.AdViewHandle;
import app.core.BlurRequest;
import app.core.NativeAdCard;
import app.core.NativeAdView;
import app.core.R;
import app.core.RequestWrapper;
import app.core.StatusCodes;
import app.core.StringDecoder;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class ArmadaMdView extends ViewGroup implements AdContainerView {
	static final KProperty[] $localDelegatedFields = new KProperty[] { (KProperty) Reflection.property1( new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ArmadaMdView.class), StringDecoder.decode(""), StringDecoder.decode(""))) };
	private float cornerRadius;
	private boolean cornerOnLeftTop;
	private boolean cornerOnRightTop;
	private boolean cornerOnLeftBottom;
	private boolean cornerOnRightBottom;
	private Bitmap contentBitmap;
	private Bitmap maskBitmap;
	private ArmadaLoadingView loadingView;
	private RelativeLayout adTagLayout;
	private BlurRequest adImage;
	private View contentView;
	private AdViewHandle mediaContent;
	/**
	 * Width over height, used only to derive a missing dimension in onMeasure; setNativeAd sets it
	 * to the inverse of sizeRatio.
	 */
	private float aspectRatio = 1.9F;
	/**
	 * Height over width of the media, from the card's aspect ratio; onMeasure and onLayout compare
	 * the available height/width against it.
	 */
	private float sizeRatio = 0.5F;
	/**
	 * 0 scales the media to fit inside the bounds; any other value scales it to cover the bounds,
	 * with the overflow clipped.
	 */
	private int fitType = 1;
	private int mediaStyle = StatusCodes.INSTANCE.getDefaultStyle();
	private boolean needAnimation = true;
	/**
	 * One ImageView instance is created on first use and reused for every tag layout, so it must
	 * be detached from an old layout before being added to a new one.
	 */
	private final Lazy adTagViewLazy = LazyKt.lazy(new AdTagViewFactory(this));

	@Override
	public View getView() {
		return this;
	}

	public View getAdChoiceView() {
		return (View)this.getAdTagView();
	}

	private final void readAttributes(Context context, AttributeSet attrs) {
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArmadaMdView);
		this.cornerRadius = a.getDimension(R.styleable.ArmadaMdView_fluytCornerRadius, 0.0F);
		this.cornerOnLeftTop = a.getBoolean(R.styleable.ArmadaMdView_fluytCornerOnLeftTop, false);
		this.cornerOnRightTop = a.getBoolean(R.styleable.ArmadaMdView_fluytCornerOnRightTop, false);
		this.cornerOnLeftBottom = a.getBoolean(R.styleable.ArmadaMdView_fluytCornerOnLeftBottom, false);
		this.cornerOnRightBottom = a.getBoolean(R.styleable.ArmadaMdView_fluytCornerOnRightBottom, false);
		this.fitType = a.getInt(R.styleable.ArmadaMdView_sdkFitType, 1);
		this.mediaStyle = a.getInt(R.styleable.ArmadaMdView_sdkMediaStyle, StatusCodes.INSTANCE.getDefaultStyle());
		// The fit style forces fit-inside scaling, overriding whatever fit type the attributes
		// gave.
		if (this.mediaStyle == StatusCodes.INSTANCE.getFitStyle()) {
			this.fitType = 0;
		}

		// TypedArray instances are pooled and must be returned after reading.
		a.recycle();
	}

	@Override
	public void setCorners(float radius, boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
		this.cornerRadius = radius;
		this.cornerOnLeftTop = leftTop;
		this.cornerOnRightTop = rightTop;
		this.cornerOnLeftBottom = leftBottom;
		this.cornerOnRightBottom = rightBottom;
	}

	@Override
	public void draw(Canvas canvas) {
		Intrinsics.checkNotNullParameter(canvas, StringDecoder.decode(""));

		try {
			AdViewHandle delegate = this.mediaContent;
			// Rounding needs a shown, visible media view and a positive radius; otherwise the
			// plain ViewGroup drawing is used.
			if (this.contentView != null && delegate != null && delegate.isVisible() && this.cornerRadius > 0) {
				this.drawCornered(canvas);
			} else {
				super.draw(canvas);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Draws the view offscreen and masks it with a rounded rectangle; corners that are not
	// flagged as rounded are filled back in as square corners.
	private final void drawCornered(Canvas canvas) {
		int width = this.getWidth();
		int height = this.getHeight();
		if (width <= 0 || height <= 0) {
			return;
		}

		// Both bitmaps are created once at the size of the first cornered draw and reused
		// afterwards; release clears them so they are recreated.
		if (this.contentBitmap == null) {
			this.contentBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		if (this.maskBitmap == null) {
			this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		}

		Bitmap contentBitmap = this.contentBitmap;
		Bitmap maskBitmap = this.maskBitmap;
		if (contentBitmap == null || maskBitmap == null) {
			return;
		}

		// Despite its name, this canvas draws into the mask bitmap, which ends up holding the
		// final rounded image.
		Canvas contentCanvas = new Canvas(maskBitmap);
		super.draw(new Canvas(contentBitmap));
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		contentCanvas.drawRoundRect(new RectF(0.0F, 0.0F, (float) width, (float) height), this.cornerRadius, this.cornerRadius, paint);
		// A radius-sized square over each unflagged corner fills the rounded cut back in, so only
		// flagged corners stay round.
		if (!this.cornerOnLeftTop) {
			contentCanvas.drawRect(new Rect(0, 0, (int) this.cornerRadius, (int) this.cornerRadius), paint);
		}

		if (!this.cornerOnRightTop) {
			contentCanvas.drawRect(new Rect((int) ((float) width - this.cornerRadius), 0, width, (int) this.cornerRadius), paint);
		}

		if (!this.cornerOnLeftBottom) {
			contentCanvas.drawRect(new Rect(0, (int) ((float) height - this.cornerRadius), (int) this.cornerRadius, height), paint);
		}

		if (!this.cornerOnRightBottom) {
			contentCanvas.drawRect(new Rect((int) ((float) width - this.cornerRadius), (int) ((float) height - this.cornerRadius), width, height), paint);
		}

		// SRC_IN keeps the content only where the mask is already opaque, cutting it to the
		// rounded shape.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		contentCanvas.drawBitmap(contentBitmap, 0.0F, 0.0F, paint);
		canvas.drawBitmap(maskBitmap, 0.0F, 0.0F, null);
		// Schedules a redraw every 100 ms while this path is taken, so changes in the children are
		// captured again into the offscreen bitmap.
		this.postInvalidateDelayed(100L);
	}

	@Override
	public void setEmbeddedMaterial(NativeAdContent delegate) {
		Intrinsics.checkNotNullParameter(delegate, StringDecoder.decode(""));
		// A NativeAdView is ignored, as is any type not matched below; both handled types pass the
		// inverse of the card ratio as width over height.
		if (delegate instanceof NativeAdView) {
			;
		} else {
			NativeAdCard card;
			if (delegate instanceof NativeAdCard) {
				card = (NativeAdCard)delegate;
				this.setNativeAd(card, 1.0F / (float)card.getAspectRatio());
			} else if (delegate instanceof RequestWrapper) {
				card = ((RequestWrapper)delegate).getDelegate();
				this.setNativeAd(card, 1.0F / (float)card.getAspectRatio());
			}

		}
	}

	public final void setNeedAnimation(boolean needAnimation) {
		this.needAnimation = needAnimation;
	}

	public final void setNativeAd(NativeAdCard nativeAd, float googledRatio) {
		Intrinsics.checkNotNullParameter(nativeAd, StringDecoder.decode(""));
		// Drops the previous ad's children, including the old tag layout, so each call rebuilds
		// the whole child stack.
		this.removeAllViews();
		this.aspectRatio = googledRatio;
		this.sizeRatio = (float)nativeAd.getAspectRatio();
		Context context = this.getContext();
		Intrinsics.checkNotNullExpressionValue(context, StringDecoder.decode(""));
		// mediaStyle is read only here, so setMediaStyle affects the next ad, not the current one.
		AdViewHandle mediaProxy = nativeAd.createHolder(context, this.mediaStyle);
		this.contentView = mediaProxy.getView();
		if (this.contentView != null) {
			mediaProxy.show();
		}

		this.mediaContent = mediaProxy;
		Context loadingContext = this.getContext();
		Intrinsics.checkNotNullExpressionValue(loadingContext, StringDecoder.decode(""));
		ArmadaLoadingView loadingView = new ArmadaLoadingView(loadingContext);
		loadingView.setNeedAnimation(this.needAnimation);
		loadingView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Added first, the loading image sits at the bottom of the drawing order, beneath the
		// media view and the tag layout.
		this.addView((View)loadingView);
		this.loadingView = loadingView;
		View view = this.contentView;
		if (view != null) {
			// A View can have only one parent; adding it while still attached elsewhere would
			// throw, so it is detached first.
			if (view.getParent() != null) {
				ViewParent parent = view.getParent();
				if (parent == null) {
					String message = StringDecoder.decode("");
					throw new TypeCastException(message);
				}

				((ViewGroup)parent).removeView(view);
			}

			this.addView(view);
		}

		this.setupAdChoice();
		// The previous icon image is released before a new one can arrive through the callback.
		BlurRequest image = this.adImage;
		if (image != null) {
			image.release();
		}

		// The callback keeps the delivered image for later release and shows its bitmap in the
		// loading image view.
		nativeAd.addIconCallback(25, new AdEventListener() {
			@Override
			public void onEvent(BlurRequest adStatus) {
				Intrinsics.checkNotNullParameter(adStatus, StringDecoder.decode(""));
				ArmadaMdView.this.adImage = adStatus;

				ArmadaLoadingView view = ArmadaMdView.this.loadingView;
				if (view != null) {
					view.setImageBitmap(adStatus.getBitmap());
				}

			}
		});
		// New ratios and children need a fresh measure and layout pass.
		this.requestLayout();
	}

	private final void setupAdChoice() {
		if (this.adTagLayout != null) {
			// The shared lazy ImageView may still belong to the previous layout and has to leave
			// it first.
			this.adTagLayout.removeView((View)this.getAdTagView());
		}
		this.adTagLayout = new RelativeLayout(this.getContext());
		this.addView((View)this.adTagLayout);
		Resources resources = this.getResources();
		this.getAdTagView().setImageDrawable(resources.getDrawable(R.drawable.ad_choice));
		int size = resources.getDimensionPixelSize(R.dimen.facebook_ad_choice_size);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
		// Rules 11 and 10 are RelativeLayout's align-parent-right and align-parent-top, pinning
		// the tag to the top right corner.
		params.addRule(11);
		params.addRule(10);
		params.topMargin = resources.getDimensionPixelSize(R.dimen.ad_choice_margin);
		params.rightMargin = params.topMargin;
		this.getAdTagView().setLayoutParams((ViewGroup.LayoutParams)params);
		RelativeLayout layout = this.adTagLayout;
		if (layout != null) {
			layout.addView((View)this.getAdTagView());
		}

		// The tag starts hidden; nothing here makes it visible, so showing it falls to callers of
		// getAdChoiceView.
		this.getAdTagView().setVisibility(View.GONE);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int measureWidth = MeasureSpec.getSize(widthMeasureSpec);
		int measureHeight = MeasureSpec.getSize(heightMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// 1073741824 is MeasureSpec.EXACTLY; any other mode is treated as an unknown size of 0.
		if (widthMode != 1073741824) {
			measureWidth = 0;
		}

		if (heightMode != 1073741824) {
			measureHeight = 0;
		}

		// A missing side is derived from aspectRatio, e.g. an exact width of 1080 with the default
		// 1.9 gives a height of 568; if both sides are unknown both stay 0.
		if (measureWidth > 0 && measureHeight == 0) {
            measureHeight = (int) ((float) measureWidth / aspectRatio);
        } else if (measureHeight > 0 && measureWidth == 0) {
            measureWidth = (int) ((float) measureHeight * aspectRatio);
        }

		this.setViewSize((View)this.loadingView, measureWidth, measureHeight);
		this.setViewSize((View)this.adTagLayout, measureWidth, measureHeight);
		int childrenWidth;
		int childrenHeight;
		// With bounds 1000x800 and sizeRatio 0.5, ratio 0.8 exceeds 0.5: fitType 0 gives 1000x500
		// (fits inside), other fit types give 1600x800 (covers, overflowing the width).
		if (measureWidth > 0 && measureHeight > 0) {
			float ratio = (float)measureHeight / (float)measureWidth;
			if (ratio > this.sizeRatio) {
				if (this.fitType == 0) {
					childrenWidth = measureWidth;
					childrenHeight = (int)((float)measureWidth * this.sizeRatio);
				} else {
					childrenHeight = measureHeight;
					childrenWidth = (int)((float)measureHeight / this.sizeRatio);
				}
			} else if (this.fitType == 0) {
				childrenHeight = measureHeight;
				childrenWidth = (int)((float)measureHeight / this.sizeRatio);
			} else {
				childrenWidth = measureWidth;
				childrenHeight = (int)((float)measureWidth * this.sizeRatio);
			}
		} else {
			childrenWidth = measureWidth;
			childrenHeight = measureHeight;
		}

		this.setViewSize(this.contentView, childrenWidth, childrenHeight);
		this.setMeasuredDimension(measureWidth, measureHeight);

		// Each child's spec is derived from the layout params written above, so the loading image,
		// tag layout and media view get the sizes just computed.
		this.measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// The loading image and tag layout both fill the whole bounds.
		int width = right - left;
		int height = bottom - top;
		ArmadaLoadingView loadingView = this.loadingView;
		if (loadingView != null) {
			loadingView.layout(0, 0, width, height);
		}

		RelativeLayout adTagLayout = this.adTagLayout;
		if (adTagLayout != null) {
			adTagLayout.layout(0, 0, width, height);
		}

		int measuredWidth = width - 0;
		int measuredHeight = height - 0;
		int horizontalSpace;
		int verticalSpace;
		// These branches only matter when a bound is zero; for a normal layout both spaces start
		// as the full width and height.
		if (measuredWidth > 0 && measuredHeight <= 0) {
			horizontalSpace = measuredWidth;
			verticalSpace = (int) ((float) measuredWidth * this.sizeRatio);
		} else {
			if (measuredHeight > 0 && measuredWidth <= 0) {
				horizontalSpace = (int) ((float) measuredHeight / this.sizeRatio);
			} else {
				horizontalSpace = measuredWidth;
			}

			verticalSpace = measuredHeight;
		}

		// Repeats the scaling from onMeasure so the media gets the same fit-inside or cover size.
		if (horizontalSpace > 0 && verticalSpace > 0) {
			float ratio = (float)verticalSpace / (float)horizontalSpace;
			if (ratio > this.sizeRatio) {
				if (this.fitType == 0) {
					verticalSpace = (int)((float)horizontalSpace * this.sizeRatio);
				} else {
					horizontalSpace = (int)((float)verticalSpace / this.sizeRatio);
				}
			} else if (this.fitType == 0) {
				horizontalSpace = (int)((float)verticalSpace / this.sizeRatio);
			} else {
				verticalSpace = (int)((float)horizontalSpace * this.sizeRatio);
			}
		}

		View contentView = this.contentView;
		if (contentView != null) {
			// Centering may give a negative offset, e.g. 1600 wide in 1000 starts at -300, and the
			// overflow is clipped because clipChildren is on.
			int tmpLeft = (measuredWidth - horizontalSpace) / 2 + 0;
			int tmpTop = 0 + (measuredHeight - verticalSpace) / 2;
			contentView.layout(tmpLeft, tmpTop, tmpLeft + horizontalSpace, tmpTop + verticalSpace);
		}

	}

	/**
	 * Skips a null view and creates params when the view has none, so measureChildren sees the
	 * requested size.
	 */
	private final void setViewSize(View view, int width, int height) {
		if (view != null) {
			ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
			if (layoutParams != null) {
				layoutParams.width = width;
				layoutParams.height = height;
			} else {
				layoutParams = new ViewGroup.LayoutParams(width, height);
			}

			view.setLayoutParams(layoutParams);
		}
	}

	@Override
	public void setFitType(int fitType) {
		// Read in onMeasure and onLayout, so it applies from the next layout pass.
		this.fitType = fitType;
	}

	@Override
	public void setMediaStyle(int mediaStyle) {
		this.mediaStyle = mediaStyle;
	}

	public void release() {
		AdViewHandle content = this.mediaContent;
		if (content != null) {
			content.destroy();
		}

		Bitmap bitmap = this.contentBitmap;
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
		// Nulling the fields lets drawCornered allocate fresh bitmaps if the view is drawn again.
		this.contentBitmap = null;

		bitmap = this.maskBitmap;
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}

		this.maskBitmap = null;
		BlurRequest image = this.adImage;
		if (image != null) {
			image.release();
		}

	}

	public ArmadaMdView(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
		// ViewGroups skip their own draw by default; drawing must stay on for draw to reach the
		// rounded-corner path.
		this.setWillNotDraw(false);
		// Clipping keeps cover-scaled media, which is larger than the bounds, inside the view.
		this.setClipChildren(true);
	}

	/**
	 * Without attributes the one-argument constructor keeps the field defaults; the attribute
	 * constructors read the styled values.
	 */
	public ArmadaMdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
		Intrinsics.checkNotNullParameter(attrs, StringDecoder.decode(""));
		this.setWillNotDraw(false);
		this.readAttributes(context, attrs);
		this.setClipChildren(true);
	}

	public ArmadaMdView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
		Intrinsics.checkNotNullParameter(attrs, StringDecoder.decode(""));
		this.setWillNotDraw(false);
		this.setClipChildren(true);
		this.readAttributes(context, attrs);
	}

	/**
	 * Both the tag layout setup and getAdChoiceView go through here, so they share the one lazily
	 * created ImageView.
	 */
	private final ImageView getAdTagView() {
		return (ImageView)this.adTagViewLazy.getValue();
	}
}
