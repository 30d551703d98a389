/*
 * View callbacks for a progress screen: a message, an earned-versus-target ratio, weekly steps
 * with daily records, and enabled and loading states.
 */
package app.core;

import java.util.List;

public interface ProgressViewContracts {

    interface ProgressView extends Marker {
        void showText(String message);

        void showRatio(float earned, float target);

        void showList(int weeklySteps, List<DailyStepRecord> dailySteps);

        void setEnabled(boolean enabled);

        void showLoading(boolean loading);
    }
}
