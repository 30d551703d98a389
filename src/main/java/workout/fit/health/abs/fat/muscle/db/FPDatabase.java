/*
 * Room database declaration with nine abstract accessors, each returning one data-access type from
 * app.core, for Room to implement; callers reach stored data through these objects. Callers should
 * pick an accessor by the type it returns, since that type decides which operations are available.
 */
package workout.fit.health.abs.fat.muscle.db;

import app.core.ActionRepository;
import app.core.RecordDao;
import app.core.ExerciseRecordDao;
import app.core.SubCourseSaver;
import app.core.ItemListWriter;
import app.core.ItemRepository;
import app.core.ExerciseSummaryDao;
import app.core.ProgressDaoContract;
import app.core.CourseDao;
import android.arch.persistence.room.RoomDatabase;

public abstract class FPDatabase extends RoomDatabase {
    public abstract ActionRepository getCourseDao();

    public abstract RecordDao getActionDao();

    public abstract ProgressDaoContract getSettingDao();

    public abstract ExerciseRecordDao getFavouriteDao();

    public abstract CourseDao getExerciseRecordDao();

    public abstract ItemListWriter getPlanDao();

    public abstract ExerciseSummaryDao getHistoryDao();

    public abstract SubCourseSaver getCourseRecordDao();

    public abstract ItemRepository getSubCourseDao();
}
