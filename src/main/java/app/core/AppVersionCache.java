/*
 * Supplies the app's version code, version name and a language-plus-country locale string. Code
 * and name are looked up once through PackageManager with the Context from AppContextHolder, then
 * kept in ConfigStore so later calls read the cache. Failures, including a missing context, are
 * caught and yield 0 or the decoded fallback string instead of an exception.
 */
package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class AppVersionCache {

    private static String VERSION_CODE_KEY;
    private static String VERSION_NAME_KEY;

    public static final AppVersionCache INSTANCE;

    private AppVersionCache() {
    }

    public final int getVersionCode() {
        try {
            // -1 means nothing cached yet.
            int cache = ConfigStore.provider.get().getInt(VERSION_CODE_KEY, -1);
            if (cache == -1) {
                Context context = AppContextHolder.getContext();
                Intrinsics.checkNotNull(context, StringDecoder.decode(""));
                PackageManager packageManager = context.getPackageManager();
                Context packageContext = AppContextHolder.getContext();
                Intrinsics.checkNotNull(packageContext, StringDecoder.decode(""));
                int versionCode = packageManager.getPackageInfo(packageContext.getPackageName(), 0).versionCode;

                cache = versionCode;
                // Only non-negative codes are cached, so a negative one is looked up again on
                // every call.
                if (versionCode >= 0) {
                    ConfigStore.provider.get().putInt(VERSION_CODE_KEY, cache);
                }
            }
            return cache;
        } catch (PackageManager.NameNotFoundException ex) {
        } catch (RuntimeException e) {
        }
        // A missing package or any RuntimeException, such as checkNotNull failing on a null
        // context, ends here with 0, which is not cached.
        return 0;
    }

    public final String getVersionName() {
        try {
            String cache = ConfigStore.provider.get().getString(VERSION_NAME_KEY);
            // An empty cached string means not cached; a null from the store makes this length
            // call throw, and the RuntimeException branch returns the fallback.
            if (((CharSequence) cache).length() == 0) {
                Context context = AppContextHolder.getContext();
                Intrinsics.checkNotNull(context, StringDecoder.decode(""));
                PackageManager packageManager = context.getPackageManager();
                Context packageContext = AppContextHolder.getContext();
                Intrinsics.checkNotNull(packageContext, StringDecoder.decode(""));
                cache = packageManager.getPackageInfo(packageContext.getPackageName(), 0).versionName;

                // A null versionName is not stored, so the lookup repeats on the next call.
                if (cache != null) {
                    ConfigStore.provider.get().putString(VERSION_NAME_KEY, cache);
                }
                if (cache == null) {
                    cache = StringDecoder.decode("");
                }
            }
            return cache;
        } catch (PackageManager.NameNotFoundException ex) {
        } catch (RuntimeException e) {
        }
        return StringDecoder.decode("");
    }

    public final String getLocale() {
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNull(locale, StringDecoder.decode(""));

        String string = locale.getLanguage();
        // Language, then a separator, then country; the country part may be empty, for a locale
        // with only a language such as en.
        string = string + StringDecoder.decode("") + locale.getCountry();
        return string;
    }

    static {
        VERSION_CODE_KEY = StringDecoder.decode("");
        VERSION_NAME_KEY = StringDecoder.decode("");
        // The keys are assigned before INSTANCE is built, so the instance never sees them null.
        INSTANCE = new AppVersionCache();
        VERSION_CODE_KEY = StringDecoder.decode("");
        VERSION_NAME_KEY = StringDecoder.decode("");
    }
}
