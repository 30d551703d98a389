/*
 * Process-wide registry and dispatcher of download requests. enqueue records a request under its
 * id, stamps it with a rising sequence number as its priority, marks it queued and submits a
 * LoadTask to the shared priority executor, keeping the returned Future on the request.
 * enqueueById later resubmits a request that is already recorded. The map is concurrent, so state
 * lookups and removals can come from any thread.
 */
package app.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class LoadRequestQueue {
    private static LoadRequestQueue instance;
    private final Map<Integer, LoadRequest> requests = new ConcurrentHashMap<>();
    private final AtomicInteger idCounter = new AtomicInteger();

    private LoadRequestQueue() {
    }

    public static void init() {
        LoadRequestQueue.getInstance();
    }

    public static LoadRequestQueue getInstance() {
        if (instance == null) {
            synchronized (LoadRequestQueue.class) {
                if (instance == null) {
                    instance = new LoadRequestQueue();
                }
            }
        }
        return instance;
    }

    private int nextId() {
        return idCounter.incrementAndGet();
    }

    /**
     * Keeps the priority set by the first enqueue, so a resubmitted request keeps its original
     * place; ids never enqueued, or already removed, are ignored.
     */
    public void enqueueById(int id) {
        LoadRequest request = requests.get(id);
        if (request != null) {
            request.setState(RequestState.QUEUED);
            request.setFuture(AppExecutors.getInstance().getExecutors().getPriorityExecutor().submit(new LoadTask(request)));
        }
    }

    public RequestState getState(int id) {
        LoadRequest request = requests.get(id);
        if (request != null) return request.getState();
        // Ids that are not in the map report UNKNOWN rather than null.
        return RequestState.UNKNOWN;
    }

    public void enqueue(LoadRequest request) {
        requests.put(request.getId(), request);
        request.setState(RequestState.QUEUED);
        // The counter starts at 1 and only grows, so the first request gets priority 1 and the
        // next gets 2.
        request.setPriority(nextId());
        request.setFuture(AppExecutors.getInstance().getExecutors().getPriorityExecutor().submit(new LoadTask(request)));
    }

    public void remove(LoadRequest request) {
        // Only drops the map entry; the request's own state and Future are not touched here.
        requests.remove(request.getId());
    }
}
