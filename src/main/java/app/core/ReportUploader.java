/*
 * Queues report objects onto a background handler thread, serializes each one to its own file in a
 * private cache directory, and uploads those files in batches over HTTP. enqueue posts an upload
 * message, and the worker thread writes the object to disk unless the daily upload count is used
 * up. A Timer posts a flush message every 30 seconds. The worker then groups cached files into
 * batches, reads them back and posts them, deleting a batch's files only after the server reports
 * success. Upload counts and the last upload time persist in a settings store, while the attempt
 * count lives only in memory.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dorvitec.business.atc.AtData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;
import kotlin.TypeCastException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReportUploader {

    /**
     * Used both as the timer period and as its first delay, so the first flush comes 30 seconds
     * after construction.
     */
    private static long flushIntervalMs = 30000;
    /**
     * Threshold on attemptCount; together with the daily limit it decides whether uploads must
     * wait for Wi-Fi.
     */
    private static int maxFailures = 6;
    /**
     * Number of successful batch uploads per day after which new reports are no longer cached.
     */
    private static int dailyLimit = 40;
    /**
     * The two handler message codes must differ, or handleMessage would take the flush branch for
     * both.
     */
    private static int uploadMessage = 2;
    private static int flushMessage = 1;
    /**
     * A batch counts as full once its files together exceed 1048576 bytes or it holds more than
     * 100 files.
     */
    private static int maxBatchBytes = 1048576;
    private static int maxBatchSize = 100;
    private static String mediaType = StringDecoder.decode("");
    private static String uploadPath = StringDecoder.decode("");
    private static String cacheDirName = StringDecoder.decode("");

    public static final Companion Companion = new Companion(null);
    /**
     * Bound to workerThread's looper, so all caching and uploading runs one message at a time on
     * that single thread.
     */
    private final UploadHandler handler;
    private final HandlerThread workerThread;
    /**
     * Incremented once per HTTP response received; exceptions thrown before a response arrives do
     * not count.
     */
    private int attemptCount;
    private final Gson gson;

    /**
     * Created once by startFlushTimer; the null check there keeps a second timer from being
     * scheduled.
     */
    private Timer flushTimer;

    /**
     * The thread is started before getLooper so a looper exists to bind the handler to. The timer
     * starts last, so the handler it posts to already exists.
     */
    public ReportUploader() {
        String handlerThreadName = StringDecoder.decode("");
        workerThread = new HandlerThread(handlerThreadName);
        workerThread.start();
        Looper looper = workerThread.getLooper();
        Intrinsics.checkNotNull(looper, StringDecoder.decode(""));
        handler = new UploadHandler(looper);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        Intrinsics.checkNotNull(gson, StringDecoder.decode(""));
        this.gson = gson;
        startFlushTimer();
    }

    private final void startFlushTimer() {
        if (flushTimer == null) {
            Timer timer = new Timer();
            // The task runs on the Timer's own thread and only posts a message, which keeps the
            // real work on the handler thread.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getHandler(ReportUploader.this).sendEmptyMessage(flushMessage);
                }
            }, flushIntervalMs, flushIntervalMs);
            this.flushTimer = timer;
        }
    }

    /**
     * Items that are null or have a null getMes are dropped silently; otherwise the method returns
     * at once and the write happens later on the worker thread.
     */
    public final void enqueue(AtData data) {
        if (data != null && data.getMes() != null) {
            Message msg = handler.obtainMessage(uploadMessage, data);
            handler.sendMessage(msg);

            if (AppHolder.services.isDebug()) {
                Log.i(StringDecoder.decode(""), StringDecoder.decode("") + data);
            }
        }
    }

    /**
     * Returns true only when the server answers HTTP 200 with a JSON body whose integer result
     * field is 0. An empty or null list, a missing client, another status or code, or any
     * exception gives false.
     */
    private final boolean upload(ArrayList<AtData> cacheList) {
        if (cacheList != null && !cacheList.isEmpty()) {
            // Copies and then empties the caller's list, so cacheList is left empty whatever the
            // outcome.
            ArrayList listCopy = new ArrayList(cacheList);
            cacheList.removeAll(listCopy);
            // Payload: the batch plus screen size, a shake flag, motion data and level, a fixed
            // value and the app version code.
            HashMap dataMap = new HashMap();
            String key = StringDecoder.decode("");
            dataMap.put(key, listCopy);
            key = StringDecoder.decode("");
            dataMap.put(key, String.valueOf(HashUtils.instance.getScreenWidth(AppHolder.services.getContext())));
            key = StringDecoder.decode("");
            dataMap.put(key, String.valueOf(HashUtils.instance.getScreenHeight(AppHolder.services.getContext())));
            key = StringDecoder.decode("");
            MotionTracker tracker = MotionTracker.Companion.getInstance();
            dataMap.put(key, StringDecoder.decode(tracker != null && tracker.isShaken() ? "" : ""));
            key = StringDecoder.decode("");
            dataMap.put(key, MotionTracker.Companion.getMotionData());
            key = StringDecoder.decode("");
            dataMap.put(key, String.valueOf(MotionTracker.Companion.getMotionLevel()));
            key = StringDecoder.decode("");
            dataMap.put(key, StringDecoder.decode(""));
            key = StringDecoder.decode("");
            HashUtils deviceInfo = HashUtils.instance;
            Context context = AppHolder.services.getContext().getApplicationContext();
            Intrinsics.checkNotNull(context, StringDecoder.decode(""));
            dataMap.put(key, String.valueOf(deviceInfo.getVersionCode(context)));
            // If serializing or hashing throws, encoded stays null and the unwrapped map is sent
            // as it is.
            String encoded = null;
            try {
                String json = gson.toJson(dataMap);
                Intrinsics.checkNotNull(json, StringDecoder.decode(""));
                encoded = CryptoFacade.hashText(json);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // On a non-empty result, the map is replaced by a two-entry wrapper holding it, so the
            // raw fields are no longer sent.
            if (!TextUtils.isEmpty(encoded)) {
                dataMap = new HashMap<>();
                dataMap.put(StringDecoder.decode(""), encoded);
                dataMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
            }

            // The payload is JSON-encoded twice: the map becomes a string inside params, and
            // params is serialized again as the body.
            String dataKey = StringDecoder.decode("");
            Map params = new HashMap();
            String payloadJson = gson.toJson(dataMap);
            Intrinsics.checkNotNull(payloadJson, StringDecoder.decode(""));
            params.put(dataKey, payloadJson);
            String extraKey = StringDecoder.decode("");
            params.put(extraKey, StringDecoder.decode(""));
            RequestBody requestBody = RequestBody.create(MediaType.parse(mediaType), gson.toJson(params));
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(StringDecoder.decode("") + UpdateUrlConfig.INSTANCE.getHost2() + uploadPath).post(requestBody);
            String token = AppHolder.services.getToken();
            if (!TextUtils.isEmpty(token)) {
                builder.addHeader(StringDecoder.decode(""), StringDecoder.decode("") + token);
            }
            // mask 1: the boolean argument takes its default value
            OkHttpClient client = HttpClient.getClient$default(HttpClient.INSTANCE, false, 1, null);
            // Without a client nothing is sent and attemptCount is left unchanged.
            if (client == null) {
                log(StringDecoder.decode(""));
                return false;
            } else {
                Call call = client.newCall(builder.build());

                try {
                    // execute blocks only the worker thread; meanwhile the timer keeps queueing
                    // flush messages behind this one.
                    okhttp3.Response execute = call.execute();
                    attemptCount++;
                    okhttp3.ResponseBody responseBody = execute.body();
                    if (execute.code() == 200 && responseBody != null) {
                        // A body that is not a JSON object, or one that lacks the integer field,
                        // throws JSONException and so ends in false.
                        JSONObject resultData = new JSONObject(responseBody.string());
                        int code = resultData.getInt(StringDecoder.decode(""));
                        if (code == 0) {
                            return true;
                        }
                        log(StringDecoder.decode("") + code);
                    } else {
                        log(StringDecoder.decode("") + execute.code());
                    }
                } catch (IOException e) {
                    log(StringDecoder.decode(""));
                    e.printStackTrace();
                } catch (JSONException e) {
                    log(StringDecoder.decode(""));
                    e.printStackTrace();
                } catch (Exception e) {
                    log(StringDecoder.decode(""));
                    e.printStackTrace();
                }

                return false;
            }
        } else {
            return false;
        }
    }

    private final void log(String content) {
        if (AppHolder.services.isDebug()) {
            String tag = StringDecoder.decode("");
            Log.i(tag, StringDecoder.decode("") + content);
        }
    }

    /**
     * Clearing the count lets canUploadNow leave the Wi-Fi-only restriction even after the daily
     * limit is reached.
     */
    public final void resetAttemptCount() {
        attemptCount = 0;
    }

    /**
     * Example: with 250 small files the batches are 100, 100 and 50. Adding the 101st file makes
     * the list full, so that file is taken out, the 100 before it are sent, and it starts the next
     * batch.
     */
    private final void uploadCachedFiles() {
        File file = this.getCacheDir(AppHolder.services.getContext());
        File[] listFiles = file.listFiles();
        if (listFiles != null && listFiles.length != 0) {
            ArrayList collectList = new ArrayList();
            String tag = StringDecoder.decode("");
            String message = StringDecoder.decode("");
            AppHolder.services.log(tag, message + listFiles.length);
            int count = listFiles.length;

            for (int i = 0; i < count; ++i) {
                File f = listFiles[i];
                collectList.add(f);
                // If the first file alone is over the byte limit, the batch flushed here is empty.
                // upload then returns false without a request, and the large file goes on to form
                // a batch of its own.
                if (isBatchFull(collectList)) {
                    collectList.remove(f);

                    String batchTag = StringDecoder.decode("");
                    String batchMessage = StringDecoder.decode("");
                    AppHolder.services.log(batchTag, batchMessage + collectList.size());
                    uploadBatch(collectList);
                    collectList = new ArrayList();
                    collectList.add(f);
                }
            }

            tag = StringDecoder.decode("");
            message = StringDecoder.decode("");
            AppHolder.services.log(tag, message + collectList.size());
            // The remainder is never empty here, because the loop always leaves the last file in
            // the list.
            uploadBatch(collectList);
        }
    }

    /**
     * Sums all file lengths on each call. Example: with files of 20,000 bytes, 52 files total
     * 1,040,000 bytes and 53 total 1,060,000, so the 53rd file makes the batch full and 52 are
     * sent.
     */
    private final boolean isBatchFull(ArrayList<File> collectList) {
        if (collectList != null && !collectList.isEmpty()) {
            boolean allowNumber = collectList.size() > maxBatchSize;
            long fileAllSize = 0L;

            for (Iterator itr = collectList.iterator(); itr.hasNext(); fileAllSize += ((File) itr.next()).length()) {
            }

            boolean allowSize = fileAllSize > (long) maxBatchBytes;
            return allowNumber || allowSize;
        } else {
            return false;
        }
    }

    /**
     * Refuses only when three things all hold: the daily limit is reached, attemptCount is at
     * least maxFailures, and the device is not on Wi-Fi. In every other case the flush goes ahead.
     */
    private final boolean canUploadNow() {
        if (isDailyLimitReached() && attemptCount >= maxFailures) {
            NetworkHelper networkHelper = NetworkHelper.INSTANCE;
            Context context = AppHolder.services.getContext().getApplicationContext();
            Intrinsics.checkNotNull(context, StringDecoder.decode(""));
            if (!networkHelper.isWifi(context)) {
                return false;
            }
        }
        return true;
    }

    /**
     * If the stored last-upload time falls today, the stored count is compared with dailyLimit.
     * Otherwise, including when no time was ever stored (default 0), 0 is written under a count
     * key and false is returned, so the limit resets at the first check on a new day.
     */
    private final boolean isDailyLimitReached() {
        String lastUploadKey = StringDecoder.decode("");
        boolean today = DateUtils.isToday(SettingsStore2.FACTORY.getSettings().getLong(lastUploadKey, 0L));
        if (today) {
            int uploadCount = SettingsStore2.FACTORY.getSettings().getInt(StringDecoder.decode(""), 0);
            AppHolder.services.log(StringDecoder.decode(""), StringDecoder.decode("") + uploadCount);
            return uploadCount >= dailyLimit;
        }
        SettingsStore2.FACTORY.getSettings().putInt(StringDecoder.decode(""), 0);
        return false;
    }

    /**
     * Runs on the worker thread for each enqueued item. When the daily limit is reached the item
     * is discarded rather than cached, and write failures are only printed, so that item is lost.
     */
    private final void handleData(AtData data) {
        if (!isDailyLimitReached()) {
            pruneCache();
            ObjectOutputStream oos = null;

            try {
                // Each item gets its own file and is written with Java serialization, so
                // writeObject throws, and the item is lost, if the object graph is not
                // Serializable.
                oos = new ObjectOutputStream(new FileOutputStream(newCacheFile(getCacheDir(AppHolder.services.getContext()))));
                oos.writeObject(data);
                oos.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (oos != null) {
                        oos.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }

        }
    }

    /**
     * Once the directory holds more than 5000 files, sorts them by path and deletes the first
     * 1000. Names of equal digit count sort in numeric order, so the oldest timestamps go first.
     */
    private final synchronized void pruneCache() {
        File file = this.getCacheDir(AppHolder.services.getContext());
        File[] files = file.listFiles();
        if (files.length > 5000) {
            Logger logger = AppHolder.services.getLogger();
            String prefix = EventNames.INSTANCE.getTokenPart01();
            String suffix = StringDecoder.decode("");
            logger.log(prefix + suffix, files.length);
            Arrays.sort(files);

            for (int i = 0; i <= 999; ++i) {
                try {
                    files[i].delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Files that fail to read are left out of the request but are still deleted with the rest if
     * the upload succeeds. If none can be read, the list is empty, upload returns false and
     * nothing is deleted.
     */
    private final void uploadBatch(ArrayList<File> files) {
        ArrayList<AtData> cacheList = new ArrayList<>();

        for (File file : files) {
            ObjectInputStream ois = null;

            try {
                ois = new ObjectInputStream(new FileInputStream(file));
                Object obj = ois.readObject();
                if (obj == null) {
                    // A stored null, or an object of another type at the cast, throws an unchecked
                    // exception that none of these catch blocks handle. It ends the whole flush
                    // and is caught in handleMessage.
                    throw new TypeCastException(StringDecoder.decode(""));
                }

                AtData atData = (AtData) obj;
                cacheList.add(atData);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (ois != null) {
                        ois.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }

        // Files are removed only after a successful upload, so a failed batch stays on disk and is
        // retried on a later flush.
        if (this.upload(cacheList)) {
            this.recordUpload();

            for (File item : files) {
                try {
                    item.delete();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Stores the current time as the last upload and writes the incremented count, both read by
     * isDailyLimitReached on its next check.
     */
    private final void recordUpload() {
        String lastUploadKey = StringDecoder.decode("");
        SettingsStore2.FACTORY.getSettings().putLong(lastUploadKey, System.currentTimeMillis());
        String countKey = StringDecoder.decode("");
        int uploadCount = SettingsStore2.FACTORY.getSettings().getInt(countKey, 0) + 1;

        String newCountKey = StringDecoder.decode("");
        SettingsStore2.FACTORY.getSettings().putInt(newCountKey, uploadCount);
    }

    /**
     * Counts down from the current millisecond until a name is free: if T exists it tries T-1,
     * then T-2, so two items cached in the same millisecond still get distinct files.
     */
    private final File newCacheFile(File cacheDir) {
        long fileName = java.lang.System.currentTimeMillis();

        File file;
        do {
            file = new File(cacheDir, String.valueOf(fileName));
            --fileName;
        } while (file.exists());

        return file;
    }

    /**
     * Creates the directory under the app's private files directory on first use; later calls
     * return the existing one.
     */
    private final File getCacheDir(Context context) {
        File file = new File(context.getFilesDir(), cacheDirName);
        if (!file.exists()) {
            file.mkdir();
        }

        return file;
    }

    /**
     * These static accessors let the timer task and UploadHandler reach this instance's private
     * members and the static fields.
     */
    public static final void runUpload(ReportUploader uploader) {
        uploader.uploadCachedFiles();
    }

    public static final int getFlushMessage() {
        return flushMessage;
    }

    public static final int getUploadMessage() {
        return uploadMessage;
    }

    public static final UploadHandler getHandler(ReportUploader uploader) {
        return uploader.handler;
    }

    public static final void handleData(ReportUploader uploader, AtData data) {
        uploader.handleData(data);
    }

    public static final boolean canUpload(ReportUploader uploader) {
        return uploader.canUploadNow();
    }

    /**
     * Messages are handled one at a time in arrival order. Any exception is printed, so one bad
     * message does not stop the thread.
     */
    public final class UploadHandler extends Handler {

        public UploadHandler(Looper looper) {
            super(looper);
            Intrinsics.checkNotNullParameter(looper, StringDecoder.decode(""));
        }

        @Override
        public void handleMessage(Message msg) {
            Intrinsics.checkNotNullParameter(msg, StringDecoder.decode(""));

            try {
                int what = msg.what;
                // After each flush, whether or not anything was uploaded, the motion tracker is
                // reset if one exists, so motion state is gathered afresh between flushes.
                if (what == getFlushMessage()) {
                    if (canUpload(ReportUploader.this)) {
                        runUpload(ReportUploader.this);
                    }

                    MotionTracker detector = MotionTracker.Companion.getInstance();
                    if (detector != null) {
                        detector.reset();
                    }
                } else if (what == getUploadMessage()) {
                    Object obj = msg.obj;
                    if (obj == null) {
                        throw new TypeCastException(StringDecoder.decode(""));
                    }

                    AtData data = (AtData) obj;
                    handleData(ReportUploader.this, data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Holds no members; the constructor taking a DefaultConstructorMarker only forwards to the
     * private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
