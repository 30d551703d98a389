/*
 * Opens a URI in another app by building an intent whose action comes from StringDecoder and
 * starting the activity that handles it. When the package held in targetPackage is among the
 * handlers, the intent is pinned to that package. openStore builds its URI from gid and this app's
 * package name, and saves it through AppHolder.services before launching. openViewer parses gid
 * itself as the URI. Both start nothing when no activity resolves.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class AppLauncher {
    /**
     * Package name compared against each resolved handler. A match makes the launch explicit to
     * that package.
     */
    private static String targetPackage = StringDecoder.decode("");
    public static final AppLauncher INSTANCE = new AppLauncher();

    private AppLauncher() {
    }

    public final void openStore(Context context, String gid) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(gid, StringDecoder.decode(""));
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(StringDecoder.decode(""));
        // The URL is assembled as a decoded prefix, gid, a decoded separator, this app's package
        // name with one decoded substring replaced by another (case-sensitive, since ignoreCase is
        // false), and a decoded suffix.
        String targetUrl = StringDecoder.decode("") + gid + StringDecoder.decode("")
                + StringsKt.replace(context.getPackageName(), StringDecoder.decode(""), StringDecoder.decode(""), false)
                + StringDecoder.decode("");
        // The URL is recorded before resolution, so it is saved even when no handler exists and
        // nothing is started.
        AppHolder.services.saveLastUrl(targetUrl);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(targetUrl));
        if (intent.resolveActivity(packageManager) != null) {
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so only handlers that accept the default
            // category are listed.
            List fixedMarketList = packageManager.queryIntentActivities(intent, 65536);

            context.getPackageManager().queryIntentActivities(intent, 65536);
            boolean find = false;
            Iterator iterator = fixedMarketList.iterator();

            // The scan stops at the first handler from targetPackage. For example, with handlers
            // A, target, B, find becomes true on the second item and B is never read.
            while (iterator.hasNext()) {
                ResolveInfo item = (ResolveInfo) iterator.next();
                if (Intrinsics.areEqual(item.activityInfo.packageName, targetPackage)) {
                    find = true;
                    break;
                }
            }

            // Prefer the target package when it can handle the intent.
            if (find) {
                intent.setPackage(targetPackage);
            }

            // Without a match the intent stays implicit, so the system chooses a handler or asks
            // the user.
            context.startActivity(intent);
        } else {
            // Resets the same data and resolves again, starting the activity only if that second
            // check finds a handler.
            intent.setData(Uri.parse(targetUrl));
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent);
            }

        }
    }

    /**
     * Same flow as openStore, but gid is used directly as the URI and nothing is saved first.
     */
    public final void openViewer(Context context, String gid) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(gid, StringDecoder.decode(""));
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(StringDecoder.decode(""));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(gid));
        if (intent.resolveActivity(packageManager) != null) {
            List marketList = packageManager.queryIntentActivities(intent, 65536);

            context.getPackageManager().queryIntentActivities(intent, 65536);
            boolean find = false;
            Iterator iterator = marketList.iterator();

            while (iterator.hasNext()) {
                ResolveInfo item = (ResolveInfo) iterator.next();
                if (Intrinsics.areEqual(item.activityInfo.packageName, targetPackage)) {
                    find = true;
                    break;
                }
            }

            if (find) {
                intent.setPackage(targetPackage);
            }

            context.startActivity(intent);
        } else {
            intent.setData(Uri.parse(gid));
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent);
            }

        }
    }
}
