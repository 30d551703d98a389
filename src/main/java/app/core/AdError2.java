package app.core;

import android.content.Context;

public interface AdError2 extends ImageTarget {

    boolean canHandle(Context context);

    void setCallback(LoadProgressCallback loadProgressCallback);

}
