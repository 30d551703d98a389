/*
 * Holds a versioned course backup whose lists Gson maps from fixed JSON keys: courses, subcourses,
 * actions, and subjects stored as ContentList entries.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.FPAction;
import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;
import workout.fit.health.abs.fat.muscle.db.bean.SubCourse;

public class CourseBackup {
    @SerializedName("version")
    public String version;

    @SerializedName("fit_plus_course_course_v2")
    public List<FPCourse> courses;

    @SerializedName("fit_plus_course_subcourse_v2")
    public List<SubCourse> subCourses;

    @SerializedName("fit_plus_course_action_v2")
    public List<FPAction> actions;

    @SerializedName("fit_plus_course_subject_v2")
    public List<ContentList> subjects;
}
