/*
 * Room database for the step data, kept as one shared instance per process and exposing four DAO
 * accessors. getInstance builds it lazily under double-checked locking on a volatile field, so
 * only one thread ever runs the builder. Queries are allowed on the main thread.
 */
package workout.fit.health.abs.fat.muscle.step.dao;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import app.core.AchieveDao;
import app.core.StepRecordStore;
import app.core.StepDao;
import app.core.StepRecordDao;
import app.core.StringDecoder;

public abstract class FPStepDB extends RoomDatabase {

    private static volatile FPStepDB instance;

    public static FPStepDB getInstance(Context context) {
        if (instance == null) {
            synchronized (FPStepDB.class) {
                if (instance == null) {
                    // Building from the application context keeps the long-lived singleton from
                    // holding on to whichever Activity or Service called first.
                    instance = (FPStepDB) Room.databaseBuilder(context.getApplicationContext(),
                            FPStepDB.class, StringDecoder.decode(""))
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract AchieveDao getStepDao();
    public abstract StepRecordDao getWorkoutDao();
    public abstract StepRecordStore getDailyDao();
    public abstract StepDao getSessionDao();
}
