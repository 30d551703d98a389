/*
 * Helpers for the image cache. They join paths, replace one file with another by renaming, delete
 * a slot's cached entries on the disk executor, turn a path into an int key, and follow HTTP
 * redirects by swapping in fresh fetchers from ImageSettings.
 */
package app.core;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class ImageCacheFiles {

    public static String joinPath(final String root, final String relativePath) {
        // No separator is normalized: "a/" and "b" give "a//b".
        return root + File.separator + relativePath;
    }

    public static String joinCachePath(String root, String relativePath) {
        return ImageCacheFiles.joinPath(root, relativePath) + StringDecoder.decode("");
    }

    public static void moveFile(final String src, final String destPath) throws IOException {
        final File srcFile = new File(src);
        // An existing destination is deleted first so that renameTo can take its place. A
        // destination that cannot be deleted stops the move with an IOException.
        try {
            final File destFile = new File(destPath);
            if (destFile.exists()) {
                if (!destFile.delete()) {
                    throw new IOException(StringDecoder.decode(""));
                }
            }
            if (!srcFile.renameTo(destFile)) {
                throw new IOException(StringDecoder.decode(""));
            }
        } finally {
            // Whether or not the rename worked, the source file is deleted if it still exists. A
            // failed move therefore loses the source as well.
            if (srcFile.exists()) {
                srcFile.delete();
            }
        }
    }

    public static void clearCachedFiles(int slotId) {
        // The work runs on the disk executor, so the method returns before anything is deleted.
        AppExecutors.getInstance().getExecutors().getDiskExecutor().execute(new Runnable() {
            @Override
            public void run() {
                List<CacheEntry> infos = ImageSettings.getInstance().getCacheStore().getTasksByType(slotId);
                if (infos != null) {
                    for (CacheEntry info : infos) {
                        // The path is built from the entry's etag as the root and its md5 as the
                        // name. The store record is deleted before the file, so a failed file
                        // delete leaves the file without a record.
                        String path = ImageCacheFiles.joinCachePath(info.getEtag(), info.getMd5());
                        ImageSettings.getInstance().getCacheStore().deleteTask(info.getId());
                        File file = new File(path);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
            }
        });
    }

    public static int hashKey(final String filesDir, final String cacheDir, final String url) {
        // The three parts are joined with the file separator before hashing.
        final String presentableUrl = filesDir + File.separator + cacheDir + File.separator + url;
        byte[] hash;
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode(""));
            hash = digest.digest(presentableUrl.getBytes(StringDecoder.decode("")));
        } catch (final NoSuchAlgorithmException e) {
            throw new RuntimeException(StringDecoder.decode(""), e);
        } catch (final UnsupportedEncodingException e) {
            throw new RuntimeException(StringDecoder.decode(""), e);
        }
        final StringBuilder hexString = new StringBuilder(hash.length * 2);
        for (final byte b : hash) {
            final int v = b & 0xFF;
            if (v < 0x10) {
                // A value below 0x10 gets a prefix before its single hex digit, so every byte adds
                // the same number of characters.
                hexString.append(StringDecoder.decode(""));
            }
            hexString.append(Integer.toHexString(v));
        }

        // The hex digest is folded into an int by String.hashCode, so two different paths can
        // share a key.
        return hexString.toString().hashCode();
    }

    public static ImageFetcher followRedirects(ImageFetcher fetcher, final LoadRequest command) throws IOException, IllegalAccessException {
        int responseCode = fetcher.read();
        String location = fetcher.getHeader(StringDecoder.decode(""));

        int counter = 0;
        // Each redirect needs a Location header or an IllegalAccessException is thrown. The old
        // fetcher is closed, the command's url is rewritten, and a new fetcher from ImageSettings
        // fetches it again.
        while (isRedirectCode(responseCode)) {
            if (location == null) {
                throw new IllegalAccessException(StringDecoder.decode(""));
            }
            fetcher.close();
            command.setUrl(location);
            fetcher = ImageSettings.getInstance().getFetcher();

            fetcher.fetch(command);
            responseCode = fetcher.read();
            location = fetcher.getHeader(StringDecoder.decode(""));
            // The counter goes up after each re-fetch, and the tenth re-fetch throws whatever its
            // response. This means a chain can end on a non-redirect within nine redirects at
            // most.
            if (++counter >= 10) {
                throw new IllegalAccessException(StringDecoder.decode(""));
            }
        }
        return fetcher;
    }

    private static boolean isRedirectCode(final int responseCode) {
        // Only 300, 301, 302, 303, 307 and 308 count as redirects, so 304 and every other code are
        // returned to the caller as they are.
        return responseCode == 301 || responseCode == 302 || responseCode == 303 || responseCode == 300
            || responseCode == 307 || responseCode == 308;
    }

}
