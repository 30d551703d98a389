/*
 * Opens URLs either in DefaultWebviewActivity or through UrlOpener.openLink, from one lazily
 * created shared instance. Every open first passes the URI through appendAppParams. That step adds
 * this app's package name and version code as query parameters when they are absent, and returns
 * the result in fully percent-decoded form. Each call overwrites the stored url and params, and
 * the UrlOpener path also overwrites config. As a result, getUrl, getParams and getConfig reflect
 * the most recent call, and config may come from an earlier call.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;

import app.components.DefaultWebviewActivity;

import java.util.ArrayList;
import java.util.Map;

public class DeepLinkRouter2 {

        public static final String TAG = StringDecoder.decode("");

        /**
         * volatile makes the double-checked locking in getInstance publish a fully constructed
         * object to other threads.
         */
        private volatile static DeepLinkRouter2 instance = null;
        private ArrayList<Listener> listeners = new ArrayList<>();
        private Params params;
        private CustomTabsIntent config;
        private Uri url;

        /**
         * Checks once without the lock and again inside it, so concurrent first callers create
         * only one instance.
         */
        public static DeepLinkRouter2 getInstance() {
            if (instance == null) {
                Class lockClass = DeepLinkRouter2.class;
                synchronized (lockClass) {
                    if (instance == null) {
                        instance = new DeepLinkRouter2();
                    }

                }
            }

            return instance;
        }

        private DeepLinkRouter2() {
        }

        /**
         * The activity path is used only when both config and openCallback are null. It is given
         * this.url already rewritten, and openWithActivity rewrites it again. Because the added
         * parameters are now present, they are not appended a second time.
         */
        public String openUrl(Context context, CustomTabsIntent config, Uri uri, UrlOpener.Callback2 openCallback, Params params) {
            this.params = params;
            this.url = this.appendAppParams(context, uri);
            if (config == null && openCallback == null) {
                return this.openWithActivity(context, this.url.toString(), params);
            } else {
                // config is stored only on this branch.
                this.config = config;
                return UrlOpener.openLink(context, config, this.url, openCallback, params);
            }
        }

        /**
         * Reads this.url, so this.url must be set before the call; openWithActivity sets it first.
         * A null params yields an empty Bundle.
         */
        private Bundle buildExtras(Params params) {
            if (params != null) {
                Bundle bundle = new Bundle();
                if (params != null) {
                    bundle.putString(StringDecoder.decode(""), params.getName());
                    // The URL extra is decoded again, so the activity receives it without
                    // percent-escapes.
                    bundle.putString(StringDecoder.decode(""), Uri.decode(this.url.toString()));
                    bundle.putBoolean(StringDecoder.decode(""), params.isEnabled());
                }

                return bundle;
            } else {
                return new Bundle();
            }
        }

        // Adds the package name and version code as query parameters unless they are already present.
        private Uri appendAppParams(Context context, Uri uri_org) {
            // The new URI copies only scheme, path, raw query and authority from the normalized
            // input, so any fragment is not carried over.
            Uri.Builder builder = new Uri.Builder();
            Uri uri = this.normalizeUri(uri_org);
            builder.scheme(uri.getScheme()).path(uri.getPath()).query(uri.getQuery()).authority(uri.getAuthority());
            // getQueryParameter returns null only when the key is absent, so an existing value,
            // even an empty one, is kept.
            if (uri.getQueryParameter(StringDecoder.decode("")) == null) {
                builder.appendQueryParameter(StringDecoder.decode(""), context.getPackageName());
            }

            if (uri.getQueryParameter(StringDecoder.decode("")) == null) {
                PackageManager pm = context.getPackageManager();

                try {
                    PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
                    int appVersion = packageInfo.versionCode;
                    builder.appendQueryParameter(StringDecoder.decode(""), String.valueOf(appVersion));
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            Uri uri2 = builder.build();
            // Normalizing again keeps the result in the same decoded form as the input.
            return this.normalizeUri(uri2);
        }

        /**
         * Decodes the whole URI string and reparses it, which can change its structure. For
         * example, a query of "x=a%26b=c" becomes "x=a&b=c", which adds a parameter b.
         */
        private Uri normalizeUri(Uri uri) {
            String s = Uri.decode(uri.toString());
            return Uri.parse(s);
        }

        /**
         * url_org is passed to the activity unchanged as an extra, while this.url holds the
         * decoded and rewritten form.
         */
        public String openWithActivity(Context context, String url_org, Params params) {
            this.params = params;
            String url = Uri.decode(url_org);
            this.url = this.appendAppParams(context, Uri.parse(url));
            Intent intent = new Intent();
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK. An
            // Activity context keeps the new screen in its own task.
            if (!(context instanceof Activity)) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            // Extras are built after this.url is updated, so the URL extra matches the rewritten
            // URL.
            intent.putExtras(this.buildExtras(params));
            intent.setClass(context, DefaultWebviewActivity.class);
            intent.putExtra(StringDecoder.decode(""), url_org);
            context.startActivity(intent);
            return StringDecoder.decode("");
        }

        public Params getParams() {
            return this.params;
        }

        public void addListener(Listener listener) {
            // contains uses equals, so an equal listener is never added twice.
            if (!this.listeners.contains(listener)) {
                this.listeners.add(listener);
            }

        }

        public void removeListener(Listener listener) {
            if (this.listeners.contains(listener)) {
                this.listeners.remove(listener);
            }

        }

        public CustomTabsIntent getConfig() {
            return this.config;
        }

        public Uri getUrl() {
            return this.url;
        }

        public interface Listener {
        }

        /**
         * Within this class, buildExtras reads only getName and isEnabled.
         */
        public interface Params {
            String getName();

            String getId();

            boolean isEnabled();

            SessionCallbacks getType();

            Map<String, Object> getExtras();
        }
}
