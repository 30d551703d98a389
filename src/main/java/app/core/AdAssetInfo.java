/*
 * Holds three URL fields; isComplete is true only when primary and secondary are both non-null and
 * non-empty.
 */
package app.core;

import android.text.TextUtils;

import java.util.ArrayList;

public class AdAssetInfo {
    public String primaryUrl;
    public String secondaryUrl;
    public ArrayList<String> backupUrls;

    public boolean isComplete() {
        return !TextUtils.isEmpty(primaryUrl) && !TextUtils.isEmpty(secondaryUrl);
    }
}
