/*
 * Smaller course unit parsed by Gson from subcourse JSON and parcelled between components. It
 * satisfies BaseCourse with subcourse_id as the course id and with its own content and kcal. Its
 * type is not stored at all: getType always reports 3, so a type check treats every SubCourse the
 * same way.
 */
package workout.fit.health.abs.fat.muscle.db.bean;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import workout.fit.health.abs.fat.muscle.bean.response.FPContentBean;
import workout.fit.health.abs.fat.muscle.db.BaseCourse;

public class SubCourse extends BaseCourse {
    @SerializedName("subcourse_id")
    public String subcourseId;
    @SerializedName("cover_url") public String coverUrl;
    @SerializedName("smallcover_url")
    public String smallcoverUrl;
    @SerializedName("duration") public int duration;
    @SerializedName("kcal") public int kcal;
    //课程包含动作
    @SerializedName("content")
    public List<FPContentBean> content;
    @SerializedName("target")
    public List<String> target;

    public SubCourse() {
    }

    /**
     * Private, so parcels become instances only through CREATOR; it reads target before content,
     * the same order writeToParcel uses.
     */
    private SubCourse(Parcel in) {
        subcourseId = in.readString();
        coverUrl = in.readString();
        smallcoverUrl = in.readString();
        duration = in.readInt();
        kcal = in.readInt();
        target = in.createStringArrayList();
        content = in.createTypedArrayList(FPContentBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(subcourseId);
        dest.writeString(coverUrl);
        dest.writeString(smallcoverUrl);
        dest.writeInt(duration);
        dest.writeInt(kcal);
        dest.writeStringList(target);
        dest.writeTypedList(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int getType() {
        // A constant rather than a field, so the type is neither parsed from JSON nor written to
        // the parcel; 3 lies outside the values 1 and 2 that FPCourse.isPremium treats as premium.
        return 3;
    }

    @Override
    public String getCourseId() {
        return subcourseId;
    }

    @Override
    public List<FPContentBean> getContent() {
        return content;
    }

    @Override
    public int getKcal() {
        return kcal;
    }

    public static final Creator<SubCourse> CREATOR = new Creator<SubCourse>() {
        @Override
        public SubCourse createFromParcel(Parcel in) {
            return new SubCourse(in);
        }

        @Override
        public SubCourse[] newArray(int size) {
            return new SubCourse[size];
        }
    };
}
