/*
 * Opens a link with the package chosen by PackageResolver, and falls back when that is not
 * possible. When a package and a CustomTabsIntent are both present, an Activity context launches
 * the URI as a custom tab. Before launching, it adds an extra built from the app's package name.
 * Any other context instead starts ExternalOpenActivity in a new task. On success the result is a
 * decoded prefix plus the package name. If there is no package, no intent, or an exception, the
 * Callback2 handles the URI if one was given, and DeepLinkRouter2 handles it otherwise.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.customtabs.CustomTabsIntent;

import app.components.ExternalOpenActivity;

/**
 * 打开地址, 获取出错之后, 后如何继续响应处理
 */
public class UrlOpener {

    public interface Callback2 {

        /**
         * Called with the original context and URI when no resolved package could open the link.
         */
        void onFallback(Context context, Uri uri);
    }

    private static final String PREFIX = StringDecoder.decode("");

    /**
     * 获取可处理地址的应用包名，若有则交给该应用打开，不存在包名或异常则交给回调或 DeepLinkRouter2 处理
     * @return String 处理结果
     */
    public static String openLink(Context context, CustomTabsIntent shareIntent, Uri uri, Callback2 caller, DeepLinkRouter2.Params params) {
        String pn = PackageResolver.resolvePackageName(context);
        // Both a resolved package and a CustomTabsIntent are needed. If either is null, the method
        // goes straight to the fallbacks.
        if (pn != null && shareIntent != null) {
            try {
                shareIntent.intent.setPackage(pn);
                if (context instanceof Activity) {
                    shareIntent.intent.putExtra(StringDecoder.decode(""), Uri.parse(StringDecoder.decode("") + context.getApplicationContext().getPackageName()));
                    shareIntent.launchUrl(context, uri);
                } else {
                    // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an
                    // activity. This intent carries neither the URI nor the package.
                    Intent intent = new Intent();
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setClass(context, ExternalOpenActivity.class);
                    context.startActivity(intent);
                }
                return StringDecoder.decode("") + pn;
            } catch (Exception e) {
                // An exception from launching is printed, and control then falls through to the
                // fallbacks below.
                e.printStackTrace();
            }
        }

        // A supplied callback takes precedence over DeepLinkRouter2, which is used only when the
        // callback is null.
        if (caller != null) {
            caller.onFallback(context, uri);
            return StringDecoder.decode("");
        }

        DeepLinkRouter2.getInstance().openWithActivity(context, uri.toString(), params);
        return StringDecoder.decode("");

    }
}
