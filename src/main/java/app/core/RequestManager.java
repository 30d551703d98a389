/*
 * Process-wide registry of per-request LoadState records keyed by int id, plus a list of
 * LoadListeners that each state change, failure and success is forwarded to. The copy-on-write
 * list lets listeners be added or removed while a notification loop runs.
 */
package app.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 下载状态中心：记下每个请求的状态，并转告登记的监听者
 * （0 开始、2 完成、3 暂停，失败带原因，进度带字节数）。
 */
public class RequestManager {

    private static final RequestManager INSTANCE = new RequestManager();

    private final List<LoadListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<Integer, LoadState> states = new ConcurrentHashMap<>();

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    /**
     * Null and already registered listeners are ignored, so a listener is told once per event.
     */
    public void addListener(LoadListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoadListener listener) {
        listeners.remove(listener);
    }

    /**
     * Creates and stores an empty LoadState the first time an id is seen; entries are never
     * removed in this class.
     */
    private LoadState stateOf(int id) {
        LoadState state = states.get(id);
        if (state == null) {
            state = new LoadState();
            states.put(id, state);
        }
        return state;
    }

    /**
     * Only state 2 changes the stored record; values other than 0, 2 and 3 reach no listener.
     */
    public void setState(int id, int state) {
        if (state == 2) {
            stateOf(id).setLoaded(true);
        }
        for (LoadListener listener : listeners) {
            if (state == 0) {
                listener.onLoading(id);
            } else if (state == 2) {
                listener.onFailed(id);
            } else if (state == 3) {
                listener.onStarted(id);
            }
        }
    }

    public void setResult(int id, LoadResult result) {
        LoadState state = stateOf(id);
        state.setFailed(true);
        state.setResult(result);
        for (LoadListener listener : listeners) {
            listener.onError(id, result);
        }
    }

    /**
     * Unlike setResult, this records nothing in the state map.
     */
    public void onSuccess(int id, LoadResult result) {
        for (LoadListener listener : listeners) {
            listener.onSuccess(id, result);
        }
    }
}
