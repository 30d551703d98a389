/*
 * Implements the ad manager API by recording calls in the shared Tracker state instead of loading
 * or showing ads. Load calls append TrackEvent entries with a type from 1 to 4 per method, and
 * setEnabled and isEnabled later find those entries by id. Item lists are queued as EventBatch
 * objects, and handles, observers and tags go into Tracker's keyed maps. Report and save calls
 * only check their arguments for null, and several query calls return fixed false or null answers.
 */
package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TrackerStub implements AdManagerApi {
    public TrackerStub() {
    }

    @Override
    public void reportEvent(int id, int sourceId, String key, String value) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
    }

    @Override
    public void setEnabled(int key, boolean value) {
        // Only the first event with a matching id changes, and an unknown id does nothing.
        for (TrackEvent event : Tracker.INSTANCE.getEvents()) {
            if (event.getId() == key) {
                event.setPersist(value);
                return;
            }
        }
    }

    @Override
    public boolean isEnabled(int key) {
        // An unknown id reads as disabled, and among duplicate ids the first added entry decides.
        for (TrackEvent event : Tracker.INSTANCE.getEvents()) {
            if (event.getId() == key) {
                return event.isPersist();
            }
        }
        return false;
    }

    @Override
    public void showAd(int key, AdListener2 handle) {
        // A null handle keeps any earlier handle for this key, while the timer entry is reset to 0
        // either way.
        if (handle != null) {
            Tracker.INSTANCE.getObjectProps().put(key, handle);
        }
        Tracker.INSTANCE.getLongProps().put(key, 0L);
    }

    @Override
    public void showAd(int key, AdListener2 handle, long timerId) {
        if (handle != null) {
            Tracker.INSTANCE.getObjectProps().put(key, handle);
        }
        // Same as the overload above, but stores the given timerId instead of 0.
        Tracker.INSTANCE.getLongProps().put(key, timerId);
    }

    @Override
    public void reportAction(int id, int sourceId, String key, String value) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
    }

    @Override
    public void saveValue(int id, String key) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
    }

    @Override
    public void saveKey(int id, String key) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
    }

    @Override
    public void loadBanner(int key, int data) {
        // Each call appends a new entry even when this id already exists, so later duplicates are
        // never reached by setEnabled or isEnabled.
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setKey(data);
        event.setType(1);
        Tracker.INSTANCE.getEvents().add(event);
    }

    @Override
    public void setAdItems(int id, List<? extends ConfigType> events, boolean bool) {
        Intrinsics.checkNotNullParameter(events, StringDecoder.decode(""));

        // The caller's list is stored as given, so later changes to it show in the queued batch.
        EventBatch wrapper = new EventBatch();
        wrapper.setBatchId(id);
        wrapper.setEvents(events);
        wrapper.setFlushed(bool);
        Tracker.INSTANCE.getPendingItems().add(wrapper);
    }

    @Override
    public void loadBanner(int key, int tagId, BannerSize item) {
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setKey(tagId);
        event.setValue(item);
        event.setType(1);
        Tracker.INSTANCE.getEvents().add(event);
    }

    @Override
    public void loadNative(int key) {
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setType(2);
        Tracker.INSTANCE.getEvents().add(event);
    }

    @Override
    public void loadNative(int key, BannerSize item) {
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setValue(item);
        event.setType(2);
        Tracker.INSTANCE.getEvents().add(event);
    }

    @Override
    public void setEmbeddedItems(int key, String tag, List<? extends ConfigType> events, boolean bool) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(events, StringDecoder.decode(""));

        // Same as setAdItems, with the tag also set.
        EventBatch wrapper = new EventBatch();
        wrapper.setBatchId(key);
        wrapper.setTag(tag);
        wrapper.setEvents(events);
        wrapper.setFlushed(bool);
        Tracker.INSTANCE.getPendingItems().add(wrapper);
    }

    @Override
    public boolean shouldRequestAd(int key, boolean bool) {
        // Always false, whatever the key or flag.
        return false;
    }

    @Override
    public void loadSplash(int key) {
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setType(3);
        Tracker.INSTANCE.getEvents().add(event);
    }

    @Override
    public void loadReward(int key) {
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setType(4);
        Tracker.INSTANCE.getEvents().add(event);
    }

    @Override
    public void setStatusListener(int id, VisibilityListener observer) {
        Intrinsics.checkNotNullParameter(observer, StringDecoder.decode(""));
        Tracker.INSTANCE.getIntProps().put(id, observer);
    }

    @Override
    public void resumeAd(int key) {
        // The key is only queued for removal in Tracker, and nothing else happens here.
        Tracker.INSTANCE.addKeyToRemove(key);
    }

    @Override
    public void setNativeTag(int key, String value) {
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
        Tracker.INSTANCE.getStringProps().put(key, value);
    }

    @Override
    public List<NativeAdContent> getBannerList(int id) {
        // Returns null rather than an empty list, so callers must check before iterating.
        return null;
    }

    @Override
    public boolean isPaused() {
        return false;
    }

    @Override
    public ImageTarget removeListener(long key) {
        return null;
    }

    @Override
    public void addListener(long key, ImageTarget callback) {
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
    }

    @Override
    public RewardAd getRewardAd(int id) {
        return null;
    }

    @Override
    public void pauseAd(int id) {
    }

    @Override
    public void scheduleAlarm() {
    }

    @Override
    public boolean isReady(int id) {
        return false;
    }

    @Override
    public Named getAdConfig(int id) {
        // A new instance on every call, whose name is always null.
        return new NullIdProvider();
    }

    @Override
    public AdLoader getNativeAd(int id) {
        return null;
    }
}
