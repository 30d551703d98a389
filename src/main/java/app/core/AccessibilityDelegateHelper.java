/*
 * Wraps a view's existing accessibility delegate so that each accessibility event sent through the
 * wrapper is passed on to that earlier delegate and then reported, with its tag, to
 * AccessibilityEventLogger. The report runs on the AppExecutors executor. The earlier delegate is
 * read from AccessibilityHooks once, when the wrapper is built.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AccessibilityDelegateHelper
{
	private static final String TAG = AccessibilityDelegateHelper.class.getCanonicalName();

	public static AccessibilityDelegateWrapper wrap(View view, String tag) {
		return new AccessibilityDelegateWrapper(view, tag);
	}

	public static class AccessibilityDelegateWrapper extends AccessibilityCompat.Base
	{
		private View.AccessibilityDelegate delegate;
		private String tag;

		/**
		 * A null view returns early, so delegate and tag keep their defaults, enabled is not set,
		 * and later events forward nothing and report a null tag.
		 */
		public AccessibilityDelegateWrapper(final View view, String tag) {
			if (view == null) {
				return;
			}
			this.delegate = AccessibilityHooks.getDelegate(view);
			this.tag = tag;
			enabled = true;
		}

		public void sendAccessibilityEvent(final View host, int eventType)
		{
			// -1 is only logged; the event is still forwarded and reported.
			if (eventType == -1) {
				Log.e(TAG, "Unsupported action type");
			}
			// Skipping a delegate that is itself a wrapper stops a view wrapped twice from
			// reporting the same event twice along the chain.
			if ((this.delegate != null) && (!(this.delegate instanceof AccessibilityDelegateHelper.AccessibilityDelegateWrapper))) {
				this.delegate.sendAccessibilityEvent(host, eventType);
			}
			// The activity and context are read when the task runs, not when the event is sent.
			final String eventTag = this.tag;
			AppExecutors.getExecutor().execute(new Runnable() {
				public void run() {
					Context context = AppExecutors.getContext();
					AccessibilityEventLogger.sendEvent(AppExecutors.getCurrentActivity(), host, eventTag, context);
				}
			});
		}
	}
}
