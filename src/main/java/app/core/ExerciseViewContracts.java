/*
 * View callbacks for showing an empty state, one ExerciseRecord, or a text message.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.db.bean.ExerciseRecord;

public class ExerciseViewContracts {

    public interface ExerciseView extends Marker {

        void showEmpty();

        void showRecord(ExerciseRecord record);

        void showMessage(String message);
    }
}
