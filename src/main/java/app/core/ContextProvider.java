/*
 * Supplies an Android Context to whatever code needs one.
 */
package app.core;

import android.content.Context;

public interface ContextProvider {

    Context getContext();
}
