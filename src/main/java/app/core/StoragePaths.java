/*
 * Works out local directories and paths for downloadable files. resolveDir uses the app's external
 * files subdirectory when the storage state equals a fixed value, and otherwise a subdirectory of
 * internal file storage. listEntries builds a DownloadFile for each of three names, with a URL
 * made from UrlUtils' base path and a target in the default directory. randomEntryPath picks one
 * of those entries at random.
 */
package app.core;

import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StoragePaths {
    private static final String DIR_NAME = StringDecoder.decode("");

    public static String rootDir() {
        return resolveDir(StringDecoder.decode(""));
    }

    /**
     * The result is the directory, then a fixed separator, then the file name that AssetUtils
     * takes from the url.
     */
    public static String joinPath(String directory, String url) {
        return directory + StringDecoder.decode("") + AssetUtils.getFileName(url);
    }

    // Prefers the external files directory, falls back to internal storage
    private static String resolveDir(String extra) {
        if (StringDecoder.decode("").equals(Environment.getExternalStorageState())) {
            File externalFilesDir = AppHolder.services.getContext().getApplicationContext()
                    .getExternalFilesDir(extra);
            // getExternalFilesDir returns null when shared storage is unavailable, and that case
            // falls through to internal storage.
            if (externalFilesDir != null) {
                return externalFilesDir.getAbsolutePath();
            }
        }
        return AppHolder.services.getContext().getApplicationContext()
                .getFilesDir().getAbsolutePath() + File.separator + extra;
    }

    public static List<DownloadFile> listEntries() {
        List<DownloadFile> entries = new ArrayList<>();
        for (String filename : new String[]{
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")}) {
            String url = UrlUtils.getBasePath() + DIR_NAME + filename;
            String dir = defaultDir();
            DownloadFile file = new DownloadFile(dir, filename, url);
            // The tag is a fixed prefix followed by the file name, so each of the three entries
            // gets a different tag.
            file.tag = StringDecoder.decode("") + filename;
            entries.add(file);
        }
        return entries;
    }

    private static String defaultDir() {
        return resolveDir(StringDecoder.decode(""));
    }

    public static String randomEntryPath() {
        List<DownloadFile> list = listEntries();
        // The list always has three entries, so nextInt never receives zero and each entry is
        // equally likely.
        return list.get(new Random().nextInt(list.size())).getFullPath();
    }

    public static String fullPath(String directory, String url) {
        // The root directory comes first, so the result nests the joined directory and file name
        // under rootDir().
        return rootDir() + File.separator + joinPath(directory, url);
    }
}
