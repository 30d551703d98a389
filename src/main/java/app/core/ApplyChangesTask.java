/*
 * Applies one batch of status changes to the shared app state instance: each id in the first list
 * is enabled, and then each id in the second list is disabled.
 */
package app.core;

import java.util.ArrayList;

final class ApplyChangesTask implements Runnable {
    final ArrayList enabledIds;
    final ArrayList disabledIds;

    @Override
    public final void run() {
        // The lists are raw types, so a non-Integer element fails with a ClassCastException at
        // this cast.
        for (Integer id : (ArrayList<Integer>) enabledIds) {
            AppState.Companion.getInstance().enableStatus(id);
        }
        for (Integer id : (ArrayList<Integer>) disabledIds) {
            AppState.Companion.getInstance().disableStatus(id);
        }
    }

    ApplyChangesTask(ArrayList enabledIds, ArrayList disabledIds) {
        this.enabledIds = enabledIds;
        this.disabledIds = disabledIds;
    }
}
