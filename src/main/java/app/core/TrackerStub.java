package app.core;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TrackerStub implements AdManagerApi {
    public TrackerStub() {
    }

    @Override
    public void logEvent(int id, int sourceId, String key, String value) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
    }

    @Override
    public void setFlag(int key, boolean value) {
        for (TrackEvent event : Tracker4.INSTANCE.getEvents()) {
            if (event.getId() == key) {
                event.setPersist(value);
                return;
            }
        }
    }

    @Override
    public boolean isFlag(int key) {
        for (TrackEvent event : Tracker4.INSTANCE.getEvents()) {
            if (event.getId() == key) {
                return event.isPersist();
            }
        }
        return false;
    }

    @Override
    public void registerPlayable(int key, Playable handle) {
        if (handle != null) {
            Tracker4.INSTANCE.getObjectProps().put(key, handle);
        }
        Tracker4.INSTANCE.getLongProps().put(key, 0L);
    }

    @Override
    public void registerPlayable(int key, Playable handle, long timerId) {
        if (handle != null) {
            Tracker4.INSTANCE.getObjectProps().put(key, handle);
        }
        Tracker4.INSTANCE.getLongProps().put(key, timerId);
    }

    @Override
    public void trackEvent(int id, int sourceId, String key, String value) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
    }

    @Override
    public void trackName(int id, String key) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
    }

    @Override
    public void logName(int id, String key) {
        Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
    }

    @Override
    public void addKeyedInt(int key, int data) {
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setKey(data);
        event.setType(1);
        Tracker4.INSTANCE.getEvents().add(event);
    }

    @Override
    public void addEvents(int id, List<? extends AdData> events, boolean bool) {
        Intrinsics.checkNotNullParameter(events, StringDecoder.decode(""));

        EventBatch wrapper = new EventBatch();
        wrapper.setBatchId(id);
        wrapper.setEvents(events);
        wrapper.setFlushed(bool);
        Tracker4.INSTANCE.getPendingItems().add(wrapper);
    }

    @Override
    public void addKeyedValue(int key, int tagId, BannerSize item) {
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setKey(tagId);
        event.setValue(item);
        event.setType(1);
        Tracker4.INSTANCE.getEvents().add(event);
    }

    @Override
    public void addFlag(int key) {
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setType(2);
        Tracker4.INSTANCE.getEvents().add(event);
    }

    @Override
    public void addValue(int key, BannerSize item) {
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setValue(item);
        event.setType(2);
        Tracker4.INSTANCE.getEvents().add(event);
    }

    @Override
    public void addTagged(int key, String tag, List<? extends AdData> events, boolean bool) {
        Intrinsics.checkNotNullParameter(tag, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(events, StringDecoder.decode(""));

        EventBatch wrapper = new EventBatch();
        wrapper.setBatchId(key);
        wrapper.setTag(tag);
        wrapper.setEvents(events);
        wrapper.setFlushed(bool);
        Tracker4.INSTANCE.getPendingItems().add(wrapper);
    }

    @Override
    public boolean checkFlag(int key, boolean bool) {
        return false;
    }

    @Override
    public void removeFlag(int key) {
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setType(3);
        Tracker4.INSTANCE.getEvents().add(event);
    }

    @Override
    public void addTimed(int key) {
        TrackEvent event = new TrackEvent();
        event.setId(key);
        event.setType(4);
        Tracker4.INSTANCE.getEvents().add(event);
    }

    @Override
    public void setVisibilityListener(int id, VisibilityListener observer) {
        Intrinsics.checkNotNullParameter(observer, StringDecoder.decode(""));
        Tracker4.INSTANCE.getIntProps().put(id, observer);
    }

    @Override
    public void removeKey(int key) {
        Tracker4.INSTANCE.addKeyToRemove(key);
    }

    @Override
    public void setStringProp(int key, String value) {
        Intrinsics.checkNotNullParameter(value, StringDecoder.decode(""));
        Tracker4.INSTANCE.getStringProps().put(key, value);
    }

    @Override
    public List<NativeAdContent> getResults(int id) {
        return null;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public ImageTarget getImageTarget(long key) {
        return null;
    }

    @Override
    public void setImageTarget(long key, ImageTarget callback) {
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
    }

    @Override
    public PlaceholderTarget getError(int id) {
        return null;
    }

    @Override
    public void release(int id) {
    }

    @Override
    public void reset() {
    }

    @Override
    public boolean hasResults(int id) {
        return false;
    }

    @Override
    public Named getNamed(int id) {
        return new NullIdProvider();
    }

    @Override
    public RecyclableImageTarget getLoader(int id) {
        return null;
    }
}
