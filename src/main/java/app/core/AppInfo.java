/*
 * Gson payload whose fields are each read from the config provider when the object is built, so an
 * instance keeps the values of that moment. String.valueOf turns a null answer into "null", so
 * equals and hashCode never see null fields.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

/**
 * The app part of the push SDK's reports: package, version, SDK version and channel, from the
 * app's SdkConfig.
 */
public final class AppInfo {
    @SerializedName("package")
    private final String packageName = String.valueOf(SdkHub.getConfigProvider().getPackageName2());
    @SerializedName("version")
    private final String version = String.valueOf(SdkHub.getConfigProvider().getAppName());
    @SerializedName("sdk_version")
    private final String sdkVersion = String.valueOf(SdkHub.getConfigProvider().getSdkVersion());
    @SerializedName("channel")
    private final String channel = String.valueOf(SdkHub.getConfigProvider().getChannel());

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AppInfo)) return false;
        AppInfo that = (AppInfo) obj;
        return packageName.equals(that.packageName) && version.equals(that.version)
                && sdkVersion.equals(that.sdkVersion) && channel.equals(that.channel);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over the same four fields equals compares, keeping
        // equal objects on equal hashes.
        int result = packageName.hashCode();
        result = 31 * result + version.hashCode();
        result = 31 * result + sdkVersion.hashCode();
        result = 31 * result + channel.hashCode();
        return result;
    }
}
