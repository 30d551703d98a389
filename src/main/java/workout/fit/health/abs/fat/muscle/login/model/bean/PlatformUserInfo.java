/*
 * Holds one user's profile as returned by a third-party sign-in and lets it travel between Android
 * components as a Parcel. Values come either from the six-string constructor or from a Google
 * account. On the Google path the third-party token starts as null, so hasCredentials stays false
 * until setTrdToken supplies one. writeToParcel and ParcelCreator move the six strings in one
 * fixed order. equals and hashCode compare the same six fields, so two instances with equal
 * strings are interchangeable.
 */
package workout.fit.health.abs.fat.muscle.login.model.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.core.LoginPlatform;
import app.core.StringDecoder;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * User info received from a third-party login platform
 */

public final class PlatformUserInfo implements Parcelable {

    private final String platform;

    /**
     * Unlike the other fields this one is not final, because the token may arrive after
     * construction, as it does on the Google path.
     */
    private String trdToken;

    private final String userId;

    private final String userNickName;

    private final String userHeadImg;

    private final String userEmail;

    /**
     * Stores the arguments as given without any null check, so every field may be null. The
     * parameter order puts userId before trdToken, and writeToParcel and createFromParcel rely on
     * that same order.
     */
    public PlatformUserInfo(String platform, String userId, String trdToken, String userNickName, String userHeadImg,
                            String userEmail) {
        this.platform = platform;
        this.userId = userId;
        this.trdToken = trdToken;
        this.userNickName = userNickName;
        this.userHeadImg = userHeadImg;
        this.userEmail = userEmail;
    }


    public String getPlatform() {
        return platform;
    }

    public String getTrdToken() {
        return trdToken;
    }
    public void setTrdToken(String trdToken) {
        this.trdToken = trdToken;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public String getUserEmail() {
        return userEmail;
    }


    public PlatformUserInfo(GoogleSignInAccount account) {
        // The platform name comes from LoginPlatform.GOOGLE, and both token and email are left
        // null. Arguments are evaluated left to right, so requireAccount rejects a null account
        // before getDisplayName is ever called on it.
        this(LoginPlatform.GOOGLE.getPlatformName(), requireAccount(account).getId(), null,
                account.getDisplayName(), photoUrl(account), null);
    }

    /**
     * This is a helper so the null check can run inside the this(...) call, which must be the
     * first statement of the constructor.
     */
    private static GoogleSignInAccount requireAccount(GoogleSignInAccount account) {
        Intrinsics.checkNotNullParameter((Object) account, StringDecoder.decode(""));
        return account;
    }

    /**
     * Turns the optional photo Uri into text and returns null when the account has no photo,
     * instead of failing.
     */
    private static String photoUrl(GoogleSignInAccount account) {
        Uri uri = account.getPhotoUrl();
        return uri == null ? null : uri.toString();
    }


    // true when both the user id and the third-party token are present and not blank
    public boolean hasCredentials() {
        // For example, userId "42" with trdToken "   " gives false, because isBlank treats text
        // made only of whitespace as blank.
        return userId != null && !StringsKt.isBlank(userId)
                && trdToken != null && !StringsKt.isBlank(trdToken);
    }


    //////////////////////////////////////////////////////////////////////////////////////////////
    // for Parcelable inner class
    public static final Creator CREATOR = new ParcelCreator();

    public static final class ParcelCreator implements Creator<PlatformUserInfo> {

        @Override
        public PlatformUserInfo createFromParcel(Parcel source) {
            Intrinsics.checkNotNullParameter(source, StringDecoder.decode(""));
            // Reads the six strings in exactly the order writeToParcel wrote them. Swapping any
            // two reads would quietly move values into the wrong fields.
            return new PlatformUserInfo(source.readString(), source.readString(), source.readString(),
                    source.readString(), source.readString(), source.readString());
        }

        @Override
        public PlatformUserInfo[] newArray(int size) {
            return new PlatformUserInfo[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter((Object) dest, StringDecoder.decode(""));
        // The write order here must stay identical to the read order in createFromParcel.
        dest.writeString(platform);
        dest.writeString(userId);
        dest.writeString(trdToken);
        dest.writeString(userNickName);
        dest.writeString(userHeadImg);
        dest.writeString(userEmail);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlatformUserInfo)) {
            return false;
        }
        PlatformUserInfo that = (PlatformUserInfo) other;
        // areEqual treats two nulls as equal, so a field missing on both sides still matches.
        return (Intrinsics.areEqual((Object) this.platform, (Object) that.platform)
                && Intrinsics.areEqual((Object) this.userId, (Object) that.userId)
                && Intrinsics.areEqual((Object) this.trdToken, (Object) that.trdToken)
                && Intrinsics.areEqual((Object) this.userNickName, (Object) that.userNickName)
                && Intrinsics.areEqual((Object) this.userHeadImg, (Object) that.userHeadImg)
                && Intrinsics.areEqual((Object) this.userEmail, (Object) that.userEmail));
    }

    @Override
    public int hashCode() {
        // Null fields count as 0. For example, if platform hashes to 7 and every other field is
        // null, the result is 7 × 31^5 = 200,404,057.
        int result = platform != null ? platform.hashCode() : 0;
        result = 31 * result + (userId != null ? userId.hashCode() : 0);
        result = 31 * result + (trdToken != null ? trdToken.hashCode() : 0);
        result = 31 * result + (userNickName != null ? userNickName.hashCode() : 0);
        result = 31 * result + (userHeadImg != null ? userHeadImg.hashCode() : 0);
        result = 31 * result + (userEmail != null ? userEmail.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Joins each field's text with separators from StringDecoder. Any null field appears as
        // the text "null".
        return StringDecoder.decode("") + this.platform + StringDecoder.decode("")
                + this.userId + StringDecoder.decode("") + this.trdToken + StringDecoder.decode("")
                + this.userNickName + StringDecoder.decode("") + this.userHeadImg + StringDecoder.decode("")
                + this.userEmail + StringDecoder.decode("");
    }
}
