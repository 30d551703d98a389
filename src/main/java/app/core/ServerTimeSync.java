/*
 * Estimates the offset between the server clock and the device clock and keeps it in Preferences
 * for Reporter.report. requestSync, called for each report, applies an enabled flag and an
 * interval throttle, then posts message 9 to a dedicated HandlerThread whose handler runs
 * syncServerTime off the caller's thread. While the done flag is 0, syncServerTime makes one HTTPS
 * connection, reads the response Date header and saves server minus device time with the flag set;
 * after that it only logs the adjusted time when the config is ready.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

public class ServerTimeSync
{
    private static final String timeOffsetKey = StringDecoder.decode("");
    private static final String syncDoneKey = StringDecoder.decode("");
    private static final String lastRequestKey = StringDecoder.decode("");
    private static final String pathSuffix = StringDecoder.decode("");
    private static final String enabledKey = StringDecoder.decode("");
    private static final String schemePrefix = StringDecoder.decode("");
    /**
     * Reporter builds this object from its static config, so this field and Reporter.config start
     * out as the same object.
     */
    private ReporterConfig config;
    private Handler handler;
    private HandlerThread workerThread;

    ServerTimeSync(ReporterConfig config)
    {
        this.config = config;
        // Reporter keeps a single instance, so one worker thread serves all sync requests for the
        // process.
        workerThread = new HandlerThread(StringDecoder.decode(""));
        workerThread.start();
        handler = new MessageHandler(workerThread.getLooper());
    }

    // Stores the offset between the server's Date header and the device clock
    private void syncServerTime()
    {
        long timeOfServer;
        // Only while no offset is stored is the network used; after one successful sync no further
        // requests are made.
        if (Preferences.getInstance().getSyncFlag(syncDoneKey) == 0)
        {
            // A network type of 0 or less skips the attempt; nothing is stored, so a later request
            // tries again.
            if (NetworkUtils.getNetworkType() <= 0)
                return;

            try
            {
                if (TextUtils.isEmpty(getServerUrl()))
                    return;
                URL url = new URL(getServerUrl());
                if (config.isReady())
                    Log.i(StringDecoder.decode(""), getServerUrl());
                URLConnection conn = url.openConnection();
                conn.setReadTimeout(Reporter.config.getReadTimeoutMillis());
                conn.setConnectTimeout(Reporter.config.getConnectTimeoutMillis());
                // Only HTTPS is accepted: any other connection throws, and the catch below turns
                // that into a quiet return. A null socket factory keeps the platform default.
                if (conn instanceof HttpsURLConnection)
                {
                    SSLSocketFactory factory = SslFactories.createSocketFactory(config.getTrustMeta(), true);
                    if (factory != null)
                        ((HttpsURLConnection) conn).setSSLSocketFactory(factory);
                }
                else
                {
                    throw new IllegalStateException(StringDecoder.decode(""));
                }

                conn.connect();
                // getDate gives the Date header in milliseconds since the epoch, or 0 when absent;
                // 0 is rejected below so no offset is saved from it.
                timeOfServer = conn.getDate();
            }
            catch (Exception e)
            {
                if (Reporter.config.isReady())
                {
                    Log.i(StringDecoder.decode(""), StringDecoder.decode("") + e.toString());
                    Log.i(StringDecoder.decode(""), getServerUrl().toString());
                }
                return;
            }

            if (timeOfServer == 0)
                return;

            // Device time is read after the response, so the offset absorbs request latency;
            // server 10000 and device 10300 store -300.
            long timeOfDevice = System.currentTimeMillis();
            Preferences.getInstance().setSyncFlag(syncDoneKey, 1);
            Preferences.getInstance().setTimeOffset(timeOffsetKey, (timeOfServer - timeOfDevice));

            if (Reporter.config.isReady())
            {
                String timeA = Long.toString(timeOfServer);
                String timeStamp = new SimpleDateFormat(StringDecoder.decode("")).format(new Date(Long.parseLong(timeA)));
                Log.i(StringDecoder.decode(""), timeStamp);
                Log.i(StringDecoder.decode(""), Long.toString(timeOfServer));
            }
        }
        else
        {
            if (Reporter.config.isReady())
            {
                // Same sum as Reporter.report: current device time plus the stored offset.
                long offset = Preferences.getInstance().getTimeOffset(timeOffsetKey);
                timeOfServer = System.currentTimeMillis() + offset;
                String timeA = Long.toString(timeOfServer);
                String timeStamp = new SimpleDateFormat(StringDecoder.decode("")).format(new Date(Long.parseLong(timeA)));
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + timeStamp);
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + Long.toString(timeOfServer));
            }
        }
    }

    // A base URL that already carries the scheme is used as is
    private String getServerUrl()
    {
        String baseUrl = Reporter.config.getBaseUrl();
        if (baseUrl.contains(schemePrefix))
            return baseUrl;
        // A base URL B becomes schemePrefix, B, a colon, the HTTPS port, pathSuffix and a trailing
        // slash.
        return schemePrefix + baseUrl + ":" + config.getHttpsPort() + pathSuffix + "/";
    }

    public void requestSync()
    {
        // A flag of 0 turns syncing off entirely, and the last-request time is not updated.
        if (Preferences.getInstance().getEnabledFlag(enabledKey) == 0)
        {
            if (config.isReady())
                Log.i(StringDecoder.decode(""), StringDecoder.decode(""));
            return;
        }

        long currentReqTime = System.currentTimeMillis();
        long lastReqTime = Preferences.getInstance().getLastRequest(lastRequestKey);
        // 0 means no earlier request; otherwise, with a one-hour interval, a call 20 minutes after
        // the last returns here and one an hour later goes on.
        if (lastReqTime != 0 && currentReqTime - lastReqTime < config.getIntervalMillis())
            return;

        // Saved before the isSyncEnabled check, so even with sync off each accepted call restarts
        // the interval window.
        Preferences.getInstance().setLastRequest(lastRequestKey, currentReqTime);
        if (!config.isSyncEnabled())
            return;

        // 9 is the only message code MessageHandler acts on.
        Message message = handler.obtainMessage(9);
        handler.sendMessage(message);
    }

    class MessageHandler extends Handler
    {
        public MessageHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            try
            {
                // RuntimeExceptions are printed and swallowed so a failing sync cannot stop the
                // worker looper.
                if (msg.what == 9)
                    syncServerTime();
            }
            catch (RuntimeException e)
            {
                e.printStackTrace();
            }
        }
    }
}
