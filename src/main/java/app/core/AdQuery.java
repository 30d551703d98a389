/*
 * Contract for computing an untyped result from an Android Context.
 */
package app.core;

import android.content.Context;

public interface AdQuery {
   Object query(Context context);
}
