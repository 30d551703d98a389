/*
 * Holds a push event that Gson parses from the server's JSON and carries it between processes as a
 * Parcelable. writeToParcel and CREATOR move the five fields in one fixed order, so a new field
 * must go in the same place in both.
 */
package com.fenreto.opa.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A push event of the push service as the server sends it (in app.core.PushEventBatch): its id,
 * the notification text and image, and when it is due. Passed between processes by
 * app.core.PushProxy.
 */
public class PushEvent implements Parcelable {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("content")
    private String content;
    @SerializedName("image_url")
    private String imageUrl;
    /**
     * Stays 0 when the JSON has no show_time, because Gson leaves an absent primitive at its
     * default.
     */
    @SerializedName("show_time")
    private long showTime;

    public static final Creator<PushEvent> CREATOR = new Creator<PushEvent>() {
        @Override
        public PushEvent createFromParcel(Parcel in) {
            // Reads in exactly the order writeToParcel writes: id, title, content, image URL, then
            // the long show time.
            PushEvent event = new PushEvent();
            event.id = in.readString();
            event.title = in.readString();
            event.content = in.readString();
            event.imageUrl = in.readString();
            event.showTime = in.readLong();
            return event;
        }

        @Override
        public PushEvent[] newArray(int size) {
            return new PushEvent[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getShowTime() {
        return showTime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(imageUrl);
        dest.writeLong(showTime);
    }
}
