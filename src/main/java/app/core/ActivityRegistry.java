/*
 * Contract for adding and removing named activities held through weak references.
 */
package app.core;

import android.app.Activity;

import java.lang.ref.WeakReference;

public interface ActivityRegistry {
    void register(String activityName, WeakReference<Activity> activity);

    void unregister(String activityName, WeakReference<Activity> activity);
}
