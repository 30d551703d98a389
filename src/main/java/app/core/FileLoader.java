/*
 * Turns a URL into a local file path: load returns a cached path whose file still exists,
 * otherwise queues at most one background download per URL and returns null. The download runs on
 * a five-thread pool through the subclass's download method, and a non-empty result is stored in
 * the FilePathCache. Back on the main thread, the ImageLoader is told to move cards waiting on the
 * URL over to the new path. pendingUrls holds a URL from the moment its task is queued until its
 * result is handled, success or not.
 */
package app.core;

import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import kotlin.jvm.internal.Intrinsics;

public abstract class FileLoader {
    private final ImageLoader loader;
    private final FilePathCache cache;
    private final ExecutorService executor;
    private final ArrayList<String> pendingUrls;

    public FileLoader(FilePathCache cache, ImageLoader loader) {
        super();
       Intrinsics.checkNotNullParameter(cache, StringDecoder.decode(""));
       Intrinsics.checkNotNullParameter(loader, StringDecoder.decode(""));
        this.cache = cache;
        this.loader = loader;
        executor = Executors.newFixedThreadPool(5);;
        pendingUrls = new ArrayList<String>();
    }

    public abstract String download(String url);

    public final String load(String url, NativeAdImageSlot target) {
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(target, StringDecoder.decode(""));
        String path = cache.get(url);
        boolean existing = false;
        // A cached path whose file is gone or is a directory drops its cache entry, so this call
        // queues a fresh download.
        if (!(TextUtils.isEmpty(path))) {
            if(path==null) {Intrinsics.throwNpe();}
            existing = isExistingFile(path);
            if (!existing) {
                cache.remove(url);
            }
        }
        if(existing) {
            return path;
        } else {
            // A URL already queued gets null with no second task; its result reaches cards only
            // through the ImageLoader callbacks moved when the first task finishes.
            if(!pendingUrls.contains(url)) {
                pendingUrls.add(url);
                new FileTask(url, target).executeOnExecutor((Executor)executor);
            }
            return null;
        }
    }

    /**
     * True only for an existing regular file, so a directory at the path counts as missing.
     */
    public final boolean isExistingFile(String path) {
        Intrinsics.checkNotNullParameter(path, StringDecoder.decode(""));
        File file = new File(path);
        return file.exists() && file.isFile();
    }

    final class FileTask extends AsyncTask {
        private final String url;
        private final NativeAdImageSlot callback;

        public FileTask(String url, NativeAdImageSlot callback) {
            super();
            Intrinsics.checkNotNullParameter(url, StringDecoder.decode(""));
            Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
            this.url = url;
            this.callback = callback;
        }

        protected String fetch(Object... params) {
            Intrinsics.checkNotNullParameter(params, StringDecoder.decode(""));
            String path = FileLoader.this.download(url);
            // Only a non-empty path is cached; a null result from download leaves the cache
            // untouched and is passed on.
            if(path != null && !TextUtils.isEmpty(path)) {
                cache.put(url, path);
            }
            return path;
        }

        protected void finishLoad(String path) {
            // On failure no callbacks move, so cards registered for the URL stay in the
            // ImageLoader's waiting map.
            if(!TextUtils.isEmpty(path)) {
                ImageLoader imageloader = loader;
                String s = url;
                if(path==null) {Intrinsics.throwNpe();}
                imageloader.transferCallbacks(s, path, callback);
            }
            // Removed even after a failure, so a later load for the URL queues a new download.
            pendingUrls.remove(url);
        }

        @Override
        public Object doInBackground(Object[] params) {
            return fetch(params);
        }

        @Override
        public void onPostExecute(Object obj) {
            finishLoad((String)obj);
        }
    }
}
