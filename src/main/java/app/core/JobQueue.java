/*
 * Runs one group of AdLoader4 loaders together and reports the group's outcome to an AdSlotLoader.
 * start launches each usable loader and arms a timeout on a main-looper Handler. Loader callbacks,
 * through scheduleCheck, and the timeout both re-sort the list and call dispatchPending or
 * dispatchUntilQuota, chosen by requireAll. Those count ready items against quota and tell the
 * listener the group completed, finished or is partly ready. fetchItems later pulls views from the
 * loaders in list order, and the running flag shared by all these paths makes late callbacks do
 * nothing once the group has ended or detach has run.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.DefaultConstructorMarker;

public class JobQueue implements AdLoader4.Listener {

    public static final Companion Companion;
    private static String fieldSeparator;
    private static String itemSeparator;
    private Tagged tag;
    private boolean active;
    private final int delaySeconds;
    private AdSlotLoader listener;
    /**
     * Order is meaningful: dispatch and fetch walk it front to back. Checks replace it with a
     * sorted copy through setItems rather than sorting it in place.
     */
    private CopyOnWriteArrayList<AdLoader4> items;
    private boolean started;
    /**
     * Set by the timeout task, after which scheduleCheck dispatches without waiting for loaders
     * whose price is still pending.
     */
    private boolean completed;
    private final Handler handler;
    private final Runnable dispatchTask;
    private boolean running;
    /**
     * Stays -1 with an empty name until the first loader with ready items is seen by startItem.
     */
    private int startedIndex;
    private String startedName;
    private int currentIndex;
    private String currentName;
    /**
     * When true, ready items count only in list order up to the first loader still running. reset
     * clears it for good.
     */
    private boolean requireAll;
    /**
     * Gates serializeItems and makes allItemsReady wait for every pending price.
     */
    private boolean serialize;
    /**
     * Dispatch reports completion once the summed ready count reaches this value.
     */
    private final int quota;
    private boolean dispatched;

    static {
        fieldSeparator = StringDecoder.decode("");
        itemSeparator = StringDecoder.decode("");
        Companion = new Companion(null);
        fieldSeparator = StringDecoder.decode("");
        itemSeparator = StringDecoder.decode("");
    }

    public JobQueue(Tagged tag, boolean requireAll, boolean autoLoad, int delaySeconds, AdSlotLoader listener, List<? extends AdLoader4> items, int quota, boolean serialize) {
        this.items = new CopyOnWriteArrayList<>();
        this.handler = new Handler(Looper.getMainLooper());
        // Runs once the load timeout has elapsed
        this.dispatchTask = new Runnable() {
            @Override
            public final void run() {
                // Only a queue still running is dispatched, in the same way scheduleCheck does,
                // but without waiting for prices.
                if (JobQueue.this.running) {
                    List<AdLoader4> sorted = new ArrayList<>(JobQueue.this.items);
                    Collections.sort(sorted);
                    JobQueue.this.setItems(new CopyOnWriteArrayList<>(sorted));
                    if (!JobQueue.this.requireAll) {
                        JobQueue.this.dispatchPending(false);
                    } else {
                        JobQueue.this.dispatchUntilQuota();
                    }
                }
                // Dispatch may already have cleared running through notifyCompleted or
                // notifyFinished. If it is still set, loaders are pending, so the group is marked
                // completed and the listener is told to move on with showNextGroupOf.
                if (JobQueue.this.running) {
                    if (AppState.loggingEnabled) {
                        AdLogger.instance.logErrorSource(JobQueue.this.tag, StringDecoder.decode("") + JobQueue.this.buildItemSummary() + StringDecoder.decode(""));
                    }
                    JobQueue.this.completed = true;
                    JobQueue.this.listener.showNextGroupOf(JobQueue.this);
                }
            }
        };
        this.currentIndex = -1;
        this.currentName = "";
        this.startedIndex = -1;
        this.startedName = "";
        this.tag = tag;
        this.delaySeconds = delaySeconds;
        this.listener = listener;
        this.quota = quota;
        this.requireAll = requireAll;
        // Copies the caller's list, so later changes to it do not reach the queue.
        this.items = new CopyOnWriteArrayList<>(items);
        int size = this.items.size();
        int i = 0;
        // Each loader's priority is its position in the list as passed in, so the third loader
        // gets 2.
        while (i < size) {
            AdLoader4 loader = this.items.get(i);
            loader.setPriority(i);
            i++;
        }
        List<AdLoader4> tmp = this.items;
        for (AdLoader4 loader : tmp) {
            loader.setAutoLoad(autoLoad);
        }
        this.serialize = serialize;
    }

    /**
     * These static helpers give outside code access to private methods and fields of a given
     * queue.
     */
    public static final boolean isAllItemsReady(JobQueue adSlotLoader) {
        return adSlotLoader.allItemsReady();
    }

    public static final String getItemSummary(JobQueue adSlotLoader) {
        return adSlotLoader.buildItemSummary();
    }

    public static final void dispatchItems(JobQueue adSlotLoader, boolean notifyNow) {
        adSlotLoader.dispatchPending(notifyNow);
    }

    public static final void setCompleted(JobQueue adSlotLoader, boolean z) {
        adSlotLoader.completed = z;
    }

    public static final boolean isCompleted(JobQueue adSlotLoader) {
        return adSlotLoader.completed;
    }

    public static final void triggerDispatch(JobQueue adSlotLoader) {
        adSlotLoader.dispatchUntilQuota();
    }

    public static final void setRequireAll(JobQueue adSlotLoader, boolean z) {
        adSlotLoader.requireAll = z;
    }

    public static final boolean isRequireAll(JobQueue adSlotLoader) {
        return adSlotLoader.requireAll;
    }

    public final Tagged getTag() {
        return this.tag;
    }

    public final AdSlotLoader getListener() {
        return this.listener;
    }

    public final boolean isActive() {
        return this.active;
    }

    public final void setActive(boolean z) {
        this.active = z;
    }

    public final CopyOnWriteArrayList<AdLoader4> getItems() {
        return this.items;
    }

    public final void setItems(CopyOnWriteArrayList<AdLoader4> copyOnWriteArrayList) {
        this.items = copyOnWriteArrayList;
    }

    public final boolean isRunning() {
        return this.running;
    }

    public final void setRunning(boolean z) {
        this.running = z;
    }

    public final void setDispatched(boolean z) {
        this.dispatched = z;
    }

    public final int getStartedIndex() {
        return this.startedIndex;
    }

    public final String getStartedName() {
        return this.startedName;
    }

    public final int getCurrentIndex() {
        return this.currentIndex;
    }

    public final String getCurrentName() {
        return this.currentName;
    }

    /**
     * Joins every loader's debug name, each preceded by a space, between a decoded prefix and
     * suffix. Used only for log messages.
     */
    private final String buildItemSummary() {
        String stringBuilder = StringDecoder.decode("");
        for (AdLoader4 loader : this.items) {
            stringBuilder = stringBuilder + " " + loader.getDebugName();
        }
        stringBuilder = stringBuilder + StringDecoder.decode("");
        return stringBuilder;
    }

    /**
     * Returns null unless serialize is set. Otherwise it sorts a copy, so the queue's own order is
     * untouched, and writes provider type name, display name and price for each loader.
     */
    public final String serializeItems() {
        if (!this.serialize) {
            return null;
        }
        List<AdLoader4> copy = new ArrayList<>(this.items);
        Collections.sort(copy);
        String builder = "";
        int size = copy.size();
        int i = 0;
        while (i < size) {
            builder = builder + (copy.get(i).getProvider().getTypeName() + fieldSeparator + copy.get(i).getDisplayName() + fieldSeparator + copy.get(i).getPrice());
            // The item separator goes only between entries, so two loaders give entry, separator,
            // entry with nothing trailing.
            if (i < copy.size() - 1) {
                builder = builder + itemSeparator;
            }
            i++;
        }
        return builder;
    }

    public final boolean isDispatched() {
        return this.dispatched;
    }

    /**
     * Ignored while a run is in progress, so repeated calls cannot launch the loaders twice.
     */
    public void start(Context context, boolean checkTags, AdFormat format, Map<String, ?> map) {
        if (!this.running) {
            this.running = true;
            this.dispatched = true;
            int count = 0;
            List<AdLoader4> tmp = this.items;
            List<AdLoader4> list = tmp;
            for (AdLoader4 loader : list) {
                LoadSourceProvider adType = loader.getProvider();
                // Loaders whose provider cannot work are skipped silently and not counted.
                if (!adType.canWork()) {
                    continue;
                }
                String hostVersion = loader.getHostVersion();
                // A non-null host version causes the loader to be skipped with a warning instead
                // of being loaded.
                if (hostVersion != null) {
                    if (AppState.loggingEnabled) {
                        AdLogger.instance.logWarnSource(this.tag, loader.getDebugName() + StringDecoder.decode("") + hostVersion);
                    }
                } else if (checkTags && !loader.isEnabled()) {
                    if (AppState.loggingEnabled) {
                        AdLogger.instance.logWarnSource(this.tag, loader.getDebugName() + StringDecoder.decode(""));
                    }
                } else {
                    count++;
                    // The listener is registered before loadAsync, so callbacks fired during
                    // loading reach this queue.
                    loader.registerListener(this);
                    loader.loadAsync(context, format, checkTags, map);
                }
            }
            // Any timeout left from an earlier run is cancelled before a new one is armed.
            this.handler.removeCallbacks(this.dispatchTask);
            if (count > 0) {
                // The timeout is in milliseconds, so a delay of 5 seconds posts after 5000 ms. The
                // long cast keeps the multiplication from overflowing int.
                this.handler.postDelayed(this.dispatchTask, ((long) this.delaySeconds) * 1000);
            } else {
                // With no loader started nothing can call back, so the listener is told at once
                // and the queue stops running.
                this.running = false;
                this.listener.showNextAfter(this, false);
            }
        }
    }

    /**
     * Under requireAll, a running loader with nothing ready that comes before any ready loader
     * gives false. Otherwise the first loader with ready items is recorded as current and gives
     * true.
     */
    public final boolean hasReadyItem() {
        int size = this.items.size();
        int i = 0;
        while (i < size) {
            AdLoader4 item = this.items.get(i);
            if (item.isRunning() && item.getReadyCount() == 0 && this.requireAll) {
                return false;
            } else if (item.getReadyCount() > 0) {
                recordCurrent(item, i);
                return true;
            } else {
                i++;
            }
        }
        return false;
    }

    /**
     * Under requireAll, the sum stops after the first running loader. For ready counts [2 done, 1
     * running, 3 done] that gives 3; without requireAll the same list gives 6.
     */
    public final int getLoadedCount() {
        if (this.requireAll) {
            int total = 0;
            List<AdLoader4> itemsList = this.items;
            for (AdLoader4 loader : itemsList) {
                total += loader.getReadyCount();
                if (loader.isRunning()) {
                    return total;
                }
            }
            return total;
        }
        int total2 = 0;
        List<AdLoader4> itemsList2 = this.items;
        for (AdLoader4 item : itemsList2) {
            total2 += item.getReadyCount();
        }
        return total2;
    }

    public final List<AdViewBase> fetchItems(Context context, int limit, AdPolicyRegistry adPolicyRegistry, DuplicateFilter duplicateFilter) {
        int collected;
        ArrayList<AdViewBase> items = new ArrayList<>();
        collected = limit;
        int totalReady = 0;
        List<AdLoader4> tmp = this.items;
        Iterator<AdLoader4> iterator = tmp.iterator();
        boolean tryMore = true;
        // Stop early when an unfinished loader with nothing ready blocks the order
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            final AdLoader4 loader = iterator.next();
            final boolean running = loader.isRunning();
            // Only a running, empty loader under requireAll blocks. If earlier loaders already
            // reach the limit the loop has broken first, so with limit 2, [2 ready, running empty]
            // proceeds but [1 ready, running empty] returns an empty list.
            if (!running || loader.getReadyCount() != 0 || !this.requireAll) {
                if (loader.getReadyCount() <= 0) {
                    continue;
                } else {
                    totalReady += loader.getReadyCount();
                    if (AppState.loggingEnabled) {
                        AdLogger.instance.logInfoSource(this.tag, StringDecoder.decode("") + collected + StringDecoder.decode("") + loader.getDebugName());
                    }
                    if (totalReady < collected) {
                        continue;
                    } else {
                        break;
                    }
                }
            } else {
                tryMore = false;
                break;
            }
        }
        if (!tryMore) {
            return items;
        }
        int index = 0;
        int size = this.items.size();
        while (index < size) {
            AdLoader4 loader = this.items.get(index);
            if (loader.getReadyCount() > 0) {
                // Asks each loader only for the shortfall still needed. pollReady may return fewer
                // items, for example after the duplicate filter, so the walk continues to later
                // loaders.
                List<AdViewBase> polledItems = loader.pollReady(context, collected - items.size(), duplicateFilter);
                for (AdViewBase adViewBase : polledItems) {
                    adPolicyRegistry.apply(loader, adViewBase);
                    // Every view is stamped with the loader count, its loader's index as priority,
                    // and the loader's debug name as its source.
                    adViewBase.setFillState(size);
                    adViewBase.setPriority(index);
                    adViewBase.setSource(loader.getDebugName());
                }
                items.addAll(polledItems);
            }
            if (items.size() >= collected) {
                break;
            }
            index++;
        }
        return items;
    }

    /**
     * Each of the five listener callbacks just queues a re-check on the main thread.
     */
    @Override
    public void onShow() {
        scheduleCheck();
    }

    @Override
    public void onHide() {
        scheduleCheck();
    }

    @Override
    public void onPriceUpdated() {
        scheduleCheck();
    }

    @Override
    public void onPriceReset() {
        scheduleCheck();
    }

    @Override
    public void onFilled() {
        scheduleCheck();
    }

    public final void reset() {
        // Posted to the main thread. It drops requireAll so dispatchPending is used from then on,
        // deactivates the queue, and dispatches with the flag true.
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                JobQueue.this.requireAll = false;
                JobQueue.this.setActive(false);
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logWarnSource(JobQueue.this.tag, JobQueue.this.buildItemSummary() + StringDecoder.decode(""));
                }
                JobQueue.this.dispatchPending(true);
            }
        });
    }

    /**
     * Reached only through startItem, so it fires at most once per queue.
     */
    private final void notifyListenerStarted() {
        if (AppState.loggingEnabled) {
            AdLogger.instance.logErrorSource(this.tag, StringDecoder.decode("") + buildItemSummary() + StringDecoder.decode(""));
        }
        this.listener.updateGroup(this);
    }

    /**
     * Ends the run and cancels the timeout before handing over through showNextAfter, so a late
     * timeout cannot also report.
     */
    private final void notifyFinished(boolean z) {
        if (AppState.loggingEnabled) {
            AdLogger.instance.logErrorSource(this.tag, StringDecoder.decode("") + buildItemSummary() + StringDecoder.decode(""));
        }
        this.running = false;
        this.handler.removeCallbacks(this.dispatchTask);
        this.listener.showNextAfter(this, z);
    }

    /**
     * Ends the run like notifyFinished, but asks the listener to show this group.
     */
    private final void notifyCompleted(boolean z) {
        if (AppState.loggingEnabled) {
            AdLogger.instance.logWarnSource(this.tag, StringDecoder.decode("") + buildItemSummary() + StringDecoder.decode(""));
        }
        this.running = false;
        this.handler.removeCallbacks(this.dispatchTask);
        this.listener.requestGroupShow(this, z);
    }

    /**
     * Leaves running and the timeout in place, so the group keeps loading after hideGroup is
     * called.
     */
    private final void notifyAborted(boolean z) {
        if (AppState.loggingEnabled) {
            AdLogger.instance.logWarnSource(this.tag, StringDecoder.decode("") + buildItemSummary() + StringDecoder.decode(""));
        }
        this.listener.hideGroup(this, z);
    }

    // Re-sorts and dispatches on the main thread once loading is done or timed out
    private final void scheduleCheck() {
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                // Dispatches only while running and once either the timeout has passed or no
                // loader is still waiting for a price.
                if (JobQueue.this.running && (JobQueue.this.completed || JobQueue.this.allItemsReady())) {
                    List<AdLoader4> sorted = new ArrayList<>(JobQueue.this.items);
                    Collections.sort(sorted);
                    JobQueue.this.setItems(new CopyOnWriteArrayList<>(sorted));
                    if (!JobQueue.this.requireAll) {
                        JobQueue.this.dispatchPending(false);
                    } else {
                        JobQueue.this.dispatchUntilQuota();
                    }
                }
            }
        });
    }

    /**
     * Always true without serialize. Otherwise it is false while any loader reports it is waiting
     * for a price.
     */
    private final boolean allItemsReady() {
        if (!this.serialize) {
            return true;
        }
        List<AdLoader4> itemsList = this.items;
        List<AdLoader4> list = itemsList;
        for (AdLoader4 loader : list) {
            if (loader.isWaitingForPrice()) {
                return false;
            }
        }
        return true;
    }

    private final void startItem(AdLoader4 loader, int index) {
        // Only the first call acts, and nothing here resets started, so the start position and
        // updateGroup happen once per queue.
        if (!this.started) {
            this.started = true;
            this.startedIndex = index;
            this.startedName = loader.getDebugName();
            notifyListenerStarted();
        }
    }

    private final void recordCurrent(AdLoader4 loader, int index) {
        this.currentName = loader.getDebugName();
        this.currentIndex = index;
    }

    /**
     * Sums ready counts across all loaders regardless of order, leaving the last ready loader as
     * current. With quota 3, [2 ready, running empty, 1 ready] totals 3 and completes. Below
     * quota, no running loaders means finished, any ready items means a partial report, and with
     * nothing ready nothing is reported.
     */
    private final void dispatchPending(boolean z) {
        int i;
        int iterations = this.items.size();
        boolean pending = false;
        int readyCount = 0;
        for (i = 0; i < iterations; i++) {
            AdLoader4 item = this.items.get(i);
            if (item.getReadyCount() > 0) {
                startItem(item, i);
                recordCurrent(item, i);
                readyCount += item.getReadyCount();
            } else if (item.isRunning()) {
                pending = true;
            }
        }
        if (readyCount >= this.quota) {
            if (AppState.loggingEnabled) {
                AdLogger.instance.logInfoSource(this.tag, readyCount + StringDecoder.decode(""));
            }
            notifyCompleted(z);
        } else if (!pending) {
            notifyFinished(z);
        } else if (readyCount > 0) {
            notifyAborted(z);
        }
    }

    // Counts ready items in order, stopping at the first loader still running or once the quota is met
    private final void dispatchUntilQuota() {
        int i;
        int iterations = this.items.size();
        boolean pending = false;
        int readyCount = 0;
        for (i = 0; i < iterations; i++) {
            AdLoader4 item = this.items.get(i);
            // A running loader adds whatever it has ready and then blocks the walk, even if it has
            // ready items of its own.
            if (item.isRunning()) {
                readyCount += item.getReadyCount();
                pending = true;
                break;
            } else if (item.getReadyCount() > 0) {
                startItem(item, i);
                recordCurrent(item, i);
                readyCount += item.getReadyCount();
                if (readyCount >= this.quota) {
                    break;
                }
            }
        }
        // Starts from the stopping index, so a blocking loader that has ready items can still
        // trigger startItem. After a full walk, i equals the size and this loop does nothing.
        for (int j = i; j < iterations; j++) {
            AdLoader4 item = this.items.get(j);
            if (item.getReadyCount() > 0) {
                startItem(item, j);
            }
        }
        // Only when the walk was not blocked is the group closed out: at or above quota it
        // completes, below it finishes. A blocked walk with some ready items gives a partial
        // report.
        if (!pending) {
            if (readyCount >= this.quota) {
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logInfoSource(this.tag, readyCount + StringDecoder.decode(""));
                }
                notifyCompleted(false);
            } else {
                notifyFinished(false);
            }
        } else if (readyCount > 0) {
            notifyAborted(false);
        }
    }

    /**
     * Unregisters this queue from every loader and clears running, so already-posted checks and
     * the timeout do nothing.
     */
    public final void detach() {
        List<AdLoader4> itemsList = this.items;
        for (AdLoader4 adLoader : itemsList) {
            adLoader.registerListener(null);
        }
        this.handler.removeCallbacks(this.dispatchTask);
        this.running = false;
    }

    public final int getItemCount() {
        return this.items.size();
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
