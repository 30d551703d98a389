/*
 * Describes one exercise action: id, cover and video URLs, difficulty, targeted body parts and a
 * duration, filled by Gson or by the explicit constructor. Besides Parcelable transport, it turns
 * itself into a DownloadFile that fetches the action's video into the storage root given by
 * StoragePaths, tagged with the action id.
 */
package workout.fit.health.abs.fat.muscle.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.core.UrlUtils;
import app.core.StoragePaths;
import app.core.DownloadFile;
import app.core.StringDecoder;

import java.util.List;

public class FPAction implements Parcelable {
    @SerializedName("action_id")
    public String actionId;
    @SerializedName("cover_url") public String coverUrl;
    @SerializedName("video_url") public String videoUrl;
    @SerializedName("difficult") public int difficult;
    @SerializedName("part")
    public List<String> part;
    /**
     * Without a SerializedName annotation, Gson binds this field by its own name, duration.
     */
    public int duration;

    public FPAction(String actionId, String coverUrl, String videoUrl, int difficult, List<String> part, int duration) {
        this.actionId = actionId;
        this.coverUrl = coverUrl;
        this.videoUrl = videoUrl;
        this.difficult = difficult;
        this.part = part;
        this.duration = duration;
    }

    protected FPAction(Parcel in) {
        this.actionId = in.readString();
        this.coverUrl = in.readString();
        this.videoUrl = in.readString();
        this.difficult = in.readInt();
        // createStringArrayList pairs with writeStringList, so a part list written as null comes
        // back as null rather than empty.
        this.part = in.createStringArrayList();
        this.duration = in.readInt();
    }

    /**
     * The prefixed URL from UrlUtils.ensureBasePrefix serves both as the download source and as
     * input to the file name, so the stored file is named from the same URL that is fetched.
     */
    public DownloadFile toDownloadItem() {
        String rootDir = StoragePaths.rootDir();
        String fixVideoUrl = UrlUtils.ensureBasePrefix(videoUrl);
        String fileName = StoragePaths.joinPath(actionId, fixVideoUrl);
        DownloadFile downloadFile = new DownloadFile(rootDir, fileName, fixVideoUrl);
        downloadFile.tag = actionId;
        return downloadFile;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.actionId);
        dest.writeString(this.coverUrl);
        dest.writeString(this.videoUrl);
        dest.writeInt(this.difficult);
        dest.writeStringList(this.part);
        dest.writeInt(this.duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Appends each field after a label from StringDecoder, quoting the string fields, and
        // closes with a brace.
        final StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode("")).append(actionId).append("'");
        sb.append(StringDecoder.decode("")).append(coverUrl).append("'");
        sb.append(StringDecoder.decode("")).append(videoUrl).append("'");
        sb.append(StringDecoder.decode("")).append(difficult);
        sb.append(StringDecoder.decode("")).append(part);
        sb.append(StringDecoder.decode("")).append(duration);
        sb.append("}");
        return sb.toString();
    }

    public static final Creator<FPAction> CREATOR = new Creator<FPAction>() {
        @Override
        public FPAction createFromParcel(Parcel source) {
            return new FPAction(source);
        }

        @Override
        public FPAction[] newArray(int size) {
            return new FPAction[size];
        }
    };
}
