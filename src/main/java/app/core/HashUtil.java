/*
 * Two static helpers. hashPath joins three strings with the file separator, digests the result,
 * hex-encodes the digest and returns the hex text's String.hashCode. getProcessName scans running
 * app processes for a pid and returns that process's name.
 */
package app.core;

import android.app.ActivityManager;
import android.content.Context;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public class HashUtil {
    public static int hashPath(String str, String str2, String str3) {
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append(File.separator);
        sb.append(str2);
        sb.append(File.separator);
        sb.append(str3);
        String sb2 = sb.toString();
        // Both checked exceptions are rethrown unchecked if the decoded algorithm or charset name
        // is unavailable.
        try {
            byte[] digest = MessageDigest.getInstance(StringDecoder.decode("")).digest(sb2.getBytes(
                    StringDecoder.decode("")));
            StringBuilder sb3 = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                int i = b & 255;
                // Integer.toHexString gives one digit below 16, for example 10 gives "a", so these
                // bytes get a prefix first.
                if (i < 16) {
                    sb3.append(StringDecoder.decode(""));
                }
                sb3.append(Integer.toHexString(i));
            }
            // A 32-bit String hash of the hex text is returned, so distinct paths can map to the
            // same int.
            return sb3.toString().hashCode();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(StringDecoder.decode(""), e);
        } catch (UnsupportedEncodingException e2) {
            throw new RuntimeException(StringDecoder.decode(""), e2);
        }
    }

    public static String getProcessName(Context context, int i) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(StringDecoder.decode(""))).getRunningAppProcesses();
        // A null process list and a pid with no match both return null.
        if (runningAppProcesses == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo.pid == i) {
                return runningAppProcessInfo.processName;
            }
        }
        return null;
    }
}
