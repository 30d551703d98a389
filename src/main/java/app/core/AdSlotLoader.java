/*
 * Runs one ad slot. It builds loader items and ordered JobQueue groups, either from the waterfall
 * override entries or from a stored JSON config. It starts those groups once a request listener is
 * attached and allowed provider types are known, and reports success, completion or cancel back to
 * that listener. Rebuilds, fetch results and failures are posted to a private handler thread, so
 * they run one at a time in post order. The public group callbacks act only for a group in the
 * current list while the listener is active. collectAds later pulls ready ads from the groups in
 * list order.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class AdSlotLoader {

    /**
     * Slot descriptor. Its mode keys every config read, registry write and stat event. Its level
     * sizes the duplicate filter and decides whether evaluateRequest counts several ads.
     */
    private Tagged slot;

    // State
    private int requestCount;
    /**
     * The one request in progress. Most steps check that it is non-null and active before starting
     * groups or reporting.
     */
    private RequestTask listener;
    /**
     * Set from head bidding on the stored-config path, or from the overrides' ready flag on the
     * override path. getJoinedGroupNames returns null unless it is true.
     */
    private boolean orderedMode;
    /**
     * True after a missing or unusable config. needsRefresh then reports true, and the posted load
     * tasks cancel the request instead of showing.
     */
    private boolean loadFailed;
    /**
     * Taken by sendRequestEvent. sendResponseEvent reports elapsed time only when this is above
     * zero.
     */
    private long requestStartTime;
    /**
     * Lets load() start a single fetch until a posted requestLoad, refreshAds or failWithCode task
     * clears it.
     */
    private boolean started;
    /**
     * Set by the first scheduleRefresh call and passed to the reload scheduler with every later
     * policy update.
     */
    private boolean refreshed;

    // SSP
    private String cachedKey;

    /**
     * Built with the slot level. Its keys are cleared whenever a new listener replaces the old
     * one, and collectAds hands it to each group fetch.
     */
    private DuplicateFilter tracker;

    // Items
    private CopyOnWriteArrayList<AdLoader4> items;
    /**
     * Null until the first effective setAllowedTypes call. While null, getOrCreateItem builds
     * nothing and attaching a listener schedules no load.
     */
    private Set<? extends LoadSourceProvider> adapterTypes;
    /**
     * Receives per-item view policies while the stored config is built, and is handed to every
     * group fetch in collectAds.
     */
    private final AdPolicyRegistry filters;

    // Groups
    private ArrayList<JobQueue> groups;

    private final ArrayList<JobQueue> pendingGroups;

    // Lazy delegates (by lazy in Kotlin)
    private final Lazy handlerLazy;
    private final Lazy helperLazy;

    private static String separator;
    static final KProperty[] properties;
    public static final Companion Companion;

    public final Tagged getSlot() { return slot; }
    public final int getRequestCount() { return requestCount; }
    public final CopyOnWriteArrayList<AdLoader4> getItems() { return items; }
    public final AdPolicyRegistry getFilters() { return filters; }

    /**
     * Returns the provider type names in set iteration order, or an empty array before any types
     * are set.
     */
    public final JSONArray getAdapterTypeNames() {
        JSONArray arr = new JSONArray();
        if (adapterTypes != null) {
            for (LoadSourceProvider t : adapterTypes) arr.put(t.getTypeName());
        }
        return arr;
    }

    /**
     * Largest oldest-age value across all items; 0 when there are no items.
     */
    public final long getMaxItemTime() {
        long max = 0;
        for (AdLoader4 item : items) {
            long age = item.getOldestAge();
            if (age > max) max = age;
        }
        return max;
    }

    /**
     * Joins the non-empty group serializations with the separator. For example, groups giving "a",
     * "" and "b" yield "a" + separator + "b". With no groups the result is "".
     */
    public final String getJoinedGroupNames() {
        if (!orderedMode) return null;
        String result = "";
        ArrayList<String> names = new ArrayList<>();
        for (JobQueue g : groups) {
            String s = g.serializeItems();
            if (!TextUtils.isEmpty(s)) names.add(s);
        }
        for (int i = 0; i < names.size(); i++) {
            result += names.get(i);
            if (i < names.size() - 1) result += separator;
        }
        return result;
    }

    /**
     * Only the first call that finds no types yet and an app context takes effect; any later call
     * and its types are ignored.
     */
    public final void setAllowedTypes(final Set<? extends LoadSourceProvider> types) {
        Intrinsics.checkNotNullParameter(types, StringDecoder.decode(""));
        final Context ctx = AppState.appContext;
        if (adapterTypes == null && ctx != null) {
            adapterTypes = types;
            // Platform setup is posted, so it runs on the handler thread before any load task
            // posted after it.
            requestHandler().post(new Runnable() {
                @Override
                public final void run() {
                    PlatformInitializer.INSTANCE.initializePlatforms(ctx, AdSlotLoader.this, types);
                }
            });
            RequestTask l = listener;
            // A request that was attached before the types were known is served now.
            if (l != null ? l.isActive() : false) {
                showWhenReady(ctx);
            }
            loadFailed = false;
        }
    }

    /**
     * Example: with requestCount 3, a configured value of 5 asks for a refresh, while 3 or 0 does
     * not. After a failed load the answer is always true.
     */
    private final boolean needsRefresh() {
        int v = getHelper().getConfigInt(slot.getMode());
        if (loadFailed) return true;
        return v > 0 && v != requestCount;
    }

    /**
     * Reached through the lazy helper delegate; the helper receives this loader and the shared
     * config store.
     */
    public final RemoteConfigLoader createHelper() {
        return new RemoteConfigLoader(this, AppState.configStore);
    }

    /**
     * With the feature enabled no fetch is started, because loadAds then builds from the override
     * entries.
     */
    public final void load() {
        if (getHelper().isFeatureEnabled()) return;
        if (started) return;
        started = true;
        getHelper().startFetch();
    }

    /**
     * The JSON is stored and the slot rebuilt on the handler thread, after any work posted earlier
     * for this loader.
     */
    public final void requestLoad(final String configJson) {
        Intrinsics.checkNotNullParameter(configJson, StringDecoder.decode(""));
        requestHandler().post(new Runnable() {
            @Override
            public final void run() {
                saveConfigJson(configJson);
                // Nothing is rebuilt when no active request is waiting or the configured id
                // already matches requestCount.
                if (isListenerActive() && needsRefresh()) {
                    loadAds();
                    final Context ctx = AppState.appContext;
                    // If the rebuild failed or there is no context, code 8001 is recorded for the
                    // slot mode and the request is cancelled.
                    if (!loadFailed && ctx != null) {
                        showAllGroups(ctx);
                    } else {
                        ConfigRegistry.INSTANCE.setConfigVersion(getSlot().getMode(), 8001);
                        RequestTask l = listener;
                        if (l != null) l.dispatchCancel(false);
                    }
                }
                // Cleared in every branch so that the next load() may fetch again.
                started = false;
            }
        });
    }

    /**
     * Same flow as requestLoad, but it uses the config already stored instead of writing a new
     * one.
     */
    public final void refreshAds() {
        requestHandler().post(new Runnable() {
            @Override
            public final void run() {
                if (isListenerActive() && needsRefresh()) {
                    loadAds();
                    final Context ctx = AppState.appContext;
                    if (!loadFailed && ctx != null) {
                        showAllGroups(ctx);
                    } else {
                        ConfigRegistry.INSTANCE.setConfigVersion(getSlot().getMode(), 8001);
                        RequestTask l = listener;
                        if (l != null) l.dispatchCancel(false);
                    }
                }
                started = false;
            }
        });
    }

    /**
     * Records the given code for the slot mode and cancels the request, but only while an active
     * request still needs a rebuild.
     */
    public final void failWithCode(final int code) {
        requestHandler().post(new Runnable() {
            @Override
            public final void run() {
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logInfoSource(getSlot(), StringDecoder.decode(""));
                }
                if (isListenerActive() && needsRefresh()) {
                    ConfigRegistry.INSTANCE.setConfigVersion(getSlot().getMode(), code);
                    RequestTask l = listener;
                    if (l != null) l.dispatchCancel(false);
                }
                started = false;
            }
        });
    }

    /**
     * Reuses an item already in items that matches this name and id, updating its position and
     * tag. Returns null when no types are set, there is no context, or no provider qualifies.
     */
    public final AdLoader4 getOrCreateItem(String platformName, String platformId, int index, String adTag) {
        Intrinsics.checkNotNullParameter(platformName, StringDecoder.decode(""));
        for (AdLoader4 existing : items) {
            if (existing.matchesPlacement(platformName, platformId)) {
                existing.setPosition(index);
                existing.setSlotId(adTag);
                return existing;
            }
        }
        final Set<? extends LoadSourceProvider> types = adapterTypes;
        if (types == null) return null;
        final Context ctx = AppState.appContext;
        if (ctx == null) return null;
        // Providers are checked in set order, and the first one with this type name that can work
        // wins. Example: a provider that needs a placement is skipped when platformId is null or
        // "".
        for (final LoadSourceProvider typeProvider : types) {
            if (Intrinsics.areEqual(typeProvider.getTypeName(), platformName)
                    && typeProvider.canWork()
                    && (!typeProvider.needPlacement() || !TextUtils.isEmpty(platformId))) {
                // The platform is initialised before its load task is created.
                PlatformInitializer.INSTANCE.initializePlatform(ctx, typeProvider);
                // A null id becomes "" for the load task, while the item itself keeps the original
                // platformId.
                String placeId = platformId != null ? platformId : "";
                AdTask task = typeProvider.createLoadImpl(slot.getMode(), placeId, slot.getSettings());
                AdLoader4 newItem = createItem(typeProvider.getSourceType(), slot, task, platformId, index);
                if (newItem != null) newItem.setSlotId(adTag);
                return newItem;
            }
        }
        return null;
    }

    /**
     * Source types 1 to 5 map to the five stream kinds. Any other value yields null, which
     * getOrCreateItem returns unchanged.
     */
    public final AdLoader4 createItem(int sourceType, Tagged slot, AdTask task, String platformId, int index) {
        Intrinsics.checkNotNullParameter(slot, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(task, StringDecoder.decode(""));
        switch (sourceType) {
            case 1:
                return new WebStream(slot, task, platformId, index);
            case 2:
                return new NativeStream(slot, task, platformId, index);
            case 3:
                return new MainStream(slot, task, platformId, index);
            case 4:
                return new VideoStream(slot, task, platformId, index);
            case 5:
                return new ImageStream(slot, task, platformId, index);
            default:
                return null;
        }
    }

    // Rebuilds items and groups from the registry entries or from the stored config
    private final void loadAds() {
        // Override path: each entry becomes one group built from its labels.
        if (getHelper().isFeatureEnabled()) {
            List<WaterfallOverrides.ConfigEntry> entries = WaterfallOverrides.instance.getEntries(slot.getMode());
            ArrayList<JobQueue> newGroups = new ArrayList<>();
            ArrayList<JobQueue> activeGroups = new ArrayList<>();
            ArrayList<AdLoader4> allItems = new ArrayList<>();

            // Without entries, the current items and groups stay as they are.
            if (entries == null) return;
            for (WaterfallOverrides.ConfigEntry entry : entries) {
                ArrayList<AdLoader4> groupItems = new ArrayList<>();
                String[] sources = entry.getLabels();
                if (sources != null) {
                    int len = sources.length;
                    for (int idx = 0; idx < len; idx++) {
                        String source = sources[idx];
                        // Each label serves both as the platform name and as the key for its
                        // placement id; position is 0 and no tag is set.
                        AdLoader4 item = getOrCreateItem(source, WaterfallOverrides.instance.getValue(source), 0, null);
                        if (item != null) {
                            item.setActive(WaterfallOverrides.instance.isReady() && !entry.isVisible());
                            double[] prices = entry.getWeights();
                            if (prices != null) {
                                // Weights are read at the same index as labels, so the weights
                                // array must be at least as long as the labels array.
                                item.setDefaultPrice(prices[idx]);
                            }
                            ConfigState state = (ConfigState) WaterfallOverrides.instance.getStates().get(slot.getMode());
                            if (state != null) {
                                // Enabled only when the mode's override state lists this item's
                                // provider among its waiters.
                                item.setEnabled(state.getWaiters().contains(item.getProvider()));
                            }
                            groupItems.add(item);
                        }
                    }
                    allItems.addAll(groupItems);

                    JobQueue group;
                    // The sequential runner is used only when the override flag is set for the
                    // mode and the request is in PRL state.
                    if (WaterfallOverrides.instance.isFlagSet(slot.getMode())
                            && listener != null && listener.getState() == AdFormat.PRL) {
                        group = new SequentialTaskRunner(slot, entry.isLocked(), entry.getCount(), this, groupItems, getGroupLimit());
                    } else {
                        group = new JobQueue(slot, entry.isSealed(), entry.isLocked(), entry.getCount(), this, groupItems, getGroupLimit(),
                                WaterfallOverrides.instance.isReady() && !entry.isVisible());
                    }
                    group.setActive(entry.isVisible());
                    // Non-visible groups are placed ahead of visible ones in the rebuilt list.
                    if (!entry.isVisible()) {
                        newGroups.add(group);
                    } else {
                        activeGroups.add(group);
                    }
                }
            }
            // Old groups are detached before replacement. Old items that this build did not reuse
            // are reset, while reused items keep their state.
            for (JobQueue g : groups) g.detach();
            groups = new ArrayList<>();
            groups.addAll(newGroups);
            groups.addAll(activeGroups);
            items.removeAll(allItems);
            for (AdLoader4 item : items) item.reset();
            items = new CopyOnWriteArrayList<>(allItems);
            applyPlatformConfig(null);
            // On this path requestCount is left unchanged, and ordered mode follows the overrides'
            // ready flag.
            orderedMode = WaterfallOverrides.instance.isReady();
        } else {
            // Stored-config path: the primary JSON is used, and the secondary one only when the
            // primary is empty.
            PreferenceStore configStore = getHelper().getConfig();
            String raw = null;
            if (configStore != null) {
                raw = configStore.readNameAt(slot.getMode());
            }
            PreferenceStore configStore2 = getHelper().getConfig();
            String fallback = configStore2 != null ? configStore2.readKindAt(slot.getMode()) : null;
            if (TextUtils.isEmpty(raw)) {
                // An empty primary config is reported through saveKey before the fallback is
                // taken.
                saveKey(StringDecoder.decode(""));
                raw = fallback;
            }
            ArrayList<JobQueue> headBidGroups = new ArrayList<>();
            ArrayList<JobQueue> backupGroups = new ArrayList<>();
            ArrayList<AdLoader4> configItems = new ArrayList<>();

            if (!TextUtils.isEmpty(raw)) {
                AdSdkUtils checker = AdSdkUtils.INSTANCE;
                if (raw == null) Intrinsics.throwNpe();
                // A non-zero check result is recorded for the slot mode, but parsing still goes
                // on.
                int netErr = checker.check(raw);
                if (netErr != 0) {
                    ConfigRegistry.INSTANCE.setConfigVersion(slot.getMode(), netErr);
                }
                try {
                    Gson gson = new Gson();
                    AdSlotConfig config = gson.fromJson(raw, AdSlotConfig.class);
                    String syncId = null;
                    boolean headBidding = false;

                    if (config != null) {
                        syncId = config.getExpTag();
                        headBidding = config.getEnableHeadBidding();
                    }

                    // For an encrypted config, the data field is decrypted, trimmed and parsed
                    // again, replacing the outer config. If decryption returns null, the outer
                    // config is kept.
                    if (config != null && config.getEnc()) {
                        String plainData = config.getData();
                        if (!TextUtils.isEmpty(plainData)) {
                            if (plainData == null) Intrinsics.throwNpe();
                            String decrypted = CryptoFacade.decryptText(plainData);
                            if (decrypted != null) {
                                // Trims leading and trailing whitespace
                                CharSequence trimmed = decrypted;
                                boolean started = false;
                                boolean rangeError = false;
                                int startIdx = 0;
                                int endIdx = trimmed.length() - 1;
                                // Scans inward from both ends, dropping characters at or below
                                // space. For example, "  {..}\n" becomes "{..}". An all-whitespace
                                // string leaves startIdx past endIdx, which gives an empty
                                // substring.
                                while (startIdx <= endIdx && !rangeError) {
                                    char leadChar = trimmed.charAt(started ? endIdx : startIdx);
                                    boolean isWhitespace = leadChar <= ' ';
                                    if (!started) {
                                        if (!isWhitespace) { started = true; continue; }
                                        startIdx++;
                                    } else {
                                        if (!isWhitespace) { rangeError = true; continue; }
                                        endIdx--;
                                    }
                                }
                                config = gson.fromJson(trimmed.subSequence(startIdx, endIdx + 1).toString(), AdSlotConfig.class);
                            }
                        }
                    }

                    AdSlotConfig.BackupInfo[] infoList = null;
                    AdSlotConfig.BackupInfo[] backupInfoList = null;
                    if (config != null) {
                        infoList = config.getInfoList();
                        backupInfoList = config.getBackupInfoList();
                    }

                    if (config != null && infoList != null) {
                        // Main batches come first, then backup batches. With 2 main and 1 backup,
                        // indexes 0 and 1 read infoList and index 2 reads backupInfoList[0].
                        int totalBatches = infoList.length;
                        if (backupInfoList != null) totalBatches += backupInfoList.length;
                        for (int bi = 0; bi < totalBatches; bi++) {
                            boolean isBackup = bi >= infoList.length;
                            AdSlotConfig.BackupInfo batch = isBackup && backupInfoList != null
                                    ? backupInfoList[bi - infoList.length]
                                    : infoList[bi];

                            boolean followPriority = batch.getFollowPriority();
                            boolean autoRefill = batch.getAutoRefill();
                            // The batch timeout is passed to the group as its count argument.
                            int loadCount = batch.getTimeout();
                            ArrayList<AdLoader4> batchItems = new ArrayList<>();

                            AdSlotConfig.PlatformInfo[] platformList = batch.getPlatformList();
                            if (platformList != null) {
                                for (AdSlotConfig.PlatformInfo platform : platformList) {
                                    String source = platform.getPlatform();
                                    if (source == null) continue;
                                    String sourceId = platform.getPlatformId();
                                    // Only repeats within the same batch are skipped; the same
                                    // placement in another batch goes through getOrCreateItem
                                    // again.
                                    boolean duplicate = false;
                                    for (AdLoader4 existing : batchItems) {
                                        if (existing.matchesPlacement(source, sourceId)) {
                                            duplicate = true;
                                            break;
                                        }
                                    }
                                    if (duplicate) continue;

                                    // The config id becomes the item position and the experiment
                                    // tag its slot id.
                                    AdLoader4 item = getOrCreateItem(source, sourceId, config.getAdConfigId(), syncId);
                                    if (item == null) continue;

                                    // A cache time of zero or less keeps the item's current
                                    // refresh time.
                                    if (platform.getCacheTime() > 0) {
                                        item.setRefreshMinutes(platform.getCacheTime());
                                    }
                                    item.setCountLimits(platform.getInterval(), platform.getFrequency());
                                    item.setAgeLimits(platform.getClickInterval(), platform.getClickFrequency());
                                    item.setFrequency(platform.getNoFillForbidTimes(), platform.getNoFillForbidHours());

                                    Boolean policyAllow = null;
                                    ArrayList<ConfigType> allowedTypes = new ArrayList<>();
                                    String[] clickViews = platform.getClickViews();
                                    // Any non-empty click view list yields a policy. If an entry
                                    // equals key 1, ignoring case, it allows with an empty type
                                    // list; otherwise it denies with the recognised types.
                                    // Example: [key3, "other"] gives deny with [MV].
                                    if (clickViews != null && clickViews.length > 0) {
                                        policyAllow = false;
                                        for (String viewType : clickViews) {
                                            if (StringsKt.equals(AdSlotConfig.PlatformInfo.Companion.getKey1(), viewType, true)) {
                                                policyAllow = true;
                                                allowedTypes.clear();
                                                break;
                                            } else {
                                                ConfigType toType = toAdType(viewType);
                                                if (toType != null) allowedTypes.add(toType);
                                            }
                                        }
                                    }
                                    if (policyAllow != null) {
                                        filters.setPolicyForName(item, allowedTypes, policyAllow);
                                    }
                                    // Only items in main batches under head bidding are active and
                                    // carry the configured price.
                                    item.setActive(headBidding && !isBackup);
                                    if (headBidding && !isBackup) {
                                        item.setDefaultPrice(platform.getFurionEcpm());
                                    }
                                    item.setEnabled(platform.getRbParticipator());
                                    batchItems.add(item);
                                }
                            }
                            configItems.addAll(batchItems);

                            JobQueue group;
                            // Serial load with a PRL request selects the sequential runner, whose
                            // constructor takes neither followPriority nor the head-bidding flag.
                            if (config.getSerialLoad() && listener != null && listener.getState() == AdFormat.PRL) {
                                group = new SequentialTaskRunner(slot, autoRefill, loadCount, this, batchItems, getGroupLimit());
                            } else {
                                group = new JobQueue(slot, followPriority, autoRefill, loadCount, this, batchItems, getGroupLimit(), headBidding && !isBackup);
                            }
                            // Here the active flag marks backup groups, which showAllGroups starts
                            // alongside the first group.
                            group.setActive(isBackup);
                            if (!isBackup) headBidGroups.add(group);
                            else backupGroups.add(group);
                        }

                        // requestCount takes the config id, so needsRefresh and collectAds can
                        // detect a later config change.
                        requestCount = config.getAdConfigId();
                        orderedMode = headBidding;
                        saveKey(StringDecoder.decode(""));
                        for (JobQueue g : groups) g.detach();
                        groups = new ArrayList<>();
                        groups.addAll(headBidGroups);
                        groups.addAll(backupGroups);
                        items.removeAll(configItems);
                        for (AdLoader4 item : items) item.reset();
                        items = new CopyOnWriteArrayList<>(configItems);
                        // Subclass hook, called after items and groups are replaced; the override
                        // path passes null.
                        applyPlatformConfig(config);
                        loadFailed = false;
                    } else if (config != null) {
                        saveKey(StringDecoder.decode(""));
                        resetState();
                    } else {
                        saveKey(StringDecoder.decode(""));
                        resetState();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                    if (AppState.loggingEnabled) {
                        AdLogger.instance.logWarnSource(slot, StringDecoder.decode("")
                                + t.getMessage());
                    }
                    resetState();
                    saveKey(StringDecoder.decode(""));
                }
            } else {
                // Missing config text marks the load as failed but leaves the current items and
                // groups in place.
                loadFailed = true;
                saveKey(StringDecoder.decode(""));
            }
        }
    }

    /**
     * Sends a two-entry map holding the given value and the slot mode. Active slots log it as an
     * event, others as metrics, and nothing is sent without a reporter.
     */
    private final void saveKey(String keyValue) {
        Map<String, String> params = new HashMap<>();
        params.put(StringDecoder.decode(""), keyValue);
        params.put(StringDecoder.decode(""), String.valueOf(slot.getMode()));
        if (slot.isActive()) {
            EventLogger r = AppState.reporter;
            if (r != null) r.logEvent(StringDecoder.decode(""), params);
        } else {
            EventLogger r = AppState.reporter;
            if (r != null) r.logMetrics(StringDecoder.decode(""), params);
        }
    }

    /**
     * Afterwards needsRefresh returns true, since loadFailed is set and requestCount is 0.
     */
    private final void resetState() {
        for (AdLoader4 item : items) item.reset();
        items.clear();
        for (JobQueue g : groups) g.detach();
        groups.clear();
        requestCount = 0;
        loadFailed = true;
    }

    /**
     * A null JSON is stored as "{}". applyConfig runs after storing, so the reload policy follows
     * the new config.
     */
    private final void saveConfigJson(String json) {
        if (json == null) json = new JSONObject().toString();
        PreferenceStore store = getHelper().getConfig();
        if (store != null) store.writeNameAt(slot.getMode(), json);
        applyConfig();
        if (AppState.loggingEnabled) {
            AdLogger.instance.logInfoSource(slot, StringDecoder.decode("") + json);
        }
    }

    /**
     * Exact, case-sensitive match against keys 2 to 6. Unknown strings give null and are left out
     * of the policy list.
     */
    private ConfigType toAdType(String typeStr) {
        return Intrinsics.areEqual(typeStr, AdSlotConfig.PlatformInfo.Companion.getKey2()) ? ConfigType.CTA
                : (Intrinsics.areEqual(typeStr, AdSlotConfig.PlatformInfo.Companion.getKey3()) ? ConfigType.MV
                : (Intrinsics.areEqual(typeStr, AdSlotConfig.PlatformInfo.Companion.getKey4()) ? ConfigType.TT
                : (Intrinsics.areEqual(typeStr, AdSlotConfig.PlatformInfo.Companion.getKey5()) ? ConfigType.DCRT
                : (Intrinsics.areEqual(typeStr, AdSlotConfig.PlatformInfo.Companion.getKey6()) ? ConfigType.IC
                : null))));
    }

    /**
     * Only the first call applies the config, and it turns on the refreshed flag passed to the
     * scheduler.
     */
    public final void scheduleRefresh() {
        if (!refreshed) {
            refreshed = true;
            applyConfig();
        }
    }

    /**
     * Pushes a TimeWindows policy to the reload scheduler. It is built from the stored config
     * unless the overrides are active and hold a state for this mode. Without a context nothing
     * happens, and parse errors are printed and dropped.
     */
    public final void applyConfig() {
        Context ctx = AppState.appContext;
        if (ctx != null) {
            if (!WaterfallOverrides.instance.isActive() || !WaterfallOverrides.instance.getStates().containsKey(slot.getMode())) {
                PreferenceStore store = getHelper().getConfig();
                String config = null;
                if (store != null) config = store.readNameAt(slot.getMode());
                if (!TextUtils.isEmpty(config)) {
                    try {
                        Gson gson = new Gson();
                        AdSlotConfig adConfig = gson.fromJson(config, AdSlotConfig.class);
                        Intrinsics.checkNotNull(adConfig, StringDecoder.decode(""));
                        TimeWindows policy = new TimeWindows(adConfig);
                        AutoReloadScheduler.provider.getInstance().updatePolicy(ctx, slot.getMode(), policy, refreshed);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            } else {
                ConfigState state = (ConfigState) WaterfallOverrides.instance.getStates().get(slot.getMode());
                if (state != null) {
                    TimeWindows policy = new TimeWindows(state);
                    AutoReloadScheduler.provider.getInstance().updatePolicy(ctx, slot.getMode(), policy, refreshed);
                }
            }
        }
    }

    /**
     * Returns the request actually in use. An active existing request keeps running and takes over
     * the new one's callback. Otherwise the old request is cancelled, the new one is installed
     * with the delay, and the duplicate filter is cleared.
     */
    public final RequestTask attachListener(Context ctx, RequestTask listener, long delay) {
        Intrinsics.checkNotNullParameter(ctx, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
        RequestTask existing = this.listener;
        if (existing != null) {
            if (existing.isActive()) {
                existing.setListener(listener.getListener());
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logInfoSource(slot, StringDecoder.decode(""));
                }
                listener = existing;
            } else {
                existing.cancel();
                listener.setDelayMillis(delay);
                this.listener = listener;
                tracker.clearKeys();
            }
        } else {
            listener.setDelayMillis(delay);
            this.listener = listener;
            tracker.clearKeys();
        }
        // A load is scheduled only once types are known; before that, setAllowedTypes triggers it.
        if (adapterTypes != null) showWhenReady(ctx);
        return listener;
    }

    /**
     * Unlike attachListener, an active existing request makes this a no-op, and no delay or filter
     * reset is applied.
     */
    public final void setListener(final Context ctx, final RequestTask listener) {
        Intrinsics.checkNotNullParameter(ctx, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
        if (this.listener != null) {
            RequestTask existing = this.listener;
            if (existing != null && existing.isActive()) {
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logInfoSource(slot, StringDecoder.decode(""));
                }
                return;
            }
            if (this.listener != null) this.listener.cancel();
            this.listener = listener;
        } else {
            this.listener = listener;
        }
        if (adapterTypes != null) showWhenReady(ctx);
    }

    /**
     * On the handler thread this rebuilds from the current config, starts a fetch if allowed, and
     * starts the groups only when no refresh is needed. Otherwise the groups wait for a later
     * requestLoad or refreshAds.
     */
    private final void showWhenReady(final Context ctx) {
        requestHandler().post(new Runnable() {
            @Override
            public final void run() {
                loadAds();
                load();
                if (needsRefresh()) {
                    if (AppState.loggingEnabled) {
                        AdLogger.instance.logInfoSource(getSlot(), StringDecoder.decode(""));
                    }
                } else {
                    showAllGroups(ctx);
                }
            }
        });
    }

    private final boolean isListenerActive() {
        RequestTask l = listener;
        return l != null && l.isActive();
    }

    private final void showAllGroups(Context ctx) {
        if (AppState.loggingEnabled) {
            AdLogger.instance.logInfoSource(slot, StringDecoder.decode(""));
        }

        RequestTask l = listener;
        // The request learns the group count before any group starts, even when the count is zero.
        if (l != null) l.begin(groups.size());

        if (!groups.isEmpty()) {
            // The request event forces a fresh cache key, which the matching response event
            // reuses.
            sendRequestEvent();

            Object obj = groups.get(0);
            Intrinsics.checkNotNull(obj, StringDecoder.decode(""));
            JobQueue first = (JobQueue) obj;

            RequestTask rl = listener;
            boolean mode = rl != null ? rl.isEnabled() : false;

            RequestTask rl2 = listener;
            AdFormat fmt;
            // A missing request or state falls back to format RT.
            if (rl2 == null || (fmt = rl2.getState()) == null) {
                fmt = AdFormat.RT;
            }

            RequestTask rl3 = listener;
            first.start(ctx, mode, fmt, rl3 != null ? rl3.getExtras() : null);

            RequestTask rl4 = listener;
            if (rl4 != null) rl4.incrementRetry();

            // Every group flagged active is also started, so backup groups run alongside the first
            // group.
            for (JobQueue g : groups) {
                if (g.isActive()) {
                    RequestTask rl5 = listener;
                    boolean mode2 = rl5 != null ? rl5.isEnabled() : false;

                    RequestTask rl6 = listener;
                    AdFormat fmt2;
                    if (rl6 == null || (fmt2 = rl6.getState()) == null) {
                        fmt2 = AdFormat.RT;
                    }
                    RequestTask rl7 = listener;
                    g.start(ctx, mode2, fmt2, rl7 != null ? rl7.getExtras() : null);
                }
            }
        } else {
            if (AppState.loggingEnabled) {
                AdLogger.instance.logErrorSource(slot, StringDecoder.decode(""));
            }
            // Code 8003 is recorded only when no code has been set for the mode yet.
            if (ConfigRegistry.INSTANCE.getVersion(slot.getMode()) == 0) {
                ConfigRegistry.INSTANCE.setConfigVersion(slot.getMode(), 8003);
            }
            RequestTask rl = listener;
            if (rl != null) rl.dispatchCancel(false);
        }
    }

    // Returns the cached key, fetching a new one when absent or forced
    private String getKey(boolean forceRefresh) {
        String key = cachedKey;
        if (key == null || forceRefresh) {
            key = AdSdkUtils.INSTANCE.buildCacheKey(slot.getMode());
            cachedKey = key;
        }
        return key;
    }

    // Sends event type 1 when a slot load begins
    private void sendRequestEvent() {
        requestStartTime = TimeSource.now();
        SspStatEvent evt = new SspStatEvent(1, slot.getMode(), 0, getKey(true),
                null, null, null);
        // The slot level is sent as the adn value.
        evt.setAdn(slot.getLevel());
        evt.sendSSP();
    }

    // Sends event type 2 with the response time since the request event
    private void sendResponseEvent(int retryCount) {
        SspStatEvent evt = new SspStatEvent(2, slot.getMode(), 0, getKey(false),
                null, null, null);
        // The adn value carries how many ads are reported: 1 for a single load, the total or the
        // slot level for a multi-load.
        evt.setAdn(retryCount);
        if (requestStartTime > 0) {
            evt.setResponseTime(TimeSource.now() - requestStartTime);
        }
        evt.sendSSP();
    }

    /**
     * Resets all groups only when the given request is the current, active one and groups exist.
     */
    public final void onListenerReady(RequestTask listener) {
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
        if (listener == this.listener && this.listener != null && this.listener.isActive() && !groups.isEmpty()) {
            for (JobQueue group : groups) {
                group.reset();
            }
        }
    }

    private final void evaluateRequest(boolean update) {
        // Slots with a level above 1 follow the multi-load rule instead.
        if (slot.getLevel() > 1) {
            evaluateMultiLoad(update);
            return;
        }
        JobQueue inactiveHitGroup = null;
        JobQueue activeHitGroup = null;
        boolean inactiveHit = false, inactiveRunning = false;
        boolean activeHit = false, activeRunning = false;
        // One pass records, for active and non-active groups, whether any has a ready item or is
        // still running. When several groups are ready, the last one in list order is reported.
        for (JobQueue g : groups) {
            if (g.isActive()) {
                if (g.hasReadyItem()) { activeHitGroup = g; activeHit = true; continue; }
                if (g.isRunning()) activeRunning = true;
                continue;
            }
            if (g.hasReadyItem()) { inactiveHitGroup = g; inactiveHit = true; continue; }
            if (g.isRunning()) inactiveRunning = true;
        }
        // A ready non-active group is reported at once. A ready active group is reported only when
        // no non-active group is running. With nothing ready and nothing running, the request is
        // cancelled with reason NF; otherwise the loader waits.
        if (inactiveHit) {
            if (AppState.loggingEnabled) {
                AdLogger.instance.logErrorSource(slot, StringDecoder.decode(""));
            }
            RequestTask l = listener;
            if (l != null) {
                l.logFinalEvent(update, false, CollectionsKt.indexOf(groups, inactiveHitGroup),
                        inactiveHitGroup != null ? inactiveHitGroup.getItemCount() : 0,
                        inactiveHitGroup != null ? inactiveHitGroup.getCurrentIndex() : -1,
                        inactiveHitGroup != null && inactiveHitGroup.getCurrentName() != null ? inactiveHitGroup.getCurrentName() : "");
            }
            sendResponseEvent(1);
        } else if (!inactiveRunning && activeHit) {
            if (AppState.loggingEnabled) {
                AdLogger.instance.logErrorSource(slot, StringDecoder.decode(""));
            }
            RequestTask l = listener;
            if (l != null) {
                l.logFinalEvent(update, true, CollectionsKt.indexOf(groups, activeHitGroup),
                        activeHitGroup != null ? activeHitGroup.getItemCount() : 0,
                        activeHitGroup != null ? activeHitGroup.getCurrentIndex() : -1,
                        activeHitGroup != null && activeHitGroup.getCurrentName() != null ? activeHitGroup.getCurrentName() : "");
            }
            sendResponseEvent(1);
        } else if (!inactiveRunning && !activeRunning) {
            if (AppState.loggingEnabled) {
                AdLogger.instance.logErrorSource(slot, StringDecoder.decode(""));
            }
            ConfigRegistry.INSTANCE.setConfig(slot.getMode(), NoAdReason.NF);
            RequestTask l = listener;
            if (l != null) l.dispatchCancel(update);
        }
    }

    // Used when more than one ad may be loaded: reports once all groups have settled
    public final void evaluateMultiLoad(boolean update) {
        int activeCount = 0;
        int inactiveCount = 0;
        boolean activeRunning = false;
        boolean inactiveRunning = false;
        for (JobQueue g : groups) {
            if (g.isActive()) {
                activeCount += g.getLoadedCount();
                activeRunning |= g.isRunning();
                continue;
            }
            inactiveCount += g.getLoadedCount();
            inactiveRunning |= g.isRunning();
        }
        int total = activeCount + inactiveCount;
        // Example with level 2: 3 loaded ads report completion at once with adn 2. Totals of 2 or
        // 1 wait until no group runs and then report that total. A total of 0 with nothing running
        // cancels the request.
        if (total > slot.getLevel()) {
            RequestTask l = listener;
            if (l != null) l.dispatchComplete();
            sendResponseEvent(slot.getLevel());
        } else if (total > 0) {
            if (!activeRunning && !inactiveRunning) {
                RequestTask l = listener;
                if (l != null) l.dispatchComplete();
                sendResponseEvent(total);
            }
        } else if (!activeRunning && !inactiveRunning) {
            RequestTask l = listener;
            if (l != null) l.dispatchCancel(update);
        }
    }

    /**
     * Forwards a group's progress to the active request: its active flag, index, size, and the
     * started item's index and name. Groups not in the list are ignored.
     */
    public final void updateGroup(JobQueue group) {
        Intrinsics.checkNotNullParameter(group, StringDecoder.decode(""));
        int index = groups.indexOf(group);
        if (index >= 0 && listener != null) {
            RequestTask l = listener;
            if (l != null && l.isActive()) {
                RequestTask rl = listener;
                if (rl != null) {
                    rl.logEvent(group.isActive(), index, group.getItemCount(),
                            group.getStartedIndex(), group.getStartedName());
                }
            }
        }
    }

    /**
     * Re-evaluates the outcome for a group of this slot while the request is active.
     */
    public final void requestGroupShow(JobQueue group, boolean forceNext) {
        Intrinsics.checkNotNullParameter(group, StringDecoder.decode(""));
        if (groups.indexOf(group) >= 0 && listener != null) {
            RequestTask l = listener;
            if (l != null && l.isActive()) {
                evaluateRequest(forceNext);
            }
        }
    }

    /**
     * After a non-active group, starts the following group if that one is non-active and not yet
     * dispatched. The last group has no successor.
     */
    public final void showNextGroupOf(JobQueue group) {
        Intrinsics.checkNotNullParameter(group, StringDecoder.decode(""));
        int index = groups.indexOf(group);
        Context ctx = AppState.appContext;
        RequestTask rl = listener;
        if (index >= 0 && rl != null && rl.isActive() && !group.isActive()
                && ctx != null && index < groups.size() - 1) {
            Object obj = groups.get(index + 1);
            Intrinsics.checkNotNull(obj, StringDecoder.decode(""));
            JobQueue next = (JobQueue) obj;
            if (!next.isActive() && !next.isDispatched()) {
                if (AppState.loggingEnabled) {
                    AdLogger.instance.logInfoSource(slot, StringDecoder.decode(""));
                }
                next.start(ctx, rl.isEnabled(), rl.getState(), rl.getExtras());
                rl.incrementRetry();
            }
        }
    }

    /**
     * Like showNextGroupOf, but the given group may also be active. When no next group is started,
     * the outcome is evaluated instead.
     */
    public final void showNextAfter(JobQueue group, boolean forceNext) {
        Intrinsics.checkNotNullParameter(group, StringDecoder.decode(""));
        int index = groups.indexOf(group);
        Context ctx = AppState.appContext;
        RequestTask rl = listener;
        boolean needRoundUp = false;
        if (index >= 0 && rl != null && rl.isActive() && ctx != null) {
            if (index < groups.size() - 1) {
                Object obj = groups.get(index + 1);
                Intrinsics.checkNotNull(obj, StringDecoder.decode(""));
                JobQueue next = (JobQueue) obj;
                if (!next.isActive() && !next.isDispatched()) {
                    if (AppState.loggingEnabled) {
                        AdLogger.instance.logInfoSource(slot, StringDecoder.decode(""));
                    }
                    next.start(ctx, rl.isEnabled(), rl.getState(), rl.getExtras());
                    rl.incrementRetry();
                    needRoundUp = true;
                }
            }
            if (!needRoundUp) {
                evaluateRequest(forceNext);
            }
        }
    }

    /**
     * For an active group, unless forced, progress is reported only once no non-active group is
     * still running. Any other group reports progress at once.
     */
    public final void hideGroup(JobQueue group, boolean forceHide) {
        Intrinsics.checkNotNullParameter(group, StringDecoder.decode(""));
        int index = groups.indexOf(group);
        RequestTask l = listener;
        if (index < 0 || l == null || !l.isActive()) return;

        if (group.isActive() && !forceHide) {
            boolean hasMore = false;
            for (JobQueue g : groups) {
                if (!g.isActive() && g.isRunning()) { hasMore = true; break; }
            }
            if (!hasMore) { l.notifyProgress(); return; }
        } else {
            l.notifyProgress();
        }
    }

    /**
     * True when any group, active or not, holds a ready item.
     */
    public final boolean hasActiveGroup() {
        for (JobQueue g : groups) {
            if (g.hasReadyItem()) {
                return true;
            }
        }
        return false;
    }

    // Collects up to count ready ads from the groups in order
    protected final List<AdViewBase> collectAds(Context ctx, int count) {
        Intrinsics.checkNotNullParameter(ctx, StringDecoder.decode(""));
        ArrayList<AdViewBase> ads = new ArrayList<>();
        int configVer = getHelper().getConfigInt(slot.getMode());
        // A nonzero config id that differs from requestCount means the groups are out of date, so
        // nothing is fetched and the list stays empty.
        if (configVer != 0 && configVer != requestCount) {
            if (AppState.loggingEnabled) {
                AdLogger.instance.logErrorSource(slot,
                        StringDecoder.decode("") + requestCount + StringDecoder.decode("") + configVer
                        + StringDecoder.decode(""));
            }
        } else {
            // Iterates a copy, so replacing or clearing groups meanwhile does not affect this
            // loop.
            ArrayList<JobQueue> queue = new ArrayList<>(groups);
            int gi = 0;
            int queueLen = queue.size();
            while (queueLen > gi) {
                JobQueue group = queue.get(gi);
                // Each group is asked only for the remaining count. With count 3, if the first
                // group returns 1, the second is asked for 2.
                List<AdViewBase> fetched = group.fetchItems(ctx, count - ads.size(), filters, tracker);
                for (AdViewBase ad : fetched) {
                    // Each ad is tagged with its group's active flag, the total group count and
                    // its group index.
                    ad.setPreloaded(group.isActive());
                    ad.setLayoutType(queueLen);
                    ad.setSizeMode(gi);
                }
                ads.addAll(fetched);
                if (ads.size() >= count) break;
                gi++;
            }
        }
        // The joined group names, null outside ordered mode, become each collected ad's token.
        String token = getJoinedGroupNames();
        for (AdViewBase adView : ads) {
            adView.setToken(token);
        }
        return ads;
    }

    /**
     * Cancels the request and clears the item listeners, but the listener field keeps its
     * reference.
     */
    public final void detachListener() {
        RequestTask l = listener;
        if (l != null) {
            RequestTask rl = listener;
            if (rl != null) rl.cancel();
            for (AdLoader4 item : items) {
                item.registerListener(null);
            }
        }
    }

    /**
     * Sum of the batch sizes of all items; 0 when there are none.
     */
    public final int getAdCount() {
        int count = 0;
        for (AdLoader4 item : items) {
            item.getBatchSize();
            count += item.getBatchSize();
        }
        return count;
    }

    /**
     * out needs at least four slots. Ready counts are added to indexes 0 to 3 for web, main,
     * native and video items, and image items are not counted.
     */
    public final void countStatuses(int[] out) {
        Intrinsics.checkNotNullParameter(out, StringDecoder.decode(""));
        for (AdLoader4 item : items) {
            int count = item.getReadyCount();
            if (item instanceof WebStream) out[0] += count;
            else if (item instanceof MainStream) out[1] += count;
            else if (item instanceof NativeStream) out[2] += count;
            else if (item instanceof VideoStream) out[3] += count;
        }
    }

    /**
     * Lazily creates one handler per loader. Tasks posted to it run one at a time, in post order,
     * on its thread.
     */
    private final Handler requestHandler() {
        return (Handler) handlerLazy.getValue();
    }

    /**
     * The helper is created on first use through createHelper, not during construction.
     */
    public final RemoteConfigLoader getHelper() {
        return (RemoteConfigLoader) helperLazy.getValue();
    }

    /**
     * Subclass hook passed to every group as its limit; the default is 1.
     */
    protected int getGroupLimit() {
        return 1;
    }

    public void applyPlatformConfig(AdSlotConfig config) {
    }

    protected AdSlotLoader(Tagged slot) {
        Intrinsics.checkNotNullParameter(slot, StringDecoder.decode(""));
        this.slot = slot;
        this.items = new CopyOnWriteArrayList<>();
        this.groups = new ArrayList<>();
        this.pendingGroups = new ArrayList<>();
        this.filters = new AdPolicyRegistry();
        this.handlerLazy = LazyKt.lazy(HandlerFactory.INSTANCE);
        // Defers createHelper, which passes this loader, until the helper is first read after
        // construction.
        final class HelperSupplier extends Lambda implements Function0 {
            @Override public Object invoke() { return create(); }
            public final RemoteConfigLoader create() {
                return AdSlotLoader.this.createHelper();
            }
            HelperSupplier() {
                super(0);
            }
        }
        this.helperLazy = LazyKt.lazy(new HelperSupplier());
        // The duplicate filter is sized by the slot level.
        AdSlotLoader.this.tracker = new DuplicateFilter(AdSlotLoader.this.slot.getLevel());
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    static {
        // The separator is assigned here and again at the end of this block, and
        // getJoinedGroupNames reads it.
        AdSlotLoader.separator = StringDecoder.decode("");
        // Two Kotlin property references on this class.
        properties = new KProperty[]{
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdSlotLoader.class), StringDecoder.decode(""), StringDecoder.decode(""))),
                (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdSlotLoader.class), StringDecoder.decode(""), StringDecoder.decode("")))};
        Companion = new Companion(null);
        AdSlotLoader.separator = StringDecoder.decode("");
    }
}
