/*
 * Bound service whose binder method records daily activity when called. It checks two stored
 * timestamps: one for a gap of more than 24 hours, one for a change of calendar date. For each
 * check that passes, it logs an event and stores the current time. On a new date it also
 * increments a stored launch count and pushes that count, plus the consent state, as user
 * properties. The two timestamp keys and the Calendar used for date comparisons are static and set
 * in the static initializer, so every instance shares them. Nothing runs until a client binds and
 * calls performAction.
 */
package app.components;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.core.AdIdManager;
import app.core.AdSdk;
import app.core.AppConfig;
import app.core.AppHolder;
import app.core.ConsentManager3;
import app.core.EventNames;
import app.core.IDailyTrackingService;
import app.core.SettingsStore2;
import app.core.StringDecoder;
import app.core.AdSpaceProvider;

import java.util.Calendar;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DailyTrackingService extends Service {
    /**
     * Shared by every date comparison; isSameDayAsNow overwrites its time on each call, so it
     * carries no lasting value between calls.
     */
    private static final Calendar calendar;
    private static String lastActiveKey;
    private static String lastSessionKey;
    private final IDailyTrackingService.Stub binder;
    public static final DailyTrackingCompanion companion = new DailyTrackingCompanion(null);

    public static final String getLastSessionKey() {
        return lastSessionKey;
    }

    public static final String getLastActiveKey() {
        return lastActiveKey;
    }

    public static final Calendar getCalendar() {
        return calendar;
    }

    /**
     * Static bridge that lets the anonymous binder reach the private recordLaunch.
     */
    public static final void triggerRecordLaunch(DailyTrackingService service) {
        service.recordLaunch();
    }

    @Override
    public IBinder onBind(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, StringDecoder.decode(""));
        // Every bind returns the same binder object, created once in the constructor.
        return (IBinder)this.binder;
    }

    /**
     * Adds one to a persisted counter that reads as 0 when absent, so the first call stores 1. The
     * same number is then set as a user property in both Firebase Analytics and the app's event
     * tracker.
     */
    private final void recordLaunch() {
        AdIdManager.INSTANCE.fetchAdInfo();
        SettingsStore2 settings = SettingsStore2.FACTORY.getSettings();
        String key = StringDecoder.decode("");
        int count = settings.getInt(key, 0) + 1;
        SettingsStore2.FACTORY.getSettings().putInt(key, count);
        String property = StringDecoder.decode("");
        CharSequence value = String.valueOf(count);
        FirebaseAnalytics.getInstance((Context)AppHolder.services.getContext()).setUserProperty(property, (String)value);
        AppHolder.services.getEventTracker().setProperty(property, count);
        boolean consentGiven = ConsentManager3.factory.getInstance((Context)AppHolder.services.getContext()).isConsentGiven();
        // Stores whether consent is currently given as a separate tracker property, picking one of
        // two decoded values.
        AppHolder.services.getEventTracker().setProperty(EventNames.INSTANCE.getTokenPart44(), StringDecoder.decode(consentGiven ? "" : ""));
    }

    /**
     * True when more than 24 hours (86,400,000 ms) have passed since the stored last-active time.
     * A missing value reads as 0, so the first call returns true.
     */
    public final boolean isDayElapsed() {
        SettingsStore2 settings = SettingsStore2.FACTORY.getSettings();
        String key = lastActiveKey;
        long lastActive = settings.getLong(key, 0L);
        // A stored time later than now means the clock moved back, so the key is reset to now.
        // This call still compares against the old value and therefore returns false.
        if (System.currentTimeMillis() - lastActive < 0L) {
            SettingsStore2.FACTORY.getSettings().putLong(key, System.currentTimeMillis());
        }

        // Example: a stored 1,000 and a now of 86,401,001 give 86,400,001, just over the limit, so
        // the result is true.
        return System.currentTimeMillis() - lastActive > 86400000L;
    }

    /**
     * True when the stored last-session time falls on a different local date than now. A missing
     * value reads as 0, a date long past, so the first call returns true.
     */
    public final boolean isDifferentDayFromLast() {
        long lastSession = SettingsStore2.FACTORY.getSettings().getLong(lastSessionKey, 0L);
        return !DailyTrackingCompanion.isSameDayAsStored(companion, lastSession);
    }

    public DailyTrackingService() {
        this.binder = new IDailyTrackingService.Stub() {
            @Override
            public void performAction() throws RemoteException {
                // When the ad SDK reports itself disabled, nothing at all is tracked or scheduled.
                if (AdSdk.INSTANCE.isDisabled()) {
                    return;
                }
                AdSpaceProvider switchable = AppHolder.services.getAdSpaceProvider();
                if (switchable != null) switchable.enable();
                // Storing a fresh last-active time means this event fires at most once per 24-hour
                // span of calls; the provider is switched on here.
                if (isDayElapsed()) {
                    AppHolder.services.getEventTracker().logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    SettingsStore2.FACTORY.getSettings().putLong(DailyTrackingService.getLastActiveKey(), System.currentTimeMillis());
                    if (switchable != null) switchable.setEnabled(true);
                }
                // Runs independently of the 24-hour check. When both pass in one call, the
                // provider ends up disabled because this block runs second. The launch count is
                // bumped once per new date.
                if (isDifferentDayFromLast()) {
                    AppHolder.services.getEventTracker().logEvent(StringDecoder.decode(""), StringDecoder.decode(""));
                    SettingsStore2.FACTORY.getSettings().putLong(DailyTrackingService.getLastSessionKey(), System.currentTimeMillis());
                    if (switchable != null) switchable.setEnabled(false);
                    DailyTrackingService.triggerRecordLaunch(DailyTrackingService.this);
                }
                AppConfig config = AppHolder.services.getConfig();
                AppConfig.InitConfig initConfig = config.getInit();
                // The alarm is scheduled only when an init config exists and its switches flag is
                // set.
                if (initConfig != null && initConfig.getSwitches()) AppHolder.services.getAds().scheduleAlarm();
                AdIdManager.INSTANCE.refreshIfStale();
            }
        };
    }

    public static final class DailyTrackingCompanion {
        private DailyTrackingCompanion() {
        }

        public DailyTrackingCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static entry point the outer class uses to reach the private instance check.
         */
        public static final boolean isSameDayAsStored(DailyTrackingCompanion instance, long timeMillis) {
            return instance.isSameDayAsNow(timeMillis);
        }

        /**
         * Reads year, month and day of month (Calendar fields 1, 2 and 5) for the given time into
         * locals, then moves the same shared calendar to now and compares. The reads must come
         * before the second setTimeInMillis, because both dates use one object.
         */
        private final boolean isSameDayAsNow(long timeMillis) {
            Calendar storedCalendar = DailyTrackingService.getCalendar();
            Intrinsics.checkNotNullExpressionValue(storedCalendar, StringDecoder.decode(""));
            storedCalendar.setTimeInMillis(timeMillis);
            int year = DailyTrackingService.getCalendar().get(1);
            int month = DailyTrackingService.getCalendar().get(2);
            int day = DailyTrackingService.getCalendar().get(5);
            Calendar nowCalendar = DailyTrackingService.getCalendar();
            Intrinsics.checkNotNullExpressionValue(nowCalendar, StringDecoder.decode(""));
            nowCalendar.setTimeInMillis(System.currentTimeMillis());
            return year == DailyTrackingService.getCalendar().get(1) && month == DailyTrackingService.getCalendar().get(2) && day == DailyTrackingService.getCalendar().get(5);
        }
    }

    static {
        lastActiveKey = StringDecoder.decode("");
        lastSessionKey = StringDecoder.decode("");
        lastActiveKey = StringDecoder.decode("");
        lastSessionKey = StringDecoder.decode("");
        // Calendar.getInstance uses the default time zone and locale, so a "same day" is judged in
        // the device's local time.
        calendar = Calendar.getInstance();
    }
}
