/*
 * Checks whether an intent has a handling activity, and starts intents from any kind of context.
 * launch adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, because starting an
 * activity from a non-activity context needs a new task.
 */
package app.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class IntentUtil {

	public static boolean canResolve(Context context,  Intent intent) {
		boolean empty;
		try {
			PackageManager pm = context.getPackageManager();
			// A null context or intent shows up here as a NullPointerException and counts as
			// unresolvable.
			empty = pm.queryIntentActivities(intent, 0).isEmpty();
		} catch (NullPointerException ex) {
			return false;
		}
		return !empty;
	}

	public static void launch(Context context,  Intent intent) {
		Checks.checkNotNull(context);
		Checks.checkNotNull(intent);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException ex) {
			// A missing activity is rethrown only when Logger5 reports that it is enabled;
			// otherwise it is ignored.
			if (Logger5.isEnabled()) {
				throw new RuntimeException(ex);
			}
		}
	}

}
