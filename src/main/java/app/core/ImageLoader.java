/*
 * Decodes local image files into bitmaps and delivers them to NativeAdCard callbacks, with one
 * decode per path at a time. Cards registered for a remote URL sit in waitingCallbacks until
 * transferCallbacks, called from FileLoader once a file is saved, moves them under the file path
 * in loadingCallbacks; load registers a card directly under a path. Each BitmapTask decodes on a
 * five-thread pool through the subclass's decodeBitmap, then on the main thread caches the bitmap
 * and hands it to every card under that path. removeCallback detaches a card everywhere and
 * recycles a cached bitmap once no card under its path remains.
 */
package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.Intrinsics;

public abstract class ImageLoader {
    private final Context context;
    private final ExecutorService executor;
    /**
     * Paths with a decode queued or running, checked before a task starts so each path is decoded
     * once at a time.
     */
    private final ArrayList<String> pendingKeys;
    /**
     * Cards keyed by URL, registered before the downloaded file's path is known.
     */
    private final ConcurrentHashMap<String, CopyOnWriteArraySet<NativeAdCard>> waitingCallbacks;
    /**
     * Cards keyed by local file path, each to receive the bitmap decoded from that path.
     */
    private final ConcurrentHashMap<String, CopyOnWriteArraySet<NativeAdCard>> loadingCallbacks;
    /**
     * Decoded bitmaps by path, kept until removeCallback releases the path's last card.
     */
    private final ConcurrentHashMap<String, Bitmap> bitmapCache;

    public ImageLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        this.context = context;
        this.executor = Executors.newFixedThreadPool(5);
        this.pendingKeys = new ArrayList();
        this.waitingCallbacks = new ConcurrentHashMap();
        this.loadingCallbacks = new ConcurrentHashMap();
        this.bitmapCache = new ConcurrentHashMap();
    }

    public final void load(String path, NativeAdCard card, NativeAdImageSlot target) {
        Intrinsics.checkNotNullParameter(path, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(card, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(target, StringDecoder.decode(""));
        // The card is recorded even when the bitmap is served at once, so removeCallback can later
        // release it.
        CopyOnWriteArraySet cards = (CopyOnWriteArraySet)this.loadingCallbacks.get(path);
        if (cards == null) {
            cards = new CopyOnWriteArraySet();
        }

        cards.add(card);
        this.loadingCallbacks.put(path, (CopyOnWriteArraySet)cards);
        Bitmap cachedBitmap = (Bitmap)this.bitmapCache.get(path);
        if (cachedBitmap != null) {
            // A cached bitmap is delivered synchronously on the caller's thread.
            target.onImageLoaded$venice(card, cachedBitmap);
        } else if (!this.pendingKeys.contains(path)) {
            this.pendingKeys.add(path);
            (new ImageLoader.BitmapTask(path, target)).executeOnExecutor((Executor)this.executor);
        }

    }

    public final void addCallback(String path, NativeAdCard card) {
        Intrinsics.checkNotNullParameter(path, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(card, StringDecoder.decode(""));
        CopyOnWriteArraySet cards;
        // Adds the card to the URL's set, creating the set on first use; the set ignores
        // duplicates.
        if (this.waitingCallbacks.containsKey(path)) {
            cards = (CopyOnWriteArraySet)this.waitingCallbacks.get(path);
            if (cards != null) {
                cards.add(card);
            }
        } else {
            cards = new CopyOnWriteArraySet();
            cards.add(card);
            this.waitingCallbacks.put(path, cards);
        }

    }

    public final void transferCallbacks(String fromPath, String toPath, NativeAdImageSlot target) {
        Intrinsics.checkNotNullParameter(fromPath, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(toPath, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(target, StringDecoder.decode(""));
        // Nothing happens when no card waits on fromPath, as after removeCallback emptied its set
        // or an earlier transfer of the same URL.
        if (this.waitingCallbacks.containsKey(fromPath)) {
            CopyOnWriteArraySet cards = this.waitingCallbacks.remove(fromPath);
            CopyOnWriteArraySet loading = this.loadingCallbacks.get(toPath);
            // If a decode for toPath is already pending with its own card set, the moved cards
            // join that set and the running task serves them.
            if (cards != null && loading != null && this.pendingKeys.contains(toPath)) {
                loading.addAll(cards);
            } else if (cards != null) {
                // Otherwise the moved set becomes toPath's loading set and a new decode starts for
                // it.
                this.pendingKeys.add(toPath);
                this.loadingCallbacks.put(toPath, cards);
                (new ImageLoader.BitmapTask(toPath, target)).executeOnExecutor((Executor)this.executor);
            }
        }

    }

    public final void removeCallback(NativeAdCard card) {
        Intrinsics.checkNotNullParameter(card, StringDecoder.decode(""));
        // Keys are collected during the walk and removed in a second pass after it.
        ArrayList releases = new ArrayList();
        Iterator keys = this.loadingCallbacks.keySet().iterator();

        Bitmap bmp;
        while(keys.hasNext()) {
            String key = (String)keys.next();
            CopyOnWriteArraySet callbacks = (CopyOnWriteArraySet)this.loadingCallbacks.get(key);
            if (callbacks != null) {
                if (callbacks.contains(card)) {
                    callbacks.remove(card);
                }

                // A set left empty, including one that was empty already, releases its path.
                if (callbacks.isEmpty()) {
                    releases.add(key);
                }
            }
        }

        keys = releases.iterator();

        while(keys.hasNext()) {
            String key = (String)keys.next();
            this.loadingCallbacks.remove(key);
            bmp = (Bitmap)this.bitmapCache.remove(key);
            if (bmp != null) {
                // Recycling frees the bitmap's pixels, done only once no card under its path
                // remains.
                bmp.recycle();
            }
        }

        // Waiting sets are pruned the same way, with no bitmap to release.
        ArrayList emptyWaiting = new ArrayList();
        Iterator waitingKeys = this.waitingCallbacks.keySet().iterator();

        while(waitingKeys.hasNext()) {
            String key = (String)waitingKeys.next();
            CopyOnWriteArraySet waiting = (CopyOnWriteArraySet)this.waitingCallbacks.get(key);
            if (waiting != null) {
                if (waiting.contains(card)) {
                    waiting.remove(card);
                }

                if (waiting.isEmpty()) {
                    emptyWaiting.add(key);
                }
            }
        }

        waitingKeys = emptyWaiting.iterator();

        while(waitingKeys.hasNext()) {
            String key = (String)waitingKeys.next();
            this.waitingCallbacks.remove(key);
        }

    }

    public abstract Bitmap decodeBitmap(String path, int maxWidth, int maxHeight);

    final class BitmapTask extends AsyncTask {
        private final String key;
        private final NativeAdImageSlot target;

        public BitmapTask(String key, NativeAdImageSlot target) {
            super();
            Intrinsics.checkNotNullParameter(key, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(target, StringDecoder.decode(""));
            this.key = key;
            this.target = target;
        }

        protected Bitmap fetch(Object... params) {
            Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
            String path = this.key;
            // Size bounds come from the target, using the loader's context, and are passed to
            // decodeBitmap.
            int maxWidth = target.getMaxWidth$venice(ImageLoader.this.context);
            int maxHeight = target.getMaxHeight$venice(ImageLoader.this.context);
            // Runs on a pool thread; deliver treats a null result as no bitmap.
            return ImageLoader.this.decodeBitmap(path, maxWidth, maxHeight);
        }

        protected void deliver(Bitmap bitmap) {
            if (bitmap != null) {
                // Cached before delivery so a later load for the same path is served from
                // bitmapCache.
                ImageLoader.this.bitmapCache.put(this.key, bitmap);
                CopyOnWriteArraySet callbacks = (CopyOnWriteArraySet)ImageLoader.this.loadingCallbacks.get(this.key);
                if (callbacks != null) {
                    Iterator cards = callbacks.iterator();

                    while(cards.hasNext()) {
                        NativeAdCard card = (NativeAdCard)cards.next();
                        // Every card under the key is notified through this task's target,
                        // including cards registered with a different target.
                        NativeAdImageSlot currentTarget = target;
                        Intrinsics.checkNotNullExpressionValue(card, StringDecoder.decode(""));
                        currentTarget.onImageLoaded$venice(card, bitmap);
                    }
                }
            }

            // Cleared even when decoding returned null, so a later load for the path starts a new
            // task.
            ImageLoader.this.pendingKeys.remove(this.key);
        }

        @Override
        public Object doInBackground(Object[] params) {
            return (Object)this.fetch(params);
        }

        @Override
        public void onPostExecute(Object result) {
            // Runs on the main thread, so deliver's map updates and callbacks happen there.
            this.deliver((Bitmap)result);
        }
    }
}
