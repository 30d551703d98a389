/*
 * Parcelable holder for an integer code and a text. writeToParcel and the Parcel constructor,
 * which CREATOR calls, must use the same field order, int then string; copy duplicates both fields
 * into a new instance.
 */
package com.gardavio.android.armada.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.DefaultConstructorMarker;


public final class ArmadaInfo implements Parcelable {
    public static final InfoCreator CREATOR = new InfoCreator(null);
    private int code;
    private String text;

    public final int getCode() {
        return code;
    }

    public final void setCode(int value) {
        this.code = value;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        this.text = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Order must match the Parcel constructor, or code and text are read from the wrong slots.
        parcel.writeInt(this.code);
        parcel.writeString(this.text);
    }

    public ArmadaInfo() {
    }

    protected ArmadaInfo(Parcel parcel) {
        this.code = parcel.readInt();
        this.text = parcel.readString();
    }

    /**
     * The text reference is shared with the copy, which is harmless because String is immutable.
     */
    public final ArmadaInfo copy() {
        ArmadaInfo info = new ArmadaInfo();
        info.code = this.code;
        info.text = this.text;
        return info;
    }

    @Override
    public int describeContents() {
        // 0 declares that no file descriptors are written into the parcel.
        return 0;
    }

    public static final class InfoCreator implements Creator {
        private InfoCreator() {
        }

        public InfoCreator(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public ArmadaInfo createFromParcel(Parcel source) {
            return new ArmadaInfo(source);
        }

        @Override
        public ArmadaInfo[] newArray(int size) {
            // Array entries start as null.
            return new ArmadaInfo[size];
        }
    }
}
