package workout.fit.health.abs.fat.muscle.db;

import app.core.ActionRepository;
import app.core.RecordDao;
import app.core.ExerciseRecordDao;
import app.core.SubCourseSaver;
import app.core.ItemListWriter;
import app.core.ItemRepository;
import app.core.RecordDao3;
import app.core.ProgressDaoContract;
import app.core.CourseDao;
import app.core.AppDatabase;

public abstract class FPDatabase extends AppDatabase {
    public abstract ActionRepository getCourseDao();

    public abstract SubCourseSaver getActionDao();

    public abstract ItemRepository getSettingDao();

    public abstract RecordDao getFavouriteDao();

    public abstract CourseDao getExerciseRecordDao();

    public abstract ExerciseRecordDao getPlanDao();

    public abstract RecordDao3 getHistoryDao();

    public abstract ItemListWriter getCourseRecordDao();

    public abstract ProgressDaoContract getSubCourseDao();
}
