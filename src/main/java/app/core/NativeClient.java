/*
 * Carries a client's package name, an event name and a value across processes as a Parcelable,
 * written and read as three strings in a fixed order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An event a client of the push service sends it through PushProxy: the client's package, the
 * event name and its value.
 */
public final class NativeClient implements Parcelable {
    private final String packageName;
    private final String event;
    private final String value;

    public static final Creator<NativeClient> CREATOR = new Creator<NativeClient>() {
        @Override
        public NativeClient createFromParcel(Parcel in) {
            // Reads the strings in the order writeToParcel writes them: package, event, value.
            // Changing either order would swap the fields on the receiving side.
            return new NativeClient(in.readString(), in.readString(), in.readString());
        }

        @Override
        public NativeClient[] newArray(int size) {
            return new NativeClient[size];
        }
    };

    public NativeClient(String packageName, String event, String value) {
        this.packageName = packageName;
        this.event = event;
        this.value = value;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getEvent() {
        return event;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(packageName);
        dest.writeString(event);
        dest.writeString(value);
    }
}
