/*
 * Holds the account the app's own server uses after a third-party login. It carries the platform,
 * the platform user id and token, a server-issued user token, profile fields, a login type number
 * and an email. The constructor and the matching setters reject null for platform, user id,
 * third-party token and user token, while the other fields may be null. writeToParcel and
 * ParcelCreator move all eight values in one fixed order, with the int in seventh place. equals,
 * hashCode and toString cover the same eight fields.
 */
package workout.fit.health.abs.fat.muscle.login.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;

/**
 * User info for our server, which uses a third-party token to login
 */
public final class TrdUserInfo implements Parcelable {

    private String platform;
    private String userId;
    private String trdToken;
    private String userToken;
    private String userNickName;

    private String userHeadImg;
    /**
     * A plain int with no range checked here; it is copied, compared and hashed as it is.
     */
    private int    loginType;
    private String userEmail;

    public TrdUserInfo(@NonNull final String platform, @NonNull final String userId,
                       @NonNull final String trdToken, @NonNull final String userToken,
                       final String userNickName,
                       final String userHeadImg, final int loginType, final String userEmail) {
        // Each check throws at once on null, so no instance is built with any of these four values
        // missing. The assignments below run only after all four checks pass.
        Intrinsics.checkNotNullParameter(platform, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(userId, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(trdToken, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(userToken, StringDecoder.decode(""));
        this.platform = platform;
        this.userId = userId;
        this.trdToken = trdToken;
        this.userToken = userToken;
        this.userNickName = userNickName;
        this.userHeadImg = userHeadImg;
        this.loginType = loginType;
        this.userEmail = userEmail;
    }

    /**
     * Can be declared non-null because the constructor and setPlatform both refuse null.
     */
    public @NonNull
    String getPlatform() {
        return platform;
    }
    public void setPlatform(@NonNull String platform) {
        // Repeats the constructor's check so the non-null rule still holds after later changes.
        Intrinsics.checkNotNullParameter(platform, StringDecoder.decode(""));
        this.platform = platform;
    }

    public @NonNull
    String getUserId() {
        return userId;
    }
    public void setUserId(@NonNull String userId) {
        // Keeps the non-null rule for userId, which getUserId depends on.
        Intrinsics.checkNotNullParameter(userId, StringDecoder.decode(""));
        this.userId = userId;
    }

    public void setTrdToken(@NonNull String trdToken) {
        Intrinsics.checkNotNullParameter(trdToken, StringDecoder.decode(""));
        this.trdToken = trdToken;
    }

    /**
     * Keeps the non-null rule for userToken, which getUserToken depends on.
     */
    public void setUserToken(@NonNull String userToken) {
        Intrinsics.checkNotNullParameter(userToken, StringDecoder.decode(""));
        this.userToken = userToken;
    }

    public @NonNull
    String getUserToken() {
        return userToken;
    }


    public String getUserNickName() {
        return userNickName;
    }
    /**
     * Profile fields take null freely and are not checked.
     */
    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }
    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter((Object) dest, StringDecoder.decode(""));
        // Must match the read order in createFromParcel. loginType is written with writeInt
        // between userHeadImg and userEmail, so reading a string in that slot would shift every
        // value after it.
        dest.writeString(platform);
        dest.writeString(userId);
        dest.writeString(trdToken);
        dest.writeString(userToken);
        dest.writeString(userNickName);
        dest.writeString(userHeadImg);
        dest.writeInt(loginType);
        dest.writeString(userEmail);
    }

    public static final class ParcelCreator implements Creator<TrdUserInfo> {

        @Override
        public TrdUserInfo createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, StringDecoder.decode(""));
            // Because the constructor checks its first four arguments, a parcel holding null in
            // any of the first four strings makes this call throw instead of returning an
            // instance.
            return new TrdUserInfo(
                    /*platform*/source.readString(),
                    /*userId*/source.readString(),
                    /*trdToken*/source.readString(),
                    /*userToken*/source.readString(),
                    /*userNickName*/source.readString(),
                    /*userHeadImg*/source.readString(),
                    /*loginType*/source.readInt(),
                    /*userEmail*/source.readString());
        }

        @Override
        public TrdUserInfo[] newArray(int size) {
            return new TrdUserInfo[size];
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////
    // for Parcelable inner class
    public static final Creator<TrdUserInfo> CREATOR = new ParcelCreator();

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TrdUserInfo)) {
            return false;
        }
        TrdUserInfo that = (TrdUserInfo) other;
        // loginType is compared with ==, while every string is compared with areEqual, which
        // treats two nulls as equal.
        return (Intrinsics.areEqual(this.platform, that.platform)
                && Intrinsics.areEqual(this.userId, that.userId)
                && Intrinsics.areEqual(this.trdToken, that.trdToken)
                && Intrinsics.areEqual(this.userToken, that.userToken)
                && Intrinsics.areEqual(this.userNickName, that.userNickName)
                && Intrinsics.areEqual(this.userHeadImg, that.userHeadImg)
                && this.loginType == that.loginType
                && Intrinsics.areEqual(this.userEmail, that.userEmail));
    }


    @Override
    public int hashCode() {
        // loginType is added directly, without any null guard. For example, if every string is
        // empty (each hashes to 0) and loginType is 2, the result stays 0 up to userHeadImg. It
        // then becomes 2 at loginType and ends at 31 × 2 = 62 after userEmail.
        int result = platform != null ? platform.hashCode() : 0;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (trdToken != null ? trdToken.hashCode() : 0);
        result = 31 * result + (userToken != null ? userToken.hashCode() : 0);
        result = 31 * result + (userNickName != null ? userNickName.hashCode() : 0);
        result = 31 * result + (userHeadImg != null ? userHeadImg.hashCode() : 0);
        result = 31 * result + (loginType);
        result = 31 * result + (userEmail != null ? userEmail.hashCode() : 0);
        return result;
    }


    @Override
    public String toString() {
        // Joins all eight fields with separators from StringDecoder. loginType is printed as a
        // decimal number, and any null string field appears as "null".
        return StringDecoder.decode("")
                + this.platform + StringDecoder.decode("") + this.userId+ StringDecoder.decode("")
                + this.trdToken + StringDecoder.decode("") + this.userToken + StringDecoder.decode("")
                + this.userNickName + StringDecoder.decode("") + this.userHeadImg
                + StringDecoder.decode("") + this.loginType + StringDecoder.decode("")
                + this.userEmail + StringDecoder.decode("");
    }
}
