/*
 * A single shared instance serves both modes through check, which ignores a null message or any
 * custom data that is not the recommend schema. show picks the localized text and builds launch
 * and delete intents that both carry the message as Gson JSON. It may add a downloaded big
 * picture, then posts the notification and reports the outcome to the dispatcher. click turns the
 * push's action into an intent, falling back to launching this app.
 */
package app.core;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fenreto.push.PushSchemas;

import java.util.Locale;

import app.components.CleanActionReceiver;

/**
 * Acts on an in-house push read as PushSchemas.RecommendAndroidPushSchemaV1: SHOW puts up its
 * notification (in the device's language when the push has it), which opens the app with the push
 * under EXTRA_KEY and tells CleanActionReceiver when it is swiped away; CLICK carries out the
 * push's click action.
 */
public final class ReferrerChecker {
    public static final ReferrerChecker instance = new ReferrerChecker();
    /**
     * The extra name under which the launch and delete intents carry the message JSON.
     */
    public static final Key EXTRA_KEY = new Key("push_message");
    private static final String TAG = "ReferrerChecker";

    public enum Mode {
        SHOW,
        CLICK
    }

    public static final class Key {
        private final String key;

        private Key(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    private ReferrerChecker() {
    }

    public void check(Context context, PushMessage message, Object customData, Mode mode) {
        if (message == null || !(customData instanceof PushSchemas.RecommendAndroidPushSchemaV1)) {
            return;
        }
        PushSchemas.RecommendAndroidPushSchemaV1 schema = (PushSchemas.RecommendAndroidPushSchemaV1) customData;
        if (mode == Mode.SHOW) {
            show(context, message, schema);
        } else {
            // getAction may return null, in which case click opens this app.
            click(context, getAction(customData));
        }
    }

    /**
     * Returns null for other data types, for a schema without data, or for data without an action.
     */
    public PushSchemas.AndroidCustomData.Action getAction(Object customData) {
        if (!(customData instanceof PushSchemas.RecommendAndroidPushSchemaV1)) {
            return null;
        }
        PushSchemas.RecommendAndroidPushSchemaV1 schema = (PushSchemas.RecommendAndroidPushSchemaV1) customData;
        if (!schema.hasData() || !schema.getData().hasAction()) {
            return null;
        }
        return schema.getData().getAction();
    }

    /**
     * The first localized entry that has a notification and whose language equals the device's,
     * ignoring case, wins; a device language "en" matches "EN". With no match, the schema's
     * default notification is used.
     */
    private PushSchemas.AndroidNotification getNotification(PushSchemas.RecommendAndroidPushSchemaV1 schema) {
        String language = Locale.getDefault().getLanguage();
        for (PushSchemas.RecommendAndroidPushSchemaV1.LegacySchema localized : schema.getLocaleDiffList()) {
            if (localized.hasNotification() && language.equalsIgnoreCase(localized.getLanguage())) {
                return localized.getNotification();
            }
        }
        return schema.getNotification();
    }

    private void show(Context context, PushMessage message, PushSchemas.RecommendAndroidPushSchemaV1 schema) {
        PushSchemas.AndroidNotification content = getNotification(schema);
        // A notification needs a title or a body. With neither, it is reported as blocked for
        // content and nothing is shown.
        if (TextUtils.isEmpty(content.getTitle()) && TextUtils.isEmpty(content.getBody())) {
            AppHolder.services.getDispatcher().dispatch(ReportStatus.BLOCK, ReportStatus.ResultDetailType.ED_BLOCK_CONTENT, message);
            return;
        }
        String json = JsonUtils.INSTANCE.getGson().toJson(message);
        // The notification id and PendingIntent request code come from the push id's string hash:
        // pushId 42 gives "42".hashCode() = 52 × 31 + 50 = 1662. A repeat of the same push id
        // replaces the earlier notification, and FLAG_UPDATE_CURRENT swaps in the new extras.
        int requestCode = String.valueOf(message.getPushId()).hashCode();

        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launchable activity, an empty intent is used.
        if (launchIntent == null) {
            launchIntent = new Intent();
        }
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        launchIntent.putExtra(EXTRA_KEY.getKey(), json);
        Intent cleanIntent = new Intent(CleanActionReceiver.companion.getCleanAction());
        // Setting the package limits the delete broadcast to this app's receivers.
        cleanIntent.setPackage(context.getPackageName());
        cleanIntent.putExtra(EXTRA_KEY.getKey(), json);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelHelper.INSTANCE.getChannelId())
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(content.getTitle())
                .setContentText(content.getBody())
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, requestCode, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT))
                .setDeleteIntent(PendingIntent.getBroadcast(context, requestCode, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT));
        // The big picture is optional: a missing url or a failed download leaves a text-only
        // notification.
        if (schema.hasData() && schema.getData().hasContent() && !TextUtils.isEmpty(schema.getData().getContent().getLargeImage())) {
            android.graphics.Bitmap picture = PushNotifier.INSTANCE.downloadBitmap(schema.getData().getContent().getLargeImage());
            if (picture != null) {
                builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(picture));
            }
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With no notification service, the push is reported as blocked for resources.
        if (manager == null) {
            AppHolder.services.getDispatcher().dispatch(ReportStatus.BLOCK, ReportStatus.ResultDetailType.ED_BLOCK_RESOURCE, message);
            return;
        }
        manager.notify(requestCode, builder.build());
        // Success is reported only after notify has been called.
        AppHolder.services.getDispatcher().dispatch(ReportStatus.SUCCESS, null, message);
    }

    private void click(Context context, PushSchemas.AndroidCustomData.Action action) {
        Intent intent = null;
        if (action != null && action.hasActionUrl() && !TextUtils.isEmpty(action.getActionUrl())) {
            // PKG_NAME treats the url as a package name and launches that app. When the app is not
            // installed, getLaunchIntentForPackage returns null and this falls back to this app.
            // Other types open the url with ACTION_VIEW.
            if (action.getActionType() == PushSchemas.AndroidCustomData.Action.ActionType.PKG_NAME) {
                intent = context.getPackageManager().getLaunchIntentForPackage(action.getActionUrl());
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(action.getActionUrl()));
            }
        }
        if (intent == null) {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        }
        // If neither the target nor this app has a launch intent, nothing is started.
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            EventDispatcher2.notifyError(TAG, e.toString());
        }
    }
}
