package app.core;

import android.content.Context;

public interface AdDisplayerFactory {
    AdDisplayer create(Sdk sdk, Context context);
}
