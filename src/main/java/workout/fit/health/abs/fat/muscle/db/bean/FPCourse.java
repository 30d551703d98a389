/*
 * Course model parsed by Gson from course JSON and passed between components as a Parcelable. It
 * fulfils the BaseCourse contract with its own id, content list, kcal and type, so code working
 * with BaseCourse can treat it like a SubCourse. It adds two derived views: whether the type marks
 * it premium, and the duration in whole minutes. Its FPContentBean content list is parcelled
 * through FPContentBean.CREATOR.
 */
package workout.fit.health.abs.fat.muscle.db.bean;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

import app.core.StringDecoder;

import java.util.List;

import workout.fit.health.abs.fat.muscle.bean.response.FPContentBean;
import workout.fit.health.abs.fat.muscle.db.BaseCourse;

public class FPCourse extends BaseCourse {
    @SerializedName("course_id")
    public String courseId;
    @SerializedName("history_url") public String historyUrl;
    @SerializedName("goods_id") public String goodsId;
    @SerializedName("gender") public String gender;
    @SerializedName("cover_url") public String coverUrl;
    /**
     * Kept as an int flag rather than a boolean, unlike isHot, and parcelled as an int.
     */
    @SerializedName("is_paid_course") public int isPaidCourse;
    @SerializedName("smallcover_url")
    public String smallcoverUrl;
    @SerializedName("duration") public int duration;
    @SerializedName("is_hot") public boolean isHot;
    @SerializedName("is_ios_paid_course")
    public int isIosPaidCourse;
    @SerializedName("target")
    public List<String> target;
    /**
     * Read by isPremium, where 1 and 2 count as premium, and returned unchanged through getType.
     */
    @SerializedName("type") public int type;
    @SerializedName("kcal") public int kcal;
    //课程包含动作
    @SerializedName("content")
    public List<FPContentBean> content;
    @SerializedName("part")
    public List<String> part;

    public FPCourse() {
    }

    /**
     * Field order here differs from declaration order, with type and kcal coming before the lists,
     * but it matches writeToParcel exactly, and that match is what the parcel format depends on.
     */
    protected FPCourse(Parcel in) {
        courseId = in.readString();
        historyUrl = in.readString();
        goodsId = in.readString();
        gender = in.readString();
        coverUrl = in.readString();
        isPaidCourse = in.readInt();
        smallcoverUrl = in.readString();
        duration = in.readInt();
        isHot = in.readByte() != 0;
        isIosPaidCourse = in.readInt();
        type = in.readInt();
        kcal = in.readInt();
        target = in.createStringArrayList();
        // Rebuilds each content entry through FPContentBean's parcel constructor; the list must
        // have been written with writeTypedList.
        content = in.createTypedArrayList(FPContentBean.CREATOR);
        part = in.createStringArrayList();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(courseId);
        dest.writeString(historyUrl);
        dest.writeString(goodsId);
        dest.writeString(gender);
        dest.writeString(coverUrl);
        dest.writeInt(isPaidCourse);
        dest.writeString(smallcoverUrl);
        dest.writeInt(duration);
        dest.writeByte((byte) (isHot ? 1 : 0));
        dest.writeInt(isIosPaidCourse);
        dest.writeInt(type);
        dest.writeInt(kcal);
        dest.writeStringList(target);
        dest.writeTypedList(content);
        dest.writeStringList(part);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any other type, such as 0 or 3, returns false.
     */
    public boolean isPremium() {
        return type == 1 || type == 2;
    }

    // duration is held in seconds; rounded to whole minutes
    public int getDurationMinutes() {
        // Dividing by 60. forces floating point before Math.round: 150 seconds gives 2.5 and
        // rounds to 3, and 89 gives about 1.48 and rounds to 1, whereas integer division would
        // truncate 150 to 2.
        return (int) Math.round(duration / 60.);
    }

    public static final Creator<FPCourse> CREATOR = new Creator<FPCourse>() {
        @Override
        public FPCourse createFromParcel(Parcel source) {
            return new FPCourse(source);
        }

        @Override
        public FPCourse[] newArray(int size) {
            return new FPCourse[size];
        }
    };

    @Override
    public String getCourseId() {
        return courseId;
    }

    @Override
    public List<FPContentBean> getContent() {
        return content;
    }

    @Override
    public int getKcal() {
        return kcal;
    }

    @Override
    public int getType() {
        return type;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    @Override
    public String toString() {
        // Lists every field after a StringDecoder label, quoting string values; the lists print
        // through their own toString, so content shows each FPContentBean in Object's default
        // form.
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("")).append(courseId).append("'");
        sb.append(StringDecoder.decode("")).append(historyUrl).append("'");
        sb.append(StringDecoder.decode("")).append(goodsId).append("'");
        sb.append(StringDecoder.decode("")).append(gender).append("'");
        sb.append(StringDecoder.decode("")).append(coverUrl).append("'");
        sb.append(StringDecoder.decode("")).append(isPaidCourse);
        sb.append(StringDecoder.decode("")).append(smallcoverUrl).append("'");
        sb.append(StringDecoder.decode("")).append(duration);
        sb.append(StringDecoder.decode("")).append(isHot);
        sb.append(StringDecoder.decode("")).append(isIosPaidCourse);
        sb.append(StringDecoder.decode("")).append(type);
        sb.append(StringDecoder.decode("")).append(kcal);
        sb.append(StringDecoder.decode("")).append(target);
        sb.append(StringDecoder.decode("")).append(content);
        sb.append(StringDecoder.decode("")).append(part);
        sb.append("}");
        return sb.toString();
    }
}
