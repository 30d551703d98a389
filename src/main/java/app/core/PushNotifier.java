/*
 * Turns push data into user-facing actions: onMessageReceived builds and posts a system
 * notification from a RemoteMessage, and handleIntent reads string extras from an opening Intent
 * and dispatches each to its own action. Each message's data pairs are copied into the launch
 * intent as extras, so data sent with a push travels into the activity the notification opens. A
 * registered PushHandler, looked up through AppHolder.services, can rewrite that launch intent and
 * also receives the raw data. State shared across calls lives in static fields: the issued request
 * codes, the cached small icon id and the last downloaded bitmaps.
 */
package app.core;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.firebase.messaging.RemoteMessage;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Random;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.collections.CollectionsKt;

public final class PushNotifier {

    public static final PushNotifier INSTANCE = new PushNotifier();
    private static final String TAG = PushNotifier.class.getSimpleName();
    /**
     * The Bundle and data keys are decoded once at class load, and every call uses these same
     * static values.
     */
    private static String ringtoneKey = StringDecoder.decode("");
    private static String token = StringDecoder.decode("");
    private static String urlExtraKey = StringDecoder.decode("");
    private static String pageExtraKey = StringDecoder.decode("");
    private static String dialogExtraKey = StringDecoder.decode("");
    private static String imageKey = StringDecoder.decode("");
    private static String bigPictureKey = StringDecoder.decode("");
    private static String largeIconKey = StringDecoder.decode("");
    private static String appExtraKey = StringDecoder.decode("");
    private static String linkKey = StringDecoder.decode("");
    /**
     * 0 means not resolved yet; onMessageReceived fills it once and reuses it for later messages.
     */
    private static int smallIconRes = 0;
    /**
     * These hold the most recently downloaded bitmaps; each message with an icon or picture URL
     * overwrites them.
     */
    private static Bitmap largeIcon = null;
    private static Bitmap largePicture = null;
    private static final int REQUEST_CODE = 291;
    /**
     * Every issued request code stays here, and this class only adds entries, so each new code
     * differs from all earlier ones in the process.
     */
    private static final ArrayList<Integer> usedRequestCodes = new ArrayList<>();

    private PushNotifier() {
        super();
    }

    public final String getToken() {
        return token;
    }

    // Starts at 0 and draws random codes until one is not used yet
    private final int generateRequestCode() {
        Random random = new Random();
        // With an empty list the loop body never runs, so the first call returns 0 without
        // drawing; once 0 is taken, each call draws values from 0 to 9999 until one is absent, for
        // example 4821.
        int code = 0;
        while (usedRequestCodes.contains(code)) {
            code = random.nextInt(10000);
        }
        // Recording the code before returning keeps the next call from repeating it; the value
        // serves as both the PendingIntent request code and the notification id.
        usedRequestCodes.add(code);
        return code;
    }

    /**
     * Returns true if at least one action reports success; all four actions run independently, so
     * one intent can both store a token and open a page.
     */
    public final boolean handleIntent(final Context context, Intent intent) {
        // Throws when context is null; a null intent is allowed and simply returns false.
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        if (intent == null)
            return false;
        AppHolder.services.log(StringDecoder.decode(""));
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String url = "";
            // Each extra is read and then removed from the extras Bundle; a missing key yields
            // null, which TextUtils.isEmpty treats like an empty string, so that action is
            // skipped.
            try {
                url = extras.getString(urlExtraKey);
                extras.remove(urlExtraKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String app = "";
            try {
                app = extras.getString(appExtraKey);
                extras.remove(appExtraKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String page = "";
            try {
                page = extras.getString(pageExtraKey);
                extras.remove(pageExtraKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String dialog = "";
            try {
                dialog = extras.getString(dialogExtraKey);
                extras.remove(dialogExtraKey);
            } catch (Exception e) {
                e.printStackTrace();
            }

            boolean handled = false;
            // storeToken always returns true, so any non-empty value under urlExtraKey makes the
            // result true even when storing failed.
            if (!TextUtils.isEmpty((CharSequence) url)) {
                if (storeToken(url))
                    handled = true;
            }

            if (!TextUtils.isEmpty((CharSequence) app)) {
                if (openWithNavigator(context, app))
                    handled = true;
            }

            if (!TextUtils.isEmpty((CharSequence) page)) {
                if (startActivityFromUrls(context, page))
                    handled = true;
            }

            if (!TextUtils.isEmpty((CharSequence) dialog)) {
                // openUri always returns true once routing returns.
                if (openUri(context, dialog))
                    handled = true;
            }
            // Events logged by the actions above are flushed together after all of them have run.
            AppHolder.services.getEventTracker().flush();
            return handled;
        }
        return false;
    }

    private final boolean openUri(Context context, String dialog) {
        boolean handled = true;
        DeepLinkRouter router = new DeepLinkRouter();
        Uri uri = Uri.parse(dialog);
        Intrinsics.checkNotNullExpressionValue(uri, StringDecoder.decode(""));
        router.route(context, uri);
        return handled;
    }

    /**
     * Splits the page value on a pattern into candidate URLs and starts a viewing activity for the
     * first one, retrying with the second if that start throws; returns false only when both
     * attempts throw.
     */
    private final boolean startActivityFromUrls(Context context, String page) {
        List<String> urlList =
                new Regex(StringDecoder.decode("")).split((CharSequence) page, 0);
        Collection collection = null;
        if (!urlList.isEmpty()) {
            ListIterator<String> iterator = urlList.listIterator(urlList.size());

            // Drop trailing empty parts
            while (iterator.hasPrevious()) {
                if (!(((CharSequence) iterator.previous()).length() == 0)) {
                    // After previous() returns the element at index i, nextIndex() is i, so take(i
                    // + 1) keeps everything up to the last non-empty part; for parts x, y, empty,
                    // empty the scan stops at index 1 and keeps x and y.
                    collection = CollectionsKt.take((Iterable) urlList, iterator.nextIndex() + 1);
                    break;
                }
            }
        }

        // If the split gives no parts, or only empty ones, collection is still null here and
        // becomes an empty list.
        if (collection == null)
            collection = CollectionsKt.emptyList();

        Collection urlCollection = collection;
        if (urlCollection == null)
            throw new TypeCastException(StringDecoder.decode(""));
        Object[] array = urlCollection.toArray(new String[0]);
        if (array == null)
            throw new TypeCastException(StringDecoder.decode(""));
        String[] urls = (String[]) array;
        Intent intent = new Intent(StringDecoder.decode(""));

        intent.setData(Uri.parse(urls[0]));
        // The new-task flag lets the start succeed from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Falls back to the second URL when the first cannot be opened
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // With a single part the data stays on the first URL, so the retry repeats the same
            // start.
            if (urls.length > 1)
                intent.setData(Uri.parse(urls[1]));

            try {
                context.startActivity(intent);
                return true;
            } catch (Exception e1) {
                // Both stack traces are printed, the retry's first, before failure is reported.
                e1.printStackTrace();
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Logs the open-viewer event before handing the value to AppLauncher; an exception from either
     * call yields false instead of propagating.
     */
    private final boolean openWithNavigator(Context context, String url) {
        boolean handled;
        try {
            AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getOpenViewerEvent());
            AppLauncher.INSTANCE.openViewer(context, url);
            handled = true;
        } catch (Exception e) {
            handled = false;
        }
        return handled;
    }

    /**
     * Shows nothing and returns early for a null message, an image-tagged message, a missing
     * launch intent, or a payload with empty title and body.
     */
    public final void onMessageReceived(Context context, RemoteMessage message) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        if (message == null)
            return;

        AppHolder.services.log(TAG, StringDecoder.decode(""));

        // Messages carrying an image value are only counted, not shown here
        Map<String, String> data = message.getData();
        if (data != null && !TextUtils.isEmpty((CharSequence) data.get(imageKey))) {
            AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getImagePushEvent());
            return;
        }


        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // The app's own launcher intent becomes the notification's target; when none exists,
        // nothing else in this method runs.
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);

        if (launchIntent != null) {
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.addFlags('耀');
            // Every data pair becomes a string extra on the launch intent.
            if (data != null && data.size() != 0) {
                Iterator<Map.Entry<String, String>> iterator = data.entrySet().iterator();

                while (iterator.hasNext()) {
                    Map.Entry<String, String> entry = iterator.next();
                    launchIntent.putExtra(entry.getKey(), entry.getValue());
                }
            }
            PushHandler handler;

            // When a PushHandler is registered, its processIntent result replaces the launch
            // intent before it is wrapped.
            if (AppHolder.services.getPushRegistry().getComponent() != null) {
                handler = (PushHandler) AppHolder.services.getPushRegistry().getComponent();
                if (handler == null) {
                    Intrinsics.throwNpe();
                }
                launchIntent = handler.processIntent(launchIntent);
            }

            // The code is drawn before the title check, so a message that later returns for empty
            // text still uses one up.
            int requestCode = generateRequestCode();

            // FLAG_ONE_SHOT lets the PendingIntent fire once; the distinct request code keeps it
            // from matching the pending intent of an earlier notification.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, requestCode, launchIntent, PendingIntent.FLAG_ONE_SHOT);

            String intro = null;
            String image = null;
            // intro takes the value under bigPictureKey, used below as the big picture, and image
            // the value under largeIconKey, used as the large icon.
            if (data != null) {
                intro = (String) data.get(bigPictureKey);
                image = (String) data.get(largeIconKey);
            }

            RemoteMessage.Notification remoteNotification = message.getNotification();


            String title = null;
            String body = null;


            if (remoteNotification != null) {
                title = remoteNotification.getTitle();
                body = remoteNotification.getBody();
            }

            CharSequence titleText = (CharSequence) title;

            // A payload is dropped only when both title and body are empty; a single empty one is
            // replaced by an empty string below.
            if (TextUtils.isEmpty(titleText) && TextUtils.isEmpty((CharSequence) body)) {
                return;
            }



            Uri sound = RingtoneManager.getDefaultUri(2);
            if (TextUtils.isEmpty(titleText))
                title = "";

            if (TextUtils.isEmpty((CharSequence) body))
                body = "";

            // -1 means no color; it stays so when the metadata is absent or the package lookup
            // fails.
            int color = -1;
            try {
                ApplicationInfo bundle = AppHolder.services.getContext().getPackageManager().getApplicationInfo(AppHolder.services.getContext().getPackageName(), 128);
                if (bundle != null && bundle.metaData != null) {
                    // The icon is looked up only while smallIconRes is 0, so later messages reuse
                    // the cached id; a metadata value of 0 falls back to the application icon.
                    if (smallIconRes == 0) {

                        smallIconRes = bundle.metaData.getInt(StringDecoder.decode(""));
                        if (smallIconRes == 0)
                            smallIconRes = bundle.icon;
                    }
                    // The color is read again on every message, unlike the icon.
                    color = bundle.metaData.getInt(StringDecoder.decode(""));
                }
            } catch (PackageManager.NameNotFoundException e) {
                color = -1;

                e.printStackTrace();
            }

            NotificationCompat.Builder notBuilder = (new NotificationCompat.Builder((Context) AppHolder.services.getContext(), NotificationChannelHelper.INSTANCE.getChannelId()));

            if (image != null) {
                // Downloads run synchronously on the calling thread; a failed download returns
                // null and the builder goes without that image.
                largeIcon = downloadBitmap(image);
                if (largeIcon != null)
                    notBuilder.setLargeIcon(largeIcon);
            }

            if (intro != null) {
                largePicture = downloadBitmap(intro);
                if (largePicture != null)
                    notBuilder.setStyle((NotificationCompat.Style) (new NotificationCompat.BigPictureStyle()).bigPicture(largePicture));
            }

            if (color != -1) {
                try {
                    // The catch covers an id with no color resource, such as the 0 that getInt
                    // returns when the entry is absent.
                    notBuilder.setColor(ContextCompat.getColor(context, color));
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            Notification notification = notBuilder.setContentTitle((CharSequence) title)
                    .setContentText((CharSequence) body)
                    .setContentIntent(pendingIntent)
                    .setSound(sound).setSmallIcon(smallIconRes)
                    .setAutoCancel(true).build();

            Intrinsics.checkNotNullExpressionValue(notification, StringDecoder.decode(""));
            // The shown event is logged before notify is attempted, so it is counted even when
            // posting throws.
            AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getNotificationShownEvent(), 1);
            // The handler receives the raw data only after the notification is built, and only
            // when data is non-null.
            if (data != null && AppHolder.services.getPushRegistry().getComponent() != null) {
                handler = AppHolder.services.getPushRegistry().getComponent();
                if (handler == null) {
                    Intrinsics.throwNpe();
                }
                handler.onMessageData(data);
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(StringDecoder.decode(""));

            if (notificationManager != null) {
                try {
                    // Using requestCode as the id gives each message its own notification instead
                    // of replacing an earlier one.
                    notificationManager.notify(requestCode, notification);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            AppHolder.services.getEventTracker().flush();
        }

    }




    /**
     * Logs the value with a prefix and saves it through AppHolder.services, then logs a
     * token-stored event; failures are printed and swallowed, so the result is always true.
     */
    private final boolean storeToken(String token) {
        AppHolder.services.log(TAG, StringDecoder.decode("") + token);
        try {
            AppHolder.services.storeToken(token);
            AppHolder.services.getEventTracker().logEvent(EventNames.INSTANCE.getTokenStoredEvent());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Fetches and decodes an image synchronously; any exception, including a non-HTTP connection
     * failing the cast, yields null, and BitmapFactory also returns null for data it cannot
     * decode.
     */
    public final Bitmap downloadBitmap(String url) {
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(""));
        Bitmap bitmap;
        try {
            URL imageUrl = new URL(url);
            URLConnection connection = imageUrl.openConnection();

            if (connection == null)
                throw new TypeCastException(StringDecoder.decode(""));

            HttpURLConnection connection1 = (HttpURLConnection) connection;
            connection1.setDoInput(true);
            connection1.connect();
            bitmap = BitmapFactory.decodeStream(connection1.getInputStream());
        } catch (Exception e) {
            e.printStackTrace();
            bitmap = null;
        }

        return bitmap;
    }
}
