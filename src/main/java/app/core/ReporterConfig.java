/*
 * Base settings for the reporting library that an app subclasses and passes to Reporter.init.
 * Subclasses must supply the host, app key, trust data, a readiness flag and the ready, sync and
 * error hooks; the rest have defaults that Reporter.checkConfig validates: ports 80 and 443, a
 * 30-second timeout, 3 retries, a one-hour sync interval and max age, 15-second network timeouts,
 * and a start delay of 0, which leaves the upload timer unscheduled.
 */
package app.core;

import com.fenreto.p.TrustMeta;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class ReporterConfig
{
    private final String cacheDirName = StringDecoder.decode("");
    private final String serverPath = StringDecoder.decode("");
    private final int httpPort = 80;
    private final int httpsPort = 443;
    private final String defaultHost = StringDecoder.decode("");
    private final int timeoutSeconds = 30;
    private final int retryCount = 3;
    private final int fileLimit = -1;

    protected abstract String getHost();

    protected int getRetryCount()
    {
        return retryCount;
    }

    protected String getServerPath()
    {
        return serverPath;
    }

    protected String getDefaultHost()
    {
        return defaultHost;
    }

    /**
     * Defaults to the host; ServerTimeSync builds its request URL from this value and adds a
     * scheme only when it lacks one.
     */
    protected String getBaseUrl()
    {
        return getHost();
    }

    protected abstract boolean isReady();

    protected int getTimeout()
    {
        return timeoutSeconds;
    }

    /**
     * Returns a new empty list on each call; checkConfig only requires it to be non-null.
     */
    protected List<String> getExtraFields()
    {
        return new ArrayList<>();
    }

    protected abstract void onSyncFinished(boolean success);

    /**
     * 3600000 ms is one hour; ServerTimeSync.requestSync ignores calls made sooner than this after
     * the last one.
     */
    protected long getIntervalMillis()
    {
        return 3600000;
    }

    protected int getHttpsPort()
    {
        return httpsPort;
    }

    protected int getHttpPort()
    {
        return httpPort;
    }

    protected abstract TrustMeta getTrustMeta();

    protected boolean isSyncEnabled()
    {
        return true;
    }

    protected boolean isImmediateSync()
    {
        return false;
    }

    protected int getMaxEntries()
    {
        return fileLimit;
    }

    protected int getReadTimeoutMillis()
    {
        return 15000;
    }

    protected int getConnectTimeoutMillis()
    {
        return 15000;
    }

    /**
     * Period of the upload timer in milliseconds; 0 makes TimerScheduler skip scheduling and
     * Reporter.updateScheduler stop it.
     */
    protected long getStartDelayMillis()
    {
        return 0;
    }

    protected abstract void onReady();

    protected String getCustomFileName()
    {
        return null;
    }

    protected File getCacheDir()
    {
        // Needs the application context, so it throws until AppContextHolder has one; the folder
        // under getFilesDir is created on first use, and if mkdir fails checkConfig's existence
        // check rejects the config.
        if (!AppContextHolder.hasContext())
            throw new IllegalArgumentException(StringDecoder.decode(""));

        File cacheDir = new File(AppContextHolder.getContext().getFilesDir(), cacheDirName);

        if (!cacheDir.exists())
            cacheDir.mkdir();
        return cacheDir;
    }

    protected long getMaxAgeMillis()
    {
        return TimeUnit.HOURS.toMillis(1);
    }

    protected abstract String getAppKey();

    /**
     * Empty by default; subclasses override it to receive error messages.
     */
    public void onError(String message, Throwable throwable)
    {
    }
}
