/*
 * Each constant lists, in constructor order, its ad sources for embedded, strip, special strip,
 * popup and incentive placements, and null in a slot means the platform has no source of that
 * kind. Callers read these through the PlatformAdapter getters. Init state is kept separately:
 * checkInitConfig stores the config it is given, and initialize only raises a flag. The two state
 * fields are volatile, so a value written on one thread is seen on others.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

/**
 * The registry of the ad networks: each platform names its ad sources per placement kind
 * (embedded, strip, special strip, popup, incentive) and keeps its init config and state.
 */
public enum AdPlatform implements PlatformAdapter {
    AM(AdNetwork.AM, AdNetworkIds.am, null, AdTypes.am, AdCore.adm),
    fb(AdNetwork.fb, AdNetworkIds.fb, null, AdTypes.fb, null),
    mp(AdNetwork.mp, AdNetworkIds.mp, null, null, null),
    mtg(AdNetwork.mtg, null, null, null, null),
    flr(AdNetwork.flr, null, null, null, null),
    /**
     * For example, unt has no embedded or special strip source, takes its strip ids from
     * AdNetworkIds.unt, uses INTERSTITIAL as its popup type and AdCore.unt for incentives.
     */
    unt(null, AdNetworkIds.unt, null, AdTypes.INTERSTITIAL, AdCore.unt),
    amz(null, AdNetworkIds.amz_bn, null, AdTypes.AMZ, null),
    alv(null, null, null, AdTypes.alv, AdCore.alv),
    vg(null, null, null, AdTypes.vg, AdCore.vg),
    cms(AdNetwork.cms, AdNetworkIds.cms_bn, AdNetworkIds.cms_vd, AdTypes.cms, null);

    private final LoadSourceProvider embeddedType;
    private final LoadSourceProvider stripType;
    private final LoadSourceProvider specialStripType;
    private final LoadSourceProvider popupType;
    private final LoadSourceProvider incentiveType;
    private volatile JSONObject initConfig;
    private volatile boolean initialized;

    AdPlatform(LoadSourceProvider embeddedType, LoadSourceProvider stripType, LoadSourceProvider specialStripType,
               LoadSourceProvider popupType, LoadSourceProvider incentiveType) {
        this.embeddedType = embeddedType;
        this.stripType = stripType;
        this.specialStripType = specialStripType;
        this.popupType = popupType;
        this.incentiveType = incentiveType;
    }

    @Override
    public boolean checkInitConfig(Context context, JSONObject jSONObject) {
        // The config is stored even when it is null, so a null config replaces an earlier one
        // while the call reports false.
        initConfig = jSONObject;
        return jSONObject != null;
    }

    @Override
    public LoadSourceProvider getEmbeddedType() {
        return embeddedType;
    }

    @Override
    public LoadSourceProvider getIncentiveType() {
        return incentiveType;
    }

    @Override
    public LoadSourceProvider getNotificationType() {
        // Only cms has a notification source, and it is not held in a constructor field.
        return this == cms ? NotificationSource.cms_notification : null;
    }

    @Override
    public String getPlatformName() {
        return name();
    }

    @Override
    public LoadSourceProvider getPopupType() {
        return popupType;
    }

    @Override
    public LoadSourceProvider getSpecialStripType() {
        return specialStripType;
    }

    @Override
    public LoadSourceProvider getStripType() {
        return stripType;
    }

    @Override
    public boolean initialize(Context context) {
        // This does not look at initConfig, so a platform counts as initialized even if
        // checkInitConfig got null or was never called.
        initialized = true;
        return true;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }
}
