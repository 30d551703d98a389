/*
 * Frame that shows a spinning indicator while work is in progress. The constructor inflates a
 * layout into itself, finds the indicator child, applies an optional loadingBackground drawable,
 * prepares an endless rotation and then hides the frame. show starts the rotation and makes the
 * indicator and the frame visible, and hide stops and hides them. Detaching from the window calls
 * hide, so the animation does not keep running on a removed view.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import app.core.StringDecoder;


import workout.fit.health.abs.fat.muscle.R;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FPLoadingView extends FrameLayout {

    private final View loadingView;

    private final Animation rotateAnimation;

    // Bits of the mask mark arguments left out by the caller and replaced by defaults.
    public FPLoadingView(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleAttr$iv,
            DefaultConstructorMarker $constructor_marker
    ) {
        // Mask 6 from the one-argument constructor sets attrs to null and defStyleAttr to 0. Mask
        // 4 from the two-argument constructor keeps attrs and only sets defStyleAttr to 0.
        this(context, (defStyleAttr$iv & 2) != 0 ? null : attrs,
                (defStyleAttr$iv & 4) != 0 ? 0 : defStyleAttr
        );
    }

    public FPLoadingView(Context context) {
        this(context, null, 0, 6, null);
    }

    public FPLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

	public FPLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// A null context is rejected with an exception before any other work.
		Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));

		inflate(context, R.layout.dg, this);

		// If the layout has no view with this id, loadingView stays null, and show and hide then
		// only toggle the frame.
		loadingView = findViewById(R.id.f4);

		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);

		Drawable loadingViewBg = typedArray.getDrawable(R.styleable.LoadingView_loadingBackground);
		typedArray.recycle();

		if (loadingViewBg != null && (loadingView != null)) {
			loadingView.setBackground(loadingViewBg);
		}

		// The indicator turns once per second around its own centre at constant speed, and a
		// repeat count of -1 repeats without end.
		rotateAnimation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
		rotateAnimation.setDuration(1000L);
		rotateAnimation.setInterpolator(new LinearInterpolator());
		rotateAnimation.setRepeatCount(-1);
		setVisibility(GONE);
	}

    public final void show() {
        if (loadingView != null) {
            loadingView.startAnimation(rotateAnimation);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        setVisibility(View.VISIBLE);
    }

    public final void hide() {
        if (loadingView != null) {
            loadingView.clearAnimation();
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        setVisibility(GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        hide();
    }

}
