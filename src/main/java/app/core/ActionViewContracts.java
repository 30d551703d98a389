/*
 * Groups the view callbacks a presenter drives to display an FPAction, its range and counts, two
 * navigation flags and a loading state.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.db.bean.FPAction;

public class ActionViewContracts {

    public interface ActionView extends Marker {

        void showAction(FPAction action);

        void showRange(int first, int last);

        void showCounts(int first, int last);

        void setFlags(boolean hasFirst, boolean hasLast);

        void setLoading(boolean isLoading);
    }
}
