/*
 * Samples, buffers and uploads JSON events per endpoint. emit drops events according to the
 * endpoint's sample rate, then queues a SendTask on one shared single-thread executor, so the
 * tasks run one after another. Each task stamps and caches its events and, at most once an hour
 * per endpoint, sends the whole cached batch through the Sender. A successful reply clears the
 * cache and feeds new sample rates back into the Sampler. The sampler, cache and sender are used
 * without null checks, and only the clock has a default.
 */
package app.core;

import android.os.AsyncTask;

import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter implements EventSink {
    private static final String name = "";
    private static ExecutorService executor = null;
    private Cache cache;
    private Sampler sampler;
    private Clock clock;
    private Sender sender;

    class SendTask extends AsyncTask<JSONObject, Object, Object> {
        private String endpoint;

        @Override
        protected Object doInBackground(JSONObject... objects) {
            return runSafely(objects);
        }

        public SendTask(String endpoint) {
            this.endpoint = endpoint;
        }

        /**
         * Swallows every Throwable, so a failing cache, sampler or sender never escapes the
         * background thread; the task always returns null.
         */
        protected Object runSafely(JSONObject... objects) {
            try {
                send(objects);
            } catch (Throwable e) {
            }
            return null;
        }

        private Object send(JSONObject... objects) {
            String str;
            long now = EventReporter.this.clock.now();
            for (JSONObject object : objects) {
                try {
                    object.put(StringDecoder.decode(""), now);
                } catch (JSONException e) {
                }
                // Events are cached before the throttle check, so those arriving within the hour
                // wait in the cache and go out with the next batch.
                EventReporter.this.cache.store(this.endpoint, object);
            }
            // upload at most once an hour per endpoint
            if (EventReporter.this.sampler.lastSent(this.endpoint) + 3600000 > now) {
                return null;
            }
            // The whole cached array for this endpoint is sent, not just this task's events.
            JSONArray load = EventReporter.this.cache.load(this.endpoint);
            if (load == null) {
                return null;
            }
            try {
                str = load.toString();
            } catch (OutOfMemoryError e) {
                EventReporter.this.cache.clear(this.endpoint);
                str = null;
            }
            if (str == null) {
                return null;
            }
            final int count = load.length();
            final int size = str.length();
            // The endpoint is marked before the upload, so a failed upload still blocks it for the
            // next hour.
            EventReporter.this.sampler.markSent(this.endpoint, now);
            EventReporter.this.sender.submit(this.endpoint, load.toString(), new EventUploadCallback() {

                @Override
                public void onSuccess(ConfigResponse response) {
                    try {
                        EventReporter.this.cache.clear(SendTask.this.endpoint);
                        // Each returned entry sets the sample rate for its tag, which shouldDrop
                        // reads for later events.
                        if (!(response == null || response.configs == null)) {
                            for (ConfigResponse.Entry entry : response.configs) {
                                EventReporter.this.sampler.setRate(entry.tag, entry.v);
                            }
                        }
                        ReportListener reportListener = Hub.get().reportListener();
                        if (reportListener != null) {
                            reportListener.onFinished(SendTask.this.endpoint, count, size);
                        }
                    } catch (Throwable e) {
                    }
                }

                @Override
                public void onFailure(String message, int code, int extra) {
                    try {
                        // drop oversized batches so they are not retried forever
                        if (size >= 1048576) {
                            // Smaller failed batches stay cached and are resent with later events;
                            // the 1048576 limit counts characters of the JSON text.
                            EventReporter.this.cache.clear(SendTask.this.endpoint);
                            ReportListener reportListener = Hub.get().reportListener();
                            if (reportListener != null) {
                                reportListener.onStarted(SendTask.this.endpoint, count, size);
                            }
                        }
                    } catch (Throwable e) {
                    }
                }
            });
            return null;
        }
    }

    public static class Builder {
        Sampler sampler;
        Cache provider;
        Clock clock = new WallClock();
        Sender sender;

        public Builder setSampler(Sampler sampler) {
            this.sampler = sampler;
            return this;
        }

        public Builder setCache(Cache cache) {
            this.provider = cache;
            return this;
        }

        public Builder setSender(Sender sender) {
            this.sender = sender;
            return this;
        }

        public EventReporter build() {
            EventReporter tracker = new EventReporter();
            tracker.sampler = this.sampler;
            tracker.cache = this.provider;
            tracker.sender = this.sender;
            tracker.clock = this.clock;
            return tracker;
        }
    }

    /**
     * Created on first dispatch and shared by all reporters through a static field, so uploads
     * from every instance are serialised.
     */
    private static ExecutorService getExecutor() {
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }
        return executor;
    }

    private EventReporter() {
    }

    @Override
    public void emit(String endpoint, JSONObject object) {
        if (endpoint != null && object != null && !shouldDrop(endpoint)) {
            dispatch(endpoint, object);
        }
    }

    private void dispatch(String endpoint, JSONObject object) {
        new SendTask(endpoint).executeOnExecutor(getExecutor(), new JSONObject[]{object});
    }

    /**
     * Keeps an event with probability close to the rate: at 0.25 about one in four passes, and at
     * 1 or more every event is kept, since nextFloat is below 1.
     */
    private boolean shouldDrop(String endpoint) {
        return new Random().nextFloat() > this.sampler.rateFor(endpoint);
    }
}
