/*
 * Supplies a title string for a given Context.
 */
package app.core;

import android.content.Context;

public interface TitleProvider {
    String getTitle(Context context);
}
