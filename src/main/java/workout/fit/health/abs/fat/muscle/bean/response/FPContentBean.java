/*
 * Holds one entry of a course's content list, filled by Gson from the JSON keys project, duration
 * and rest_duration, and carried between Android components as a Parcelable. The parcel
 * constructor reads the three fields in exactly the order writeToParcel writes them, so reordering
 * either side without the other would shift values into the wrong fields.
 */
package workout.fit.health.abs.fat.muscle.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FPContentBean implements Parcelable {
    @SerializedName("project")
    public String project;
    @SerializedName("duration")
    public int duration;
    @SerializedName("rest_duration")
    public int restDuration;

    public FPContentBean() {
    }

    protected FPContentBean(Parcel in) {
        project = in.readString();
        duration = in.readInt();
        restDuration = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(project);
        dest.writeInt(duration);
        dest.writeInt(restDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FPContentBean> CREATOR = new Creator<FPContentBean>() {
        @Override
        public FPContentBean createFromParcel(Parcel in) {
            return new FPContentBean(in);
        }

        @Override
        public FPContentBean[] newArray(int size) {
            return new FPContentBean[size];
        }
    };
}
