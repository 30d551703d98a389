/*
 * Builds an AdDisplayer from an AdEngine and an Android Context.
 */
package app.core;

import android.content.Context;

public interface AdDisplayerFactory {
    AdDisplayer create(AdEngine sdk, Context context);
}
