/*
 * Keeps a queue of wrapped items that a host task loads, and hands them out on request. A load
 * starts in loadAsync. A background LoadCheckTask checks platform initialization, throttle limits
 * and the frequency cap. On the main thread it then marks the loader as loading, records how many
 * items are needed and posts an activate message to RequestHandler. The handler's looper comes
 * from the host or from a per-provider thread pool. The handler calls loadAds, and the host
 * answers through the AdTaskListener callbacks, which queue results, report stats and move the
 * state through setRunning. Listener callbacks are posted to the same handler, and loaders sort by
 * price, then by priority.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public abstract class AdLoader4 implements AdTaskListener, Comparable<AdLoader4> {

    /**
     * Values of state: idle before a load and after one fails or is deactivated, loading while a
     * request is in flight, and the value setRunning(true) stores once a load ends with items.
     */
    private static final int STATE_IDLE = 0;
    private static int STATE_LOADING = 1;
    private static int STATE_SHOWN = 2;
    private static final ExecutorService loadExecutor = Executors.newSingleThreadExecutor();

    @NonNull
    private final AdTask host;
    @NonNull
    private final Tagged placement;

    @Nullable
    private final String name;
    private int position;
    @Nullable
    private String slotId;
    private boolean enabled = true;
    private int state = STATE_IDLE;
    private boolean autoLoad = true;
    private long refreshMillis;
    @NonNull
    private AdFormat loadMode = AdFormat.RT;
    private int minCount, maxCount;
    private int maxAge;
    private int freqCount, freqHours;
    @NonNull
    private final ConcurrentLinkedQueue<AdViewBase> pending = new ConcurrentLinkedQueue<>();
    @Nullable
    private Map<String, Object> extras;
    /**
     * Items still wanted by the current load. handleCheckResult sets it to capacity minus queue
     * size, and each batch in onItems subtracts its size; a positive remainder triggers another
     * activate message.
     */
    private int pendingCount;

    @SuppressWarnings("unchecked")
    public AdLoader4(@NonNull Tagged placement, @NonNull AdTask host, @Nullable String name, int position) {
        this.placement = placement;
        this.host = host;
        this.name = name;
        this.position = position;
        this.host.setListener(this);
    }

    @Nullable
    protected final String getName() {
        return name;
    }

    @NonNull
    protected final Tagged getPlacement() {
        return placement;
    }

    protected final int getPosition() {
        return position;
    }

    @Nullable
    public final String getSlotId() {
        return slotId;
    }

    public final void setSlotId(@Nullable String slotId) {
        this.slotId = slotId;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    private long requestStartTime;
    private double currentPrice, defaultPrice;
    private int priority;
    private boolean waitingForPrice;
    private Listener listener;
    private boolean active;

    protected final long getRefreshMillis() {
        return refreshMillis;
    }

    @NonNull
    public final AdFormat getLoadMode() {
        return loadMode;
    }

    public final void setLoadMode(@NonNull AdFormat loadMode) {
        this.loadMode = loadMode;
    }

    public final Map<String, Object> getExtras() {
        return extras;
    }

    public final void setExtras(Map<String, ?> extras) {
        this.extras = (Map<String, Object>) extras;
    }

    public final ConcurrentLinkedQueue<AdViewBase> getPending() {
        return pending;
    }

    public abstract int getCapacity();

    @Override
    public int compareTo(AdLoader4 o) {
        return compareWith(o);
    }

    /**
     * Prefers the host's own looper; otherwise takes the looper of a thread that HandlerThreadPool
     * looks up by provider.
     */
    public Looper resolveLooper() {
        if (host.getLooper2() != null) {
            return host.getLooper2();
        }
        return HandlerThreadPool.INSTANCE.threadFor(getProvider()).getLooper();
    }

    public final LoadSourceProvider getProvider() {
        return host.getFormat();
    }

    public final String getDebugName() {
        return getProvider().getTypeName() + StringDecoder.decode("") + name + StringDecoder.decode("");
    }

    protected final int getHostLimit() {
        return host.getWeight();
    }

    @NonNull
    public final String getDisplayName() {
        // Falls back to the placement mode as text when name is null or empty.
        return TextUtils.isEmpty(name) ? String.valueOf(placement.getMode()) : name;
    }

    /**
     * Wraps the application context in HostContext, so the host's activity starts and receiver
     * calls go through the overrides there.
     */
    private Context createHostContext() {
        return new HostContext(AppState.appContext);
    }

    public final boolean isRunning() {
        return state == STATE_LOADING;
    }

    public final long getCacheTimeout() {
        return host.getTimeout();
    }

    /**
     * Prunes first, then reports zero whenever the throttle store refuses, even if items are
     * queued.
     */
    public final int getReadyCount() {
        pruneExpired();
        return isWithinLimits() ? pending.size() : 0;
    }

    /**
     * Largest getRemainingTime among queued items; 0 for an empty queue or when no value is
     * positive.
     */
    public final long getOldestAge() {
        long max = 0;
        for (AdViewBase item : pending) {
            long age = item.getRemainingTime();
            if (age > max) {
                max = age;
            }
        }
        return max;
    }

    /**
     * Throttle and report key built from mode and position, so setPosition changes which throttle
     * entries this loader reads and writes.
     */
    protected final String getCacheKey() {
        return String.valueOf(placement.getMode()) + StringDecoder.decode("") + position;
    }

    public final boolean isWaitingForPrice() {
        return waitingForPrice;
    }

    /**
     * A positive reported price wins; otherwise the default is used. For example, current 0 and
     * default 1.5 give 1.5.
     */
    public final double getPrice() {
        return currentPrice > 0 ? currentPrice : defaultPrice;
    }

    public final void setDefaultPrice(double defaultPrice) {
        this.defaultPrice = defaultPrice;
    }

    /**
     * Runs on the handler thread for each activate message. If the host reports ready, a
     * deactivate is scheduled after the cache timeout, and if the loader is still loading when it
     * fires, deactivate drops it to idle and resets the host.
     */
    private void loadAds(boolean active) {
        reportRequest(pendingCount);
        if (AppState.loggingEnabled) AdLogger.instance.logWarnSource(placement, getDebugName() + StringDecoder.decode(""));
        performLoad(createHostContext(), pendingCount, active);
        if (host.isReady()) {
            getHandler().sendDelayedDeactivate(getCacheTimeout());
        }
    }

    /**
     * Acts only while loading, so a late timeout after a finished load changes nothing.
     */
    private void deactivate() {
        if (state == STATE_LOADING) {
            setRunning(false);
            releaseHost();
        }
    }

    /**
     * Assigned through the handler, so the write happens on the same thread that reads listener in
     * the posted callbacks.
     */
    public final void registerListener(final Listener listener) {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                AdLoader4.this.listener = listener;
            }
        });
    }

    /**
     * Collects matches first and removes them afterwards; each expired item is cleared before it
     * leaves the queue.
     */
    private void pruneExpired() {
        final ArrayList<AdViewBase> toRemove = new ArrayList<AdViewBase>();
        for (AdViewBase item : pending) {
            if (item.isEmpty()) {
                item.clear();
                toRemove.add(item);
            }
        }
        pending.removeAll(toRemove);
    }

    /**
     * A non-repeatable host settles the price wait with the default before loading. The tag reuses
     * the key reportRequest has just rebuilt, so the request stat and the host share one key.
     */
    public void performLoad(@NonNull Context context, int count, boolean active) {
        if (!host.isRepeatable()) {
            onProgress(defaultPrice);
        }
        host.setTag(resolveCachedKey(false));
        host.setPriority(placement.getReporter());
        host.loadWithOptions(context, count, active, AppState.getInstance().getExtras(placement.getMode()));
    }

    public final void releaseHost() {
        host.reset();
    }

    public final boolean isHostReady() {
        return host.isReady();
    }

    public abstract AdViewBase createItem(final AdBase base);

    /**
     * Pruning first means the capacity check in handleCheckResult counts only live items; the
     * check itself runs on the SDK executor.
     */
    public final void loadAsync(@NonNull Context context, @NonNull AdFormat loadMode, boolean active, Map<String, ?> extras) {
        pruneExpired();
        (new LoadCheckTask(loadMode, active, extras)).executeOnExecutor(AdSdkUtils.INSTANCE.getExecutor());
    }

    /**
     * Returns an empty list when the throttle refuses. Otherwise it polls up to the bound, keeps
     * items the filter accepts and appends rejected ones back to the tail.
     */
    public final List<AdViewBase> pollReady(@NonNull Context context, int limit, @NonNull DuplicateFilter filter) {
        final List<AdViewBase> result = new ArrayList<AdViewBase>();
        pruneExpired();
        if (!isWithinLimits()) {
            if (AppState.loggingEnabled)
                AdLogger.instance.logErrorSource(placement, StringDecoder.decode(""));
            return result;
        }
        // The bound is fixed before polling. For example, with limit 3 and queue [A,B,C], if A and
        // C are rejected the result is [B] and the queue becomes [A,C], so no item is examined
        // twice in one call.
        final int max = Math.min(limit, pending.size());
        for (int i = 0; i < max; i++) {
            AdViewBase item = pending.poll();
            if (item != null && filter.tryAdd(item)) {
                result.add(item);
            } else if (item != null) {
                pending.add(item);
            }
        }
        // items were handed out, so refill in the background
        if (autoLoad && state != STATE_LOADING && !result.isEmpty()) {
            if (AppState.loggingEnabled)
                AdLogger.instance.logInfoSource(placement, getDebugName() + StringDecoder.decode(""));
            loadAsync(context, AdFormat.RF, false, null);
        }
        return result;
    }

    /**
     * The listener is read inside the posted runnable, so a listener registered just before still
     * receives the call.
     */
    private void notifyFilled() {
        getHandler().post(new Runnable() {
            @Override
            public void run() {
                final Listener ls = listener;
                if (ls != null) {
                    ls.onFilled();
                }
            }
        });

        if (AppState.loggingEnabled) AdLogger.instance.logErrorSource(placement, getDebugName() + StringDecoder.decode(""));
    }

    /**
     * Removing a queued deactivate first keeps an earlier timeout from undoing this change. true
     * stores the shown state and posts onShow; false returns to idle and posts onHide.
     */
    private void setRunning(boolean running) {
        getHandler().removeMessages(RequestHandler.companion.getDeactivateCode());
        if (running) {
            state = STATE_SHOWN;
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final AdLoader4.Listener listener = AdLoader4.this.listener;
                    if (listener != null) {
                        listener.onShow();
                    }
                }
            });
            if (AppState.loggingEnabled) AdLogger.instance.logWarnSource(placement, getDebugName() + StringDecoder.decode(""));
        } else {
            state = STATE_IDLE;
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    final AdLoader4.Listener listener = AdLoader4.this.listener;
                    if (listener != null) {
                        listener.onHide();
                    }
                }
            });
            if (AppState.loggingEnabled) AdLogger.instance.logErrorSource(placement, getDebugName() + StringDecoder.decode(""));
        }
    }

    @Override
    public void onItem(@NonNull AdBase item) {
        final List<AdBase> tmp = new ArrayList<AdBase>();
        tmp.add(item);
        onItems(tmp);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onItems(@NonNull List<? extends AdBase> items) {
        if (state != STATE_LOADING) {
            for (AdBase item : items) item.destroy2();
            return;
        }
        // Sent before reportResult, while requestStartTime still holds the start, so the response
        // time is included.
        reportResponse(items.size());
        pendingCount -= items.size();
        if (AppState.loggingEnabled)
            AdLogger.instance.logInfoSource(placement, getDebugName() + StringDecoder.decode("") + items.size());
        final boolean isEmpty = pending.isEmpty();
        boolean refreshed = false;
        for (AdBase item : items) {
            if (addItem(item)) {
                refreshed = true;
            }
        }
        reportResult(true, 0);
        (new SuccessReportTask()).executeOnExecutor(AdSdkUtils.INSTANCE.getExecutor(), getCacheKey(), getProvider().getTypeName(), name);
        if (pendingCount > 0) {
            if (refreshed) {
                notifyFilled();
            }
            getHandler().sendActivate(false);
        } else {
            setRunning(true);
        }
    }

    /**
     * Skips when requestStartTime is not positive and zeroes it at the end, so only the first
     * outcome of each request is reported. Extras are merged last, so they replace same-named
     * entries. Active placements log an event; the others log metrics.
     */
    private void reportResult(boolean isNetwork, int status) {
        if (requestStartTime <= 0) return;
        final Map<String, Object> data = new HashMap<String, Object>();
        data.put(StringDecoder.decode(""), placement.getMode());
        data.put(StringDecoder.decode(""), getProvider().getTypeName());
        final String tagName = name;
        if (tagName != null) {
            data.put(StringDecoder.decode(""), tagName);
        }
        data.put(StringDecoder.decode(""), AppState.getInstance().getMaxAge(placement.getMode()));
        data.put(StringDecoder.decode(""), isNetwork);
        data.put(StringDecoder.decode(""), status);
        data.put(StringDecoder.decode(""), System.currentTimeMillis() - requestStartTime);
        final Context appContext = AppState.appContext;
        if (appContext != null) {
            data.put(StringDecoder.decode(""), AdSdkUtils.INSTANCE.getCarrierName(appContext));
            data.put(StringDecoder.decode(""), AdSdkUtils.INSTANCE.getNetworkType(appContext));
        }
        data.put(StringDecoder.decode(""), loadMode.getTypeName());
        final Map<String, Object> extras = this.extras;
        if (extras != null) {
            data.putAll(extras);
        }
        AppState.getInstance().collectStats(data);
        if (placement.isActive()) {
            final EventLogger reporter = AppState.reporter;
            if (reporter != null) reporter.logEvent(StringDecoder.decode(""), data);
        } else {
            final EventLogger reporter = AppState.reporter;
            if (reporter != null) reporter.logMetrics(StringDecoder.decode(""), data);
        }
        requestStartTime = 0;
    }

    @Override
    public void onError(@NonNull Throwable error) {
        // Maps a throwable to code -1 with its class name and message.
        onCodeMessage(-1, error.getClass().getSimpleName() + " " + error.getMessage());
    }

    @Override
    public void onCode(int code) {
        onCodeMessage(code, null);
    }

    @Override
    public void onCodeMessage(int code, @Nullable String msg) {
        reportResult(false, code);
        (new FailureReportTask()).executeOnExecutor(AdSdkUtils.INSTANCE.getExecutor(), getCacheKey(), getProvider().getTypeName(), name);
        if (state != STATE_LOADING) return;
        if (AppState.loggingEnabled) {
            if (code < 0 && !TextUtils.isEmpty(msg)) {
                AdLogger.instance.logInfoSource(placement, getDebugName() + StringDecoder.decode("") + msg);
            } else if (code >= 0 && TextUtils.isEmpty(msg)) {
                AdLogger.instance.logInfoSource(placement, getDebugName() + StringDecoder.decode("") + code);
            } else if (code >= 0 && !TextUtils.isEmpty(msg)) {
                AdLogger.instance.logInfoSource(placement, getDebugName() + StringDecoder.decode("") + code + StringDecoder.decode("") + msg);
            }
        }
        if (getReadyCount() > 0) {
            setRunning(true);
        } else {
            setRunning(false);
        }
    }

    @Override
    public void onMessage(String msg) {
        onCodeMessage(-1, msg);
    }

    @Override
    public void onNamedValue(@NonNull String name, int value) {
        final Map<String, Object> extras = new HashMap<String, Object>();
        extras.put(StringDecoder.decode(""), placement.getMode());
        extras.put(StringDecoder.decode(""), position);
        extras.put(StringDecoder.decode(""), getProvider().getTypeName());
        final String tagName = getDisplayName();
        if (tagName != null) {
            extras.put(StringDecoder.decode(""), tagName);
        }
        extras.put(StringDecoder.decode(""), value);
        if (placement.isActive()) {
            final EventLogger reporter = AppState.reporter;
            if (reporter != null) reporter.logEvent(name, extras);
        } else {
            final EventLogger reporter = AppState.reporter;
            if (reporter != null) reporter.logMetrics(name, extras);
        }
    }

    /**
     * Stamps the wrapped item with the current name, provider, slot id, load mode and extras. It
     * returns true in every case, so onItems treats any non-empty batch as refreshed.
     */
    public boolean addItem(@NonNull AdBase item) {
        final AdViewBase view = createItem(item);
        view.setDisplayTime(TimeSource.now());
        view.setCustomData(name);
        view.setPlacement(getProvider());
        view.setCreativeId(slotId);
        view.setAdFormat(loadMode);
        view.setExtras(extras);
        final String itemToken = item.getTag();
        if (itemToken != null) {
            view.setCacheKey(itemToken);
        }
        pending.add(view);
        return true;
    }

    private String cachedKey;

    /**
     * true rebuilds the key and false reuses it. reportRequest rebuilds, while reportResponse and
     * performLoad reuse, so a request and its response share one key.
     */
    private String resolveCachedKey(boolean fresh) {
        if (cachedKey == null || fresh) {
            cachedKey = AdSdkUtils.INSTANCE.buildCacheKey(placement.getMode());
        }
        return cachedKey;
    }

    /**
     * adn carries the number of items requested.
     */
    private void reportRequest(int adn) {
        final SspStatEvent event = new SspStatEvent(1, placement.getMode(), getHostLimit(), resolveCachedKey(true), name, slotId, null);
        event.setAdn(adn);
        event.sendSSP();
    }

    private void reportResponse(int adn) {
        final SspStatEvent event = new SspStatEvent(2, placement.getMode(), getHostLimit(), resolveCachedKey(false), name, slotId, null);
        event.setAdn(adn);
        if (requestStartTime > 0) {
            event.setResponseTime(TimeSource.now() - requestStartTime);
        }
        event.sendSSP();
    }

    public final String getHostVersion() {
        return !AdSdkUtils.isConnected(AppState.appContext) ? StringDecoder.decode("") : host.getExtra();
    }

    public final boolean matchesPlacement(String type, final String name) {
        final LoadSourceProvider provider = getProvider();
        if (!Objects.equals(provider.getTypeName(), type)) return false;
        if (!provider.supportMultiFloor()) { // first matches with type
            return true;
        } else if (name != null) {
            return Objects.equals(name, this.name);
        }
        return false;
    }

    public final void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public final void setRefreshMinutes(int minutes) {
        // The cast to long happens before multiplying, so large minute counts cannot overflow int;
        // 30 minutes gives 1,800,000 ms.
        refreshMillis = (long) minutes * 60 * 1000L;
    }

    public final void setCountLimits(int min, int max) {
        minCount = min;
        maxCount = max;
    }

    /**
     * Passes when all four limits are zero or below, or when no store exists. A named provider
     * that needs a placement is checked per name; otherwise checks run per type. Both the count
     * check and the age check must pass.
     */
    private boolean isWithinLimits() {
        final ThrottleStore store = AppState.throttleStore;
        if ((maxCount <= 0 && minCount <= 0
                && minAge <= 0 && maxAge <= 0)
                || store == null) {
            return true;
        }
        final LoadSourceProvider provider = getProvider();
        if (provider.needPlacement() && name != null) {
            if (!store.canProceedForKey(getCacheKey(), provider.getTypeName(), name, maxCount, minCount)
                    || !store.canProceedSecondaryForKey(getCacheKey(), provider.getTypeName(), name, minAge, maxAge)) {
                return false;
            }
            return true;
        }
        if (!store.canProceed(getCacheKey(), provider.getTypeName(), maxCount, minCount)
                || !store.canProceedSecondary(getCacheKey(), provider.getTypeName(), minAge, maxAge)) {
            return false;
        }
        return true;
    }

    public final void setFrequency(int count, int hours) {
        freqCount = count;
        freqHours = hours;
    }

    /**
     * true means capped. Both settings zero or below, or no store, means no cap. For example,
     * hours 2 becomes 7,200,000 ms for the recent-count lookup.
     */
    private boolean checkFrequencyCap() {
        if (freqCount <= 0 && freqHours <= 0) return false;
        final int count = freqCount;
        final long hrs = TimeUnit.HOURS.toMillis(freqHours);
        final ThrottleStore store = AppState.throttleStore;
        if (store != null) {
            if (store.hasEnoughRecent(getCacheKey(), getProvider().getTypeName(), name, count, hrs)) {
                return true;
            }
        }
        return false;
    }

    private int minAge;

    /**
     * The maximum comes first in the parameter order.
     */
    public final void setAgeLimits(int max, int min) {
        this.maxAge = max;
        this.minAge = min;
    }

    /**
     * Releases the host and clears every queued item; state and listener are left as they are.
     */
    public final void reset() {
        host.onRelease();
        for (AdViewBase item : pending) {
            item.clear();
        }
        pending.clear();
    }

    /**
     * Updates queued items to the new slot as well, so handed-out items match the loader's new
     * key.
     */
    public final void setPosition(int position) {
        for (AdViewBase item : pending) {
            item.setAdSlot(position);
        }
        this.position = position;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }

    public int getBatchSize() {
        return 0;
    }

    /**
     * Settles the price wait with the reported price when positive, otherwise with the default.
     */
    private void applyPrice() {
        if (currentPrice <= 0) {
            onProgress(defaultPrice);
        } else {
            onProgress(currentPrice);
        }
    }

    @Override
    public void onProgress(final double ecpm) {
        if (waitingForPrice) {
            currentPrice = ecpm;
            waitingForPrice = false;

            if (AppState.loggingEnabled) AdLogger.instance.logInfoSource(placement, getDebugName() + StringDecoder.decode("") + ecpm);

            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        final Listener listener = AdLoader4.this.listener;
                        if (listener != null) {
                            listener.onPriceUpdated();
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onStart() {
        if (waitingForPrice) {
            currentPrice = defaultPrice;
            waitingForPrice = false;

            if (AppState.loggingEnabled) AdLogger.instance.logInfoSource(placement, getDebugName() + StringDecoder.decode(""));

            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (active) {
                        final Listener listener = AdLoader4.this.listener;
                        if (listener != null) {
                            listener.onPriceReset();
                        }
                    }
                }
            });
        }
    }

    public final void setPriority(int value) {
        priority = value;
    }

    /**
     * A higher price sorts first. On equal prices, the lower priority value comes first. For
     * example, prices 2.0 and 1.0 give -1, and equal prices with priorities 1 and 3 give -2.
     */
    public int compareWith(@NonNull AdLoader4 other) {
        final double delta = getPrice() - other.getPrice();
        return delta > 0 ? -1 : delta < 0 ? 1 : priority - other.priority;
    }

    /**
     * Every method is invoked through the loader's handler.
     */
    public interface Listener {

        void onPriceReset();

        void onHide();

        void onPriceUpdated();

        void onFilled();

        void onShow();
    }

    /**
     * The load mode, active flag and extras it carries are applied to the loader only if a load
     * actually starts.
     */
    final class LoadCheckTask extends AsyncTask<Object, Object, Boolean> {

        private final boolean active;

        @NonNull
        private final AdFormat loadMode;
        private final Map<String, Object> extras;

        public LoadCheckTask(@NonNull final AdFormat loadMode, final boolean active, final Map<String, ?> extras) {
            this.loadMode = loadMode;
            this.active = active;
            this.extras = (Map<String, Object>) extras;
        }

        @Override
        protected Boolean doInBackground(final Object... params) {
            return checkCanLoad(params);
        }

        @Override
        protected void onPostExecute(final Boolean canLoad) {
            handleCheckResult(canLoad);
        }

        /**
         * Runs off the main thread. The frequency cap is evaluated and logged before the other
         * conditions, so a capped event is recorded even when the platform is not initialized.
         */
        protected Boolean checkCanLoad(final Object... params) {
            boolean frequencyCapped = checkFrequencyCap();
            if (frequencyCapped && AppState.reporter != null) {
                final Map<String, Object> extras = new HashMap<String, Object>();
                extras.put(StringDecoder.decode(""), getPlacement().getMode());
                final String tagName = getName();
                if (tagName != null) {
                    extras.put(StringDecoder.decode(""), tagName);
                }
                extras.put(StringDecoder.decode(""), getProvider().getTypeName());
                final EventLogger reporter = AppState.reporter;
                if (reporter != null) reporter.logEvent(StringDecoder.decode(""), extras);
            }
            return host.getFormat().getPlatform().isInitialized() && isWithinLimits() && !frequencyCapped;
        }

        /**
         * Runs on the main thread. Only an explicit FALSE stops the load; a null result goes on to
         * the capacity check. For example, capacity 3 with 1 queued gives needed 2 and starts a
         * load, while 0 or less settles the price and marks the loader shown.
         */
        protected void handleCheckResult(final Boolean canLoad) {
            if (Objects.equals(canLoad, Boolean.FALSE)) {
                if (AppState.loggingEnabled) AdLogger.instance.logErrorSource(placement, StringDecoder.decode(""));
                applyPrice();
                setRunning(false);
                return;
            }
            final int needed = getCapacity() - pending.size();
            if (state != STATE_LOADING) {
                if (needed > 0) {
                    state = STATE_LOADING;
                    waitingForPrice = true;
                    pendingCount = needed;
                    // Clearing both message kinds drops stale timeouts and activations from an
                    // earlier load before the new activation is queued.
                    getHandler().removeMessages(RequestHandler.companion.getDeactivateCode());
                    getHandler().removeMessages(RequestHandler.companion.getActivateCode());
                    setLoadMode(loadMode);
                    setExtras(extras);
                    // Timing starts here, so reported durations include the handler hop before the
                    // host is called.
                    requestStartTime = System.currentTimeMillis();
                    getHandler().sendActivate(active);
                } else {
                    applyPrice();
                    setRunning(true);
                }
            }
        }
    }

    /**
     * Serializes loads and deactivations on the resolved looper. Activate carries the active flag
     * in a bundle; deactivate is sent empty and delayed.
     */
    public static final class RequestHandler extends Handler {

        private static final int MSG_DEACTIVATE = 2;
        private static final int MSG_ACTIVATE = 1;
        private static String extraKey = StringDecoder.decode("");
        public static final Companion companion = new Companion();
        private final AdLoader4 owner;

        public RequestHandler(AdLoader4 owner) {
            super(owner.resolveLooper());
            this.owner = owner;
        }

        @Override
        public void handleMessage(Message msg) {
            final int code = msg.what;
            if (code == MSG_ACTIVATE) {
                final Bundle args = msg.getData();
                // A missing bundle or flag is read as not active.
                final boolean active = args != null && args.getBoolean(extraKey, false);
                owner.loadAds(active);
            } else if (code == MSG_DEACTIVATE) {
                owner.deactivate();
            }
        }

        public void sendActivate(boolean active) {
            final Message msg = new Message();
            msg.what = MSG_ACTIVATE;
            final Bundle bundle = new Bundle();
            bundle.putBoolean(extraKey, active);
            msg.setData(bundle);
            sendMessage(msg);
        }

        public void sendDelayedDeactivate(long delay) {
            sendEmptyMessageDelayed(MSG_DEACTIVATE, delay);
        }

        public static final class Companion {
            private Companion() {
            }

            public final int getActivateCode() {
                return MSG_ACTIVATE;
            }

            public final int getDeactivateCode() {
                return MSG_DEACTIVATE;
            }
        }
    }

    /**
     * Parameters arrive in the order key, provider type, loader name, matching the calls in
     * onCodeMessage and onItems, and a timestamped entry is recorded in the throttle store.
     */
    static final class FailureReportTask extends AsyncTask<String, Object, Object> {

        @Override
        protected Object doInBackground(final String... params) {
            return reportFailure(params);
        }

        protected Object reportFailure(final String... keys) {
            final String cacheKey = keys[0];
            final String name = keys[1];
            final String tag = keys[2];
            final ThrottleStore provider = AppState.throttleStore;
            if (provider != null) {
                provider.recordTimestamped(cacheKey, name, tag);
            }
            return null;
        }
    }

    static final class SuccessReportTask extends AsyncTask<String, Object, Object> {

        @Override
        protected Object doInBackground(final String... params) {
            return reportSuccess(params);
        }

        /**
         * Same parameter order as the failure task, and it clears this key's entries.
         */
        protected Object reportSuccess(final String... keys) {
            final String cacheKey = keys[0];
            final String name = keys[1];
            final String tag = keys[2];
            final ThrottleStore provider = AppState.throttleStore;
            if (provider != null) {
                provider.clearEntries(cacheKey, name, tag);
            }
            return null;
        }
    }

    private RequestHandler handler;

    // created on first use, bound to the looper resolved for this loader
    private synchronized RequestHandler getHandler() {
        if (handler == null) {
            handler = new RequestHandler(AdLoader4.this);
        }
        return handler;
    }


    /**
     * Context given to the host. Activity starts go through host.openIntent. Receiver registration
     * and removal swallow IllegalArgumentException, and registration returns null when it occurs.
     * getApplicationContext returns this wrapper, so code that asks for the application context
     * still goes through these overrides.
     */
    final class HostContext extends ContextWrapper {

        public HostContext(Context context) {
            super(context);
        }

        @Override
        public void startActivity(Intent intent) {
            host.openIntent(super.getBaseContext(), intent);
        }

        @Override
        public Intent registerReceiver(final BroadcastReceiver receiver, final IntentFilter filter) {
            try {
                return getBaseContext().registerReceiver(receiver, filter);
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            }
            return null;
        }

        @Override
        public void unregisterReceiver(BroadcastReceiver receiver) {
            try {
                getBaseContext().unregisterReceiver(receiver);
            } catch (IllegalArgumentException exception) {
                exception.printStackTrace();
            }
        }

        @Override
        public Context getApplicationContext() {
            return this;
        }

        @Override
        public void registerComponentCallbacks(ComponentCallbacks componentCallback) {
            // Goes through super, because this class's getApplicationContext returns the wrapper
            // itself; the callbacks must register on the real application context.
            super.getApplicationContext().registerComponentCallbacks(componentCallback);
        }

        @Override
        public void unregisterComponentCallbacks(ComponentCallbacks componentCallback) {
            super.getApplicationContext().unregisterComponentCallbacks(componentCallback);
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public static final AdLoader4.Companion companion = new AdLoader4.Companion();
}
