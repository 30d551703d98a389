/*
 * Wraps a DiskLruCache kept in a named folder under the app cache directory, opened once in the
 * constructor with the shared CmsAdContext context. URLs become cache keys by hashing, so contains
 * and getEntryPath agree for the same URL. If the context is missing, the cache directory is null
 * or opening fails, the cache field stays null, and the public methods return null or false
 * instead of throwing.
 */
package app.core;

import android.content.Context;

import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;

public class DiskCache {
    /**
     * Null when opening failed; each public method checks it before use.
     */
    private DiskLruCache cache;

    public DiskCache(String cacheName) {
        openCache(CmsAdContext.getContext(), cacheName);
    }

    private String toKey(String url) {
        return HashUtils.hash(url);
    }

    private File buildCacheFile(Context context, String folderName) {
        File root = context.getCacheDir();
        if (root == null) {
            return null;
        }

        String path = root.getPath();

        File file = new File(path + File.separator + folderName);
        return file;
    }

    private void openCache(Context context, String cacheName) {
        if (context == null) {
            return;
        }
        File file = buildCacheFile(context, cacheName);
        if (file == null) {
            return;
        }
        try {
            int version = 1;
            int valueCount = 1;
            // The byte limit comes from DeviceUtils and is computed from the target folder.
            long maxSize = DeviceUtils.getCacheSize(file);

            // valueCount 1 means each key holds exactly one file, which is why getEntryPath always
            // uses index 0.
            cache = DiskLruCache.open(file, version, valueCount, maxSize);
        } catch (Exception ex) {
            String prefix = StringDecoder.decode("");

            String msg = prefix + ex;
            Logger5.debug(StringDecoder.decode(""), msg);
        }
    }

    public String getEntryPath(String url) {
        if (cache == null) {
            return null;
        }
        String key = toKey(url);
        int index = 0;
        // Joins the cache directory, the hashed key, a decoded suffix and value index 0. The path
        // is returned whether or not the entry exists, so check contains before using it.
        return cache.getDirectory() + File.separator + key + StringDecoder
                .decode("") + index;
    }

    public boolean contains(String url) {
        if (cache == null) {
            return false;
        }
        try {
            String key = toKey(url);
            // Any failure while reading the entry, such as an I/O error, is treated as absent.
            return cache.get(key) != null;
        } catch (Exception ex) {
            return false;
        }
    }
}
