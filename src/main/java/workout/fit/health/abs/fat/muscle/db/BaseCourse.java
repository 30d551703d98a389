/*
 * Common Parcelable contract that lets FPCourse and SubCourse be handled alike by id, content
 * list, kcal and type.
 */
package workout.fit.health.abs.fat.muscle.db;

import android.os.Parcelable;

import java.util.List;

import workout.fit.health.abs.fat.muscle.bean.response.FPContentBean;

public abstract class BaseCourse implements Parcelable {
    public abstract String getCourseId();

    public abstract List<FPContentBean> getContent();

    public abstract int getKcal();

    public abstract int getType();
}
