/*
 * Parcelable holder for one exercise's playback data plus its place in a course, so it can be
 * passed between Android components. Fields are written and read back in one fixed order, and
 * copyFrom fills the media and effort fields from a stored FPAction.
 */
package workout.fit.health.abs.fat.muscle.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import workout.fit.health.abs.fat.muscle.db.bean.FPAction;

public class FPRestAction implements Parcelable {

    public FPRestAction() {
    }

    public String courseId;

    public String actionId;

    public String coverUrl;

    public String videoUrl;

    public int difficult;

    public List<String> part;

    public int duration;

    public int nextIndex;

    public int totalCount;

    // action 休息时间
    public int restDuration;

    /**
     * Reads in exactly the order writeToParcel writes; adding or reordering a field must change
     * both methods, or every later field reads a shifted value.
     */
    protected FPRestAction(Parcel in) {
        courseId = in.readString();
        actionId = in.readString();
        coverUrl = in.readString();
        videoUrl = in.readString();
        difficult = in.readInt();
        part = in.createStringArrayList();
        duration = in.readInt();
        nextIndex = in.readInt();
        totalCount = in.readInt();
        restDuration = in.readInt();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(actionId);
        dest.writeString(coverUrl);
        dest.writeString(videoUrl);
        dest.writeInt(difficult);
        dest.writeStringList(part);
        dest.writeInt(duration);
        dest.writeInt(nextIndex);
        dest.writeInt(totalCount);
        dest.writeInt(restDuration);
    }

    public static final Creator<FPRestAction> CREATOR = new Creator<FPRestAction>() {
        public FPRestAction createFromParcel(Parcel in) {
            return new FPRestAction(in);
        }

        public FPRestAction[] newArray(int size) {
            return new FPRestAction[size];
        }
    };

    /**
     * Copies six fields only, so courseId, nextIndex, totalCount and restDuration keep their
     * current values; part is assigned the same list object as src.part, so a change to either
     * list shows in the other.
     */
    public void copyFrom(FPAction src) {
        actionId = src.actionId;
        coverUrl = src.coverUrl;
        videoUrl = src.videoUrl;
        difficult = src.difficult;
        part = src.part;
        duration = src.duration;
    }
}
