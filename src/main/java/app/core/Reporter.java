/*
 * Static entry point of the reporting library. init validates a ReporterConfig, stores it in the
 * shared static config, records a last-sync value and starts a TimerScheduler. getClient and
 * getTimeSync then lazily build the EventQueue and ServerTimeSync from that config, so calling
 * them before init throws IllegalStateException. report validates the event type and name, asks
 * ServerTimeSync for a sync, stamps the data map with local and server-adjusted time, timezone,
 * operator codes and stored extra info, then enqueues it and optionally flushes. start, which the
 * timer calls, reconciles the scheduler with the configured delay and posts a flush and an idle
 * step.
 */
package app.core;

import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class Reporter
{
    /**
     * Set only by init after validation; null means not initialised, which is what isInitialized
     * reports.
     */
    static ReporterConfig config = null;
    /**
     * volatile together with the double-checked locks in getClient and getTimeSync lets other
     * threads see a fully built instance, and each is created at most once.
     */
    private static volatile EventQueue client;
    private static volatile ServerTimeSync timeSync;
    private static volatile ReportScheduler scheduler;
    private static final String reportKey = StringDecoder.decode("");
    private static final String timestampKey = StringDecoder.decode("");
    private static final String timezoneOffsetKey = StringDecoder.decode("");
    private static final String serverTimeKey = StringDecoder.decode("");
    private static final String simOperatorKey = StringDecoder.decode("");
    private static final String networkOperatorKey = StringDecoder.decode("");
    private static final String extraInfoKey = StringDecoder.decode("");
    private static final String syncFlagKey = StringDecoder.decode("");
    private static final String lastSyncKey = StringDecoder.decode("");

    public static boolean isDebug()
    {
        // Precondition: init must have run, since config is read directly here.
        return config.isReady();
    }

    public static EventQueue getClient()
    {
        // The unlocked check avoids synchronising on every call; the second check inside the lock
        // stops two threads that both saw null from building two queues.
        if (client == null)
            synchronized (Reporter.class)
            {
                if (client == null)
                {
                    if (config == null)
                        throw new IllegalStateException(StringDecoder.decode(""));

                    client = new EventQueue(config);
                }
            }

        return client;
    }

    private static void checkConfig(ReporterConfig config)
    {
        // Checks run in order and the first failure throws IllegalArgumentException; because init
        // stores config only afterwards, an invalid config is never installed.
        if (AppContextHolder.getContext() == null)
            throw new IllegalArgumentException(StringDecoder.decode(""));

        validate(config.getHost(), 3);

        // Ports must lie in the TCP range 1 to 65535; the default 443 passes, 0 or 70000 fail.
        if (config.getHttpPort() < 1 || config.getHttpPort() > 65535)
            throw new IllegalArgumentException(StringDecoder.decode(""));

        if (config.getHttpsPort() < 1 || config.getHttpsPort() > 65535)
            throw new IllegalArgumentException(StringDecoder.decode(""));

        if (config.getTimeout() < 1)
            throw new IllegalArgumentException(StringDecoder.decode(""));

        if (config.getRetryCount() < 1)
            throw new IllegalArgumentException(StringDecoder.decode(""));

        if (!config.getCacheDir().exists())
            throw new IllegalArgumentException(StringDecoder.decode(""));

        // Without a custom file name, the server path must name a non-empty file in internal
        // storage or, failing that, an asset that can be opened; the asset stream is only opened,
        // never read.
        if (config.getCustomFileName() == null)
        {
            if (config.getServerPath() == null)
                throw new IllegalArgumentException(StringDecoder.decode(""));

            File file = AppContextHolder.getContext().getFileStreamPath(config.getServerPath());

            if (!file.exists() || file.length() == 0)
            {
                try
                {
                    AppContextHolder.getContext().getAssets().open(config.getServerPath());
                }
                catch (IOException e)
                {
                    throw new IllegalArgumentException(StringDecoder.decode(""), e);
                }
            }
        }

        // -1 is accepted as a special value; any other value below 1 fails, so the default 3600000
        // passes and 0 fails.
        if (config.getMaxAgeMillis() < 1 && config.getMaxAgeMillis() != -1)
            throw new IllegalArgumentException(StringDecoder.decode(""));

        if (config.getExtraFields() == null)
            throw new IllegalArgumentException(StringDecoder.decode(""));

        // Zero is allowed; it is the value updateScheduler treats as no periodic upload.
        if (config.getStartDelayMillis() < 0)
            throw new IllegalArgumentException(StringDecoder.decode(""));

    }

    public static ServerTimeSync getTimeSync()
    {
        if (timeSync == null)
            synchronized (Reporter.class)
            {
                if (timeSync == null)
                {
                    if (config == null)
                        throw new IllegalStateException(StringDecoder.decode(""));

                    timeSync = new ServerTimeSync(config);
                }
            }

        return timeSync;
    }

    private static void updateScheduler()
    {
        // Three cases: a nonzero delay that differs from the saved one restarts the timer with it
        // and saves it; a nonzero delay equal to the saved one returns without change; zero stops
        // the scheduler and saves 0. Example: saved 60000, configured 30000 restarts at 30000.
        // scheduler is assumed non-null, which init ensures through startScheduler.
        if (config.getStartDelayMillis() != 0 && Preferences.getInstance().getSavedStartDelay() != config.getStartDelayMillis())
        {
            scheduler.stop(AppContextHolder.getContext());
            scheduler = new TimerScheduler();
            scheduler.start(AppContextHolder.getContext(), config.getStartDelayMillis());
        }
        else if (config.getStartDelayMillis() != 0)
        {
            return;
        }
        else
        {
            scheduler.stop(AppContextHolder.getContext());
        }

        Preferences.getInstance().saveStartDelay(config.getStartDelayMillis());
    }

    private static void startScheduler()
    {
        // Stopping the old running timer first keeps a repeated init from leaving two timers
        // firing.
        if (scheduler != null && scheduler.isRunning())
            scheduler.stop(AppContextHolder.getContext());

        scheduler = new TimerScheduler();
        scheduler.start(AppContextHolder.getContext(), config.getStartDelayMillis());
        Preferences.getInstance().saveStartDelay(config.getStartDelayMillis());
    }

    public static void saveLastSync(long lastSync)
    {
        Preferences.getInstance().setLastSync(lastSyncKey, lastSync);
    }

    public static void init(ReporterConfig config)
    {
        if (config == null)
            throw new IllegalArgumentException(StringDecoder.decode(""));

        checkConfig(config);
        // Stored only after checkConfig succeeds, so a rejected config leaves the previous state
        // in place.
        Reporter.config = config;
        saveLastSync(1);
        startScheduler();
    }

    private static void validate(String value, int type)
    {
        // type selects the pattern by caller: 1 for event types, 2 for event names, 3 for the
        // host.
        String pattern = null;
        switch (type)
        {
            case 1:
                pattern = StringDecoder.decode("");
                break;
            case 2:
                pattern = StringDecoder.decode("");
                break;
            case 3:
                pattern = StringDecoder.decode("");
                break;
        }

        // String.matches must match the whole value, not a substring; a failure puts the value
        // into the exception message.
        if (!value.matches(pattern) || TextUtils.isEmpty(value))
            throw new IllegalArgumentException(StringDecoder.decode("") + value + StringDecoder.decode(""));
    }

    public static void report(String type, String name, Map<String, Object> data)
    {
        validate(type, 1);
        validate(name, 2);
        // requestSync only posts a message to its worker thread, so report does not wait for the
        // network.
        getTimeSync().requestSync();
        long timestamp = System.currentTimeMillis();
        String simOperator = "";
        String networkOperator = "";
        try
        {
            TelephonyManager tm = (TelephonyManager) AppContextHolder.getContext().getSystemService(StringDecoder.decode(""));
            // Any failure reading telephony data is swallowed and leaves the operator strings
            // empty.
            simOperator = tm.getSimOperator();
            networkOperator = tm.getNetworkOperator();
        }
        catch (Exception e)
        {
            if (isDebug())
                Log.e(StringDecoder.decode(""), e.toString());
        }
        long serverTime = 0;

        // Only adjusted by the stored clock offset once a server time sync has succeeded
        try
        {
            // A flag of 1 means a sync stored an offset; server time is local time plus that
            // offset, e.g. timestamp 50000 with offset -300 gives 49700.
            if (Preferences.getInstance().getSyncFlag(syncFlagKey) == 1)
                serverTime = timestamp + Preferences.getInstance().getTimeOffset(serverTimeKey);
        }
        catch (Exception e)
        {
            if (isDebug())
                Log.i(StringDecoder.decode(""), e.toString());
        }
        String extraInfo = "";
        try
        {
            extraInfo = Preferences.getInstance().getString(extraInfoKey);
        }
        catch (Exception e)
        {
            if (isDebug())
                Log.i(StringDecoder.decode(""), e.toString());
        }
        try
        {
            // These entries go into the caller's map and overwrite caller keys with the same
            // names; if the map rejects put, the exception is printed and the event is still
            // enqueued.
            data.put(timestampKey, timestamp);
            // 0 means no successful sync yet and is sent as -1.
            data.put(serverTimeKey, serverTime == 0 ? -1L : serverTime);
            // getRawOffset is the zone's standard offset in milliseconds and ignores daylight
            // saving.
            data.put(timezoneOffsetKey, TimeZone.getDefault().getRawOffset());
            data.put(simOperatorKey, simOperator);
            data.put(networkOperatorKey, networkOperator);
            data.put(extraInfoKey, extraInfo);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Runs after stamping so every key, including those just added, is checked; a HashMap for
        // example can hold a null key.
        checkKeys(data);

        if (isDebug())
            Log.i(StringDecoder.decode(""), StringDecoder.decode("") + data.toString());

        getClient().enqueue(type, name, data);

        // Without immediate sync the event waits for the next flush posted by start.
        if (config.isImmediateSync())
            getClient().postFlush(true);
    }

    public static void setExtraInfo(List<String> tags)
    {
        // Each tag is preceded by a separator and one closing piece follows the last tag; a null
        // or empty list stores an empty string, clearing earlier tags.
        StringBuilder builder = new StringBuilder();
        if (tags != null && tags.size() != 0)
        {
            for (String tag : tags)
            {
                builder.append(StringDecoder.decode(""));
                builder.append(tag);
            }

            builder.append(StringDecoder.decode(""));
        }

        // report reads this value back under the same key and attaches it to every later event.
        Preferences.getInstance().putString(extraInfoKey, builder.toString());
    }

    private static void checkKeys(Map<String, Object> data)
    {
        for (String key : data.keySet())
        {
            if (key == null)
                throw new IllegalArgumentException(StringDecoder.decode(""));
        }
    }

    public static void start(boolean bgOnly)
    {
        // TimerScheduler calls this with true on every tick; updateScheduler runs first so a
        // changed delay takes effect before flushing. Requires init.
        updateScheduler();
        getClient().postFlush(bgOnly);
        getClient().postIdle();
    }

    public static boolean isInitialized()
    {
        return config != null;
    }
}
