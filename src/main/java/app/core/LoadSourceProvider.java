/*
 * Describes an ad source: its type, name, capabilities, platform, and a factory creating AdTask
 * loaders per placement.
 */
package app.core;

public interface LoadSourceProvider {

    int getSourceType();

    String getTypeName();

    boolean supportMultiFloor();

    boolean needPlacement();

    boolean canWork();

    AdTask createLoadImpl(int platform, String placementId, BannerSize bannerSize);

    PlatformAdapter getPlatform();
}
