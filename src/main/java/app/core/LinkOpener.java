/*
 * Opens an ad's URL. For link-type targets whose lowercased URL starts with either of two decoded
 * prefixes, it launches an intent, either directly or pinned to the first resolving app. Every
 * other case, including any exception, falls through to the in-app WebPageActivity.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.android.cms.ads.activity.WebPageActivity;

import java.util.List;

public class LinkOpener {
    public static void openUrl(String str, ConfigData ad) {
        Context context = CmsAdContext.getContext();
        try {
            if (ad.target.kind == AdTarget.Kind.Link.value) {
                String lowerCase = str.toLowerCase();
                String lowerCase2 = str.toLowerCase();
                if (lowerCase.startsWith(StringDecoder.decode("")) || lowerCase2.startsWith(StringDecoder.decode(""))) {
                    Intent intent = new Intent(StringDecoder.decode(""), Uri.parse(str));
                    // A positive flags value launches without choosing a package. Otherwise the
                    // first matching activity's package is set, so the intent goes straight to
                    // that app.
                    if (ad.target.flags > 0) {
                        IntentUtil.launch(context, intent);
                        return;
                    }
                    List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
                    // With no matching activity, execution falls through to the web page below.
                    if (resolveInfos.size() > 0) {
                        intent.setPackage(resolveInfos.get(0).activityInfo.packageName);
                        IntentUtil.launch(context, intent);
                        return;
                    }
                }
            }
        } catch (Exception e) {
            Logger5.logException(e);
        }
        // Reached for non-link targets, unmatched prefixes, no resolving activity, or any
        // exception.
        WebPageActivity.start(context, str, ad.groupName, ad.owner.flags, ad);
    }
}
