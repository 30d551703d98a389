package workout.fit.health.abs.fat.muscle.step.dao;

import android.content.Context;

import app.core.AchieveDao;
import app.core.shared.base.StepDailyDao2;
import app.core.StepDao;
import app.core.shared.base.StepWorkoutDao2;
import app.core.shared.base.StringDecoder;
import app.core.woc;
import app.core.wom;

public abstract class FPStepDB extends woc {

    private static volatile FPStepDB instance;

    public static FPStepDB getInstance(Context context) {
        if (instance == null) {
            synchronized (FPStepDB.class) {
                if (instance == null) {
                    instance = (FPStepDB) wom.www(context.getApplicationContext(),
                            FPStepDB.class, StringDecoder.decode(""))
                            .www()
                            .wwo();
                }
            }
        }
        return instance;
    }

    public abstract AchieveDao getStepDao();
    public abstract StepWorkoutDao2 getWorkoutDao();
    public abstract StepDailyDao2 getDailyDao();
    public abstract StepDao getSessionDao();
}
