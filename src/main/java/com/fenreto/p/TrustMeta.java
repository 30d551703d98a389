package com.fenreto.p;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where the trust store for the SDKs' TLS connections lies (the kind of path, the file) and its
 * password; built by app.core.TrustMetaProvider from the trust config and passed on in intents.
 */
public final class TrustMeta implements Parcelable {

    public static final Creator<TrustMeta> CREATOR = new Creator<TrustMeta>() {
        @Override
        public TrustMeta createFromParcel(Parcel in) {
            return new TrustMeta(in.readString(), in.readString(), in.readString());
        }

        @Override
        public TrustMeta[] newArray(int size) {
            return new TrustMeta[size];
        }
    };

    private final String pathType;
    private final String filePath;
    private final String password;

    public TrustMeta(String pathType, String filePath, String password) {
        this.pathType = pathType;
        this.filePath = filePath;
        this.password = password;
    }

    public String getPathType() {
        return pathType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getPassword() {
        return password;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pathType);
        dest.writeString(filePath);
        dest.writeString(password);
    }
}
