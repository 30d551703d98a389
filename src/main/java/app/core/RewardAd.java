/*
 * ImageTarget that checks a Context and takes progress callbacks.
 */
package app.core;

import android.content.Context;

public interface RewardAd extends ImageTarget {

    boolean canHandle(Context context);

    void setCallback(LoadProgressCallback loadProgressCallback);

}
