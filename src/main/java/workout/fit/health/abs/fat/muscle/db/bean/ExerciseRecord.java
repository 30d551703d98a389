/*
 * Plain record of one workout session for a course: which course and type, whether it was
 * completed, how many actions were done out of the total, kcal, start and end times, workout
 * duration and a completion count. It has no Gson annotations and moves between components as a
 * Parcelable whose reader mirrors the writer field for field.
 */
package workout.fit.health.abs.fat.muscle.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ExerciseRecord implements Parcelable {
    public String id;
    public String courseId;
    public int type;
    public boolean isCompleted;
    public int actionDoneCount;//完成的动作数量
    public int actionTotalCount;// 动作总数量
    public int kcal;
    public long startTime;
    public long endTime;
    public int workoutDuration;
    public int courseCount;//完成课程的次数

    public ExerciseRecord() {
    }

    /**
     * Reads the eleven fields in the same sequence writeToParcel uses, so adding a field means
     * adding it at the same position on both sides.
     */
    protected ExerciseRecord(Parcel in) {
        id = in.readString();
        courseId = in.readString();
        type = in.readInt();
        // The boolean travels as a byte; any non-zero value reads back as true, matching the 1 or
        // 0 written below.
        isCompleted = in.readByte() != 0;
        actionDoneCount = in.readInt();
        actionTotalCount = in.readInt();
        kcal = in.readInt();
        startTime = in.readLong();
        endTime = in.readLong();
        workoutDuration = in.readInt();
        courseCount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(courseId);
        dest.writeInt(type);
        dest.writeByte((byte) (isCompleted ? 1 : 0));
        dest.writeInt(actionDoneCount);
        dest.writeInt(actionTotalCount);
        dest.writeInt(kcal);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeInt(workoutDuration);
        dest.writeInt(courseCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExerciseRecord> CREATOR = new Creator<ExerciseRecord>() {
        @Override
        public ExerciseRecord createFromParcel(Parcel in) {
            return new ExerciseRecord(in);
        }

        @Override
        public ExerciseRecord[] newArray(int size) {
            return new ExerciseRecord[size];
        }
    };
}
