/*
 * Shows a text tooltip in a PopupWindow below an anchor view and keeps its pointer arrow aimed at
 * the anchor. show builds and styles a ToolTipBubbleView, measures it against the activity's root
 * view, opens the popup and sets the arrow. While the popup is showing, a scroll listener on the
 * anchor's view tree re-aims the arrow. dismiss removes that listener and closes the popup; it can
 * be reached from a timer, from a tap handled by ToolTipDismissListener, or from the caller. The
 * anchor is held weakly, so show and the listener steps do nothing once the anchor is collected.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.core.R;

import java.lang.ref.WeakReference;

public class ToolTipPopup
{
	private final String text;
	/**
	 * Weak so the tooltip does not keep the anchor's view hierarchy reachable; each use checks
	 * get() for null first.
	 */
	private final WeakReference<View> anchorRef;
	/**
	 * show casts this to Activity, so an anchor whose context is not an Activity makes show throw
	 * ClassCastException.
	 */
	private final Context context;
	private ToolTipStyle style = ToolTipStyle.BLUE;
	/**
	 * Milliseconds before the tooltip dismisses itself; zero or a negative value keeps it until it
	 * is dismissed another way.
	 */
	private long displayDuration = 6000L;
	private PopupWindow popupWindow;
	private ToolTipBubbleView bubbleView;

	/**
	 * Scrolling can move the popup from below the anchor to above it or back, so the arrow is
	 * re-aimed on each scroll while the popup is showing.
	 */
	private final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener(){
		public void onScrollChanged()
		{
			if ((ToolTipPopup.this.anchorRef.get() != null) && (ToolTipPopup.this.popupWindow != null) && (ToolTipPopup.this.popupWindow.isShowing())) {
				if (ToolTipPopup.this.popupWindow.isAboveAnchor()) {
					ToolTipPopup.this.bubbleView.showBottomPointer();
				} else {
					ToolTipPopup.this.bubbleView.showTopPointer();
				}
			}
		}
	};

	public ToolTipPopup(String text, View anchor) {
		this.text = text;
		this.anchorRef = new WeakReference(anchor);
		// The anchor must be non-null here, unlike in later calls, which tolerate a collected
		// anchor.
		this.context = anchor.getContext();
	}

	public void setStyle(ToolTipStyle style) {
		this.style = style;
	}

	public void show()
	{
		// A collected anchor makes show do nothing and leaves popupWindow as it was.
		if (this.anchorRef.get() != null) {
			this.bubbleView = new ToolTipBubbleView(this.context);
			TextView bodyText = (TextView)this.bubbleView.findViewById(R.id.com_facebook_tooltip_bubble_view_text_body);
			bodyText.setText(this.text);
			// Any style other than BLUE gets the black drawables.
			if (this.style == ToolTipStyle.BLUE) {
				this.bubbleView.bodyFrame.setBackgroundResource(R.drawable.com_facebook_tooltip_blue_background);
				this.bubbleView.bottomPointer.setImageResource(R.drawable.com_facebook_tooltip_blue_bottomnub);
				this.bubbleView.topPointer.setImageResource(R.drawable.com_facebook_tooltip_blue_topnub);
				this.bubbleView.xOut.setImageResource(R.drawable.com_facebook_tooltip_blue_xout);
			} else {
				this.bubbleView.bodyFrame.setBackgroundResource(R.drawable.com_facebook_tooltip_black_background);
				this.bubbleView.bottomPointer.setImageResource(R.drawable.com_facebook_tooltip_black_bottomnub);
				this.bubbleView.topPointer.setImageResource(R.drawable.com_facebook_tooltip_black_topnub);
				this.bubbleView.xOut.setImageResource(R.drawable.com_facebook_tooltip_black_xout);
			}

			Activity activity = (Activity)this.context;
			Window window = activity.getWindow();
			View rootView = window.getDecorView();
			int rootWidth = rootView.getWidth();
			int rootHeight = rootView.getHeight();

			registerScrollListener();

			// Integer.MIN_VALUE is MeasureSpec.AT_MOST, so the bubble may grow to the root view's
			// size but no larger; a root view not yet laid out reports 0 for both sizes.
			this.bubbleView.measure(View.MeasureSpec.makeMeasureSpec(rootWidth, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(rootHeight, Integer.MIN_VALUE));

			// The popup takes the measured size, so measure must run before this line.
			this.popupWindow = new PopupWindow(this.bubbleView, this.bubbleView.getMeasuredWidth(), this.bubbleView.getMeasuredHeight());
			this.popupWindow.showAsDropDown((View)this.anchorRef.get());
			// isAboveAnchor is only meaningful after showAsDropDown has placed the popup, so the
			// arrow is chosen here.
			updateArrow();

			// The posted dismiss is not cancelled by an earlier manual dismiss; a second
			// PopupWindow.dismiss on a closed popup does nothing.
			if (this.displayDuration > 0L) {
				this.bubbleView.postDelayed(new Runnable() {
					public void run() {
						ToolTipPopup.this.dismiss();
					}
				}
				, this.displayDuration);
			}
			this.popupWindow.setTouchable(true);
			// Tapping anywhere on the bubble goes to ToolTipDismissListener.
			this.bubbleView.setOnClickListener(new ToolTipDismissListener(this));
		}
	}

	public void setDisplayDuration(long durationInMillis) {
		this.displayDuration = durationInMillis;
	}

	/**
	 * When the popup sits above the anchor the bottom pointer shows, otherwise the top one does,
	 * so the arrow always faces the anchor; nothing changes while the popup is not showing.
	 */
	private void updateArrow()
	{
		if ((this.popupWindow != null) && (this.popupWindow.isShowing()))
			if (this.popupWindow.isAboveAnchor())
				this.bubbleView.showBottomPointer();
			else
				this.bubbleView.showTopPointer();
	}

	public void dismiss()
	{
		// Before show, only the listener removal runs, and the null popupWindow is skipped.
		unregisterScrollListener();
		if (this.popupWindow != null)
			this.popupWindow.dismiss();
	}

	private void registerScrollListener()
	{
		// Removing first keeps repeated show calls from adding the same listener twice.
		unregisterScrollListener();
		if (this.anchorRef.get() != null)
			((View)this.anchorRef.get()).getViewTreeObserver().addOnScrollChangedListener(this.scrollListener);
	}

	private void unregisterScrollListener()
	{
		if (this.anchorRef.get() != null)
			((View)this.anchorRef.get()).getViewTreeObserver().removeOnScrollChangedListener(this.scrollListener);
	}

	/**
	 * Holds the inflated bubble layout, which has a body frame with text, a close icon and two
	 * pointers, only one of them visible at a time.
	 */
	class ToolTipBubbleView extends FrameLayout{
		private ImageView topPointer;
		private ImageView bottomPointer;
		private View bodyFrame;
		private ImageView xOut;

		public ToolTipBubbleView(Context context) {
			super(context);
			initViews();
		}

		private void initViews()
		{
			LayoutInflater inflater = LayoutInflater.from(getContext());
			inflater.inflate(R.layout.com_facebook_tooltip_bubble, this);
			this.topPointer = ((ImageView)findViewById(R.id.com_facebook_tooltip_bubble_view_top_pointer));
			this.bottomPointer = ((ImageView)findViewById(R.id.com_facebook_tooltip_bubble_view_bottom_pointer));
			this.bodyFrame = findViewById(R.id.com_facebook_body_frame);
			this.xOut = ((ImageView)findViewById(R.id.com_facebook_button_xout));
		}

		public void showTopPointer() {
			this.topPointer.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the hidden pointer's space, so the size measured in
			// show stays correct when the arrow flips.
			this.bottomPointer.setVisibility(View.INVISIBLE);
		}

		public void showBottomPointer() {
			this.topPointer.setVisibility(View.INVISIBLE);
			this.bottomPointer.setVisibility(View.VISIBLE);
		}
	}

	public static enum ToolTipStyle
	{
		BLUE, BLACK;

		private ToolTipStyle()
		{
		}
	}
}
