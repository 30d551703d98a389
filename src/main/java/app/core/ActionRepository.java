/*
 * Persists FPAction lists and finds a single FPAction by course id.
 */
package app.core;

import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.FPAction;

public interface ActionRepository {


    void saveActions(List<FPAction> list);

    FPAction findAction(String courseId);
}
