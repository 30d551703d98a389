package app.core;

import android.content.Context;

import workout.fit.health.abs.fat.muscle.step.dao.FPStepDB;

/**
 * 步数数据存储：持有步数数据库 FPStepDB。
 */
public final class StepStorage {

    private static FPStepDB database;

    private StepStorage() {
    }

    public static void init(Context context) {
        database = FPStepDB.getInstance(context);
    }
}
