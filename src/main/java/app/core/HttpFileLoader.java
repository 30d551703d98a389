/*
 * Supplies FileLoader's download step: a URL starting with a fixed prefix is treated as a local
 * path and returned if that file exists, and any other URL is fetched over HttpURLConnection into
 * an image subdirectory of the app's cache. The saved file is named from TimeSource.now() plus at
 * most the last 50 characters of the URL path's final segment. Only a 200 response whose body is
 * fully copied yields the file's absolute path; every other outcome returns null, which FileLoader
 * does not cache.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HttpFileLoader extends FileLoader {
    private final Context context;

    public HttpFileLoader(Context context, FilePathCache cache, ImageLoader loader) {
        super(cache, loader);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(cache, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(loader, StringDecoder.decode(""));
        this.context = context;
    }

    @Override
    public String download(String url) {
        Intrinsics.checkNotNullParameter(url, StringDecoder.decode(""));
        boolean downloaded = false;
        File file = null;

        // Local references are returned as a path when the file still exists
        if (StringsKt.startsWith(url, StringDecoder.decode(""), false)) {
            // Everything after the prefix is taken as the path; its existence is checked, not
            // whether it is a regular file.
            String filePath = url.substring(StringDecoder.decode("").length(), url.length());
            Intrinsics.checkNotNullExpressionValue(filePath, StringDecoder.decode(""));
            File savedFile = new File(filePath);
            return savedFile.exists() ? filePath : null;
        } else {
            InputStream stream = (InputStream)null;
            HttpURLConnection connection = null;
            try {
                URL address = new URL(url);
                connection = (HttpURLConnection)address.openConnection();
                // Only the connect step is bounded here, at 30000 ms (30 s).
                connection.setConnectTimeout(30000);
                connection.setRequestMethod(StringDecoder.decode(""));
                String path = address.getPath();
                int separatorIndex = -1;
                if (!TextUtils.isEmpty(path)) {
                    Intrinsics.checkNotNullExpressionValue(path, StringDecoder.decode(""));
                    // Searches backward from the path's final index for the last separator; an
                    // empty path leaves the index at -1.
                    separatorIndex = StringsKt.lastIndexOf((CharSequence)path, StringDecoder.decode(""), StringsKt.getLastIndex((CharSequence)path), false);
                }
                String fileName;
                // The second bound rejects a separator in the last position, so a path ending in
                // one falls to the time-only name.
                if (separatorIndex >= 0 && separatorIndex < path.length() - 1) {
                    Intrinsics.checkNotNullExpressionValue(path, StringDecoder.decode(""));
                    String suffix = path.substring(separatorIndex + 1, path.length());
                    Intrinsics.checkNotNullExpressionValue(suffix, StringDecoder.decode(""));
                    // Only the last 50 characters of the remote name are kept
                    if (suffix.length() > 50) {
                        // For example, an 80-character name keeps characters 30 through 79.
                        suffix = suffix.substring(suffix.length() - 50, suffix.length());
                        Intrinsics.checkNotNullExpressionValue(suffix, StringDecoder.decode(""));
                    }
                    // Prefixing the time keeps files apart when URLs end in the same segment, as
                    // long as the times differ.
                    fileName = String.valueOf(TimeSource.now()) + StringDecoder.decode("") + suffix;
                } else {
                    fileName = String.valueOf(TimeSource.now());
                }
                file = new File(getImageCacheDir(), fileName);
                // A leftover file with the same name is deleted before writing.
                if (file.exists()) {
                    file.delete();
                }
                // Any status other than 200 skips the write and leaves downloaded false, so null
                // is returned.
                if (connection.getResponseCode() == 200) {
                    stream = connection.getInputStream();
                    byte[] buffer = new byte[1024];
                    FileOutputStream fileStream = new FileOutputStream(file);
                    // Copies in 1024-byte chunks until read returns a non-positive count, which
                    // the -1 at end of stream gives.
                    for (int read = stream.read(buffer, 0, 1024); read > 0; read = stream.read(buffer, 0, 1024)) {
                        fileStream.write(buffer, 0, read);
                    }
                    connection.disconnect();
                    stream.close();
                    fileStream.close();
                    // Set only after every chunk is written and both streams are closed.
                    downloaded = true;
                }
            } catch (Exception e) {
                // Exceptions from URL parsing, connecting or copying are logged and end in a null
                // result.
                e.printStackTrace();
            } finally {
                // Runs on every path; the stream and connection may already be closed by the
                // success branch.
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // file can be non-null while downloaded is false, so both are checked.
            return downloaded && file != null ? file.getAbsolutePath() : null;
        }
    }

    private final File getImageCacheDir() {
        File cacheDir = null;
        // The external cache is tried only when the storage state equals the decoded constant and
        // the device runs KitKat (API 19) or newer.
        if (Intrinsics.areEqual(StringDecoder.decode(""), Environment.getExternalStorageState()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            cacheDir = context.getExternalCacheDir();
        }

        // getExternalCacheDir can return null, so the internal cache directory is the fallback.
        if (cacheDir == null) {
            cacheDir = context.getCacheDir();
        }

        File imageCacheDir = new File(cacheDir, StringDecoder.decode(""));
        if (imageCacheDir.exists()) {
            // A plain file holding the subdirectory's name is deleted so mkdir can create the
            // directory there.
            if (imageCacheDir.isFile()) {
                imageCacheDir.delete();
            }

            imageCacheDir.mkdir();
        } else {
            imageCacheDir.mkdir();
        }

        // Returned whether or not mkdir succeeded; this runs again for each download.
        return imageCacheDir;
    }
}
