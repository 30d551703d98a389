/*
 * Runs in the push service process and keeps a copy of the event source's events, refilled by
 * refresh. show, schedule and the callbacks all look an event up by id in that copy. Notifications
 * are shown only after attach (or start) has set the application context and while started is
 * true. Per-event state (shown, cleared, target user, timestamps) is written to PushEventStore on
 * its executor, never on the calling thread. A callback given to show is kept per event id and
 * reused by later scheduled shows of that event.
 */
package app.core;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fenreto.opa.response.PushEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The push service's work (behind app.components.PushNotificationService): holds the push events
 * of its event source, shows one as a notification (telling the caller's callback), hides,
 * dismisses, cancels or schedules it, and keeps each event's state in PushEventStore.
 */
public final class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager instance = new PushManager();

    /**
     * Copy-on-write because binder threads read it while refresh or cancel change it.
     */
    private final List<PushEvent> events = new CopyOnWriteArrayList<>();
    /**
     * Callbacks keyed by event id; an entry lives until cancel, or until the callback throws
     * RemoteException.
     */
    private final Map<String, PushEventCallback> callbacks = new ConcurrentHashMap<>();
    /**
     * Main-looper handler for delayed shows; stop drops every pending one.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PushEventQueue eventSource = new EmptyEventSource();
    private Context context;
    /**
     * Checked by show, so shows that were scheduled or requested after stop do nothing.
     */
    private boolean started;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    public void attach(Context context) {
        // The application context is kept, so the manager does not hold on to the caller's
        // activity or service.
        this.context = context.getApplicationContext();
        PushEventStore.getInstance().init(this.context);
    }

    public void initialize() {
        // Loads events without attaching or starting, so shows stay off until start.
        refresh();
    }

    public void start(Context context) {
        attach(context);
        // Set before refresh, so a show made right after start finds the loaded events.
        started = true;
        refresh();
    }

    public void stop() {
        started = false;
        // A null token removes every pending runnable of this handler, so all scheduled shows are
        // cancelled.
        handler.removeCallbacksAndMessages(null);
    }

    public void refresh() {
        // Cleared first, so events gone from the source are dropped; when the source reports none,
        // the list stays empty.
        events.clear();
        if (eventSource.hasEvents()) {
            events.addAll(Arrays.asList(eventSource.getEvents()));
        }
    }

    public List<PushEvent> getEvents() {
        // A snapshot, so callers cannot change the held list.
        return new ArrayList<>(events);
    }

    public void sendEvent(final NativeClient nativeClient) {
        if (nativeClient == null || TextUtils.isEmpty(nativeClient.getEvent())) {
            return;
        }
        EventDispatcher2.notifyEventEnd(TAG, "event from " + nativeClient.getPackageName() + ": " + nativeClient.getEvent());
        // The event name and the current time are stored off the binder thread.
        PushEventStore.executor.execute(new Runnable() {
            @Override
            public void run() {
                PushEventStore.getInstance().putValue(nativeClient.getEvent(), PushEventStore.keyQuaternary, System.currentTimeMillis());
            }
        });
    }

    /**
     * Shows the event (the one with this id, or the one the payload holds as JSON) and tells the
     * callback; nothing happens before attach or while stopped.
     */
    public void show(String eventId, String payload, PushEventCallback callback) {
        PushEvent event = findEvent(eventId);
        // The payload is used only when the id is not in the held list.
        if (event == null && !TextUtils.isEmpty(payload)) {
            event = JsonUtils.INSTANCE.fromJson(payload, PushEvent.class);
        }
        // Nothing is stored or called back when the event is unknown, before attach, or while
        // stopped.
        if (event == null || context == null || !started) {
            return;
        }
        if (callback != null) {
            // Stored under the event id so a later scheduled show, which passes
            // callbacks.get(eventId), calls the same callback again.
            callbacks.put(event.getId(), callback);
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Can be null; the notification is then shown with no tap action.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelHelper.INSTANCE.getChannelId())
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(event.getTitle())
                .setContentText(event.getContent())
                .setAutoCancel(true);
        if (launchIntent != null) {
            // The same hash id serves as the request code and the notification id, so each event
            // gets its own PendingIntent and hide can cancel it.
            builder.setContentIntent(android.app.PendingIntent.getActivity(context, notificationId(event.getId()), launchIntent, android.app.PendingIntent.FLAG_UPDATE_CURRENT));
        }
        manager.notify(notificationId(event.getId()), builder.build());
        // Copied into a final local so the runnable and the callback lookup use the shown event's
        // id.
        final String shownId = event.getId();
        PushEventStore.executor.execute(new Runnable() {
            @Override
            public void run() {
                PushEventStore.getInstance().putValues(shownId,
                        new String[]{PushEventStore.isShownKey, PushEventStore.keySecondary},
                        new Object[]{Boolean.TRUE, System.currentTimeMillis()});
            }
        });
        // Read back from the map rather than the parameter, so a callback stored earlier for this
        // id is told even when this call passed none.
        PushEventCallback shownCallback = callbacks.get(shownId);
        if (shownCallback != null) {
            try {
                shownCallback.onPushShown();
            } catch (RemoteException e) {
                // A RemoteException means the caller's process is unreachable, so the callback is
                // dropped and later shows skip it.
                callbacks.remove(shownId);
            }
        }
    }

    public void cancel(String eventId) {
        // Hidden before removal; a scheduled show that fires later finds no event and does
        // nothing.
        hide(eventId);
        PushEvent event = findEvent(eventId);
        if (event != null) {
            events.remove(event);
        }
        // The callback and stored state go even when the event was not in the list.
        callbacks.remove(eventId);
        PushEventStore.getInstance().clearEvent(eventId);
    }

    public void hide(String eventId) {
        if (context == null || eventId == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null) {
            manager.cancel(notificationId(eventId));
        }
    }

    /**
     * Shows the event at its show time while the service runs.
     */
    public void schedule(final String eventId) {
        PushEvent event = findEvent(eventId);
        if (event == null) {
            return;
        }
        // Clamped at zero: an event due 5000 ms from now waits 5000 ms, while one whose time has
        // passed is posted with no delay.
        long delay = Math.max(0, event.getShowTime() - System.currentTimeMillis());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Looked up again when the runnable fires, so an event cancelled or refreshed away
                // by then is not shown.
                show(eventId, null, callbacks.get(eventId));
            }
        }, delay);
    }

    public void dismiss(final String eventId) {
        hide(eventId);
        PushEventStore.executor.execute(new Runnable() {
            @Override
            public void run() {
                // Unlike cancel, the event stays in the list and is only marked as cleared.
                PushEventStore.getInstance().putValue(eventId, PushEventStore.isClearKey, Boolean.TRUE);
            }
        });
    }

    /**
     * Records which user an event is meant for.
     */
    public void register(final String eventId, final String user) {
        if (eventId == null) {
            return;
        }
        PushEventStore.executor.execute(new Runnable() {
            @Override
            public void run() {
                PushEventStore.getInstance().putValue(eventId, PushEventStore.messageDstUserKey, user);
            }
        });
    }

    /**
     * Linear search of the held events by id; a null id or an unknown id gives null.
     */
    private PushEvent findEvent(String eventId) {
        if (eventId == null) {
            return null;
        }
        for (PushEvent event : events) {
            if (eventId.equals(event.getId())) {
                return event;
            }
        }
        return null;
    }

    private static int notificationId(String eventId) {
        // String.valueOf makes a null id hash as "null" instead of throwing; different ids can
        // share a hash and then replace each other's notification.
        return String.valueOf(eventId).hashCode();
    }
}
