/*
 * Static device helpers with no shared state. getOrientation reads the configuration orientation
 * and display rotation and hands them to computeOrientation, which maps the pair to an
 * ActivityInfo screen-orientation constant. computeCacheSize sizes a cache as a share of a
 * directory's filesystem, clamped to a fixed range. hasPermission wraps a runtime permission check
 * so that any failure reads as not granted.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.StatFs;
import android.support.v4.content.ContextCompat;
import android.view.Surface;

import java.io.File;

public class DeviceUtils {

	/**
	 * Portrait: rotations 90 and 180 give reverse portrait, any other gives portrait. Landscape:
	 * 180 and 270 give reverse landscape, any other gives landscape. Any other orientation value
	 * is reported and falls back to reverse portrait.
	 */
	static int computeOrientation(int rotation, int naturalOrientation) {
		int result;
		if (Configuration.ORIENTATION_PORTRAIT == naturalOrientation) {
			if (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_180) {
				result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
			} else {
				result = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			}
		} else if (Configuration.ORIENTATION_LANDSCAPE == naturalOrientation) {
			if (rotation == Surface.ROTATION_180 || rotation == Surface.ROTATION_270) {
				result = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
			} else {
				result = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
			}
		} else {
			ErrorReporter.report(StringDecoder.decode(""));
			return ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
		}
		return result;
	}

	/**
	 * Maps the display rotation and the configuration orientation
	 * to an ActivityInfo screen orientation.
	 */
	public static int getOrientation(Activity activity) {
		int naturalOrientation = activity.getResources().getConfiguration().orientation;
		int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		return computeOrientation(rotation, naturalOrientation);
	}


	public static long getCacheSize(File dir){
		// 30 MB
		return computeCacheSize(dir, 31457280L);
	}

	public static long computeCacheSize(File dir, long defaultSize) {
		long size = defaultSize;
		try {
			StatFs statFs = new StatFs(dir.getAbsolutePath());
			// This is the total size of the filesystem, not its free space. The cast to long comes
			// before the multiply so a large volume cannot overflow int.
			long available = ((long) statFs.getBlockCount()) * statFs.getBlockSize();
			// Target 2% of the total space.
			size = available / 50;
		} catch (IllegalArgumentException ignored) {
			ErrorReporter.report(StringDecoder.decode(""));
		}
		// Bound inside 30 MB .. 100 MB.
		size = Math.max(Math.min(size, 104857600L), 31457280L);
		return size;
	}

	public static boolean hasPermission(Context context, String permission) {
		Checks.checkNotNull(context);
		Checks.checkNotNull(permission);

		try {
			// Any exception from the check is swallowed and the method returns false.
			return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED ? true : false;
		} catch (Exception ignored) {
			// do nothing.
		}

		return false;
	}

}
