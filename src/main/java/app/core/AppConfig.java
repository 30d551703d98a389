package app.core;

import android.text.TextUtils;

import java.util.List;

/**
 * The app's configuration: start-up switches (init), the ad server settings (davinci), the
 * AppsFlyer settings (dp), the ad spaces of the app's screens (material), the integrity report
 * settings (trust), the app keys (appInfo) and the ads version. dataVersion is the version of the
 * trace record format that TraceLogger adds to every record.
 */
public final class AppConfig {
    public static final String dataVersion = "1";

    private InitConfig init;
    private DavinciConfig davinci;
    private DpConfig dp;
    private AdSpaceHolder material;
    private TrustConfig trust;
    private AppInfo appInfo;
    private String adsVersion;

    public final InitConfig getInit() {
        return this.init;
    }

    public final DavinciConfig getDavinci() {
        return this.davinci;
    }

    public final void setDavinci(DavinciConfig davinci) {
        this.davinci = davinci;
    }

    public final DpConfig getDp() {
        return this.dp;
    }

    /**
     * The ad spaces of the splash skip page, the entry and exit interstitials, the resume page
     * and the other placements; null when the config has none.
     */
    public final AdSpaceHolder getMaterial() {
        return this.material;
    }

    public final TrustConfig getTrust() {
        return this.trust;
    }

    public final AppInfo getAppInfo() {
        return this.appInfo;
    }

    public final String getAdsVersion() {
        return this.adsVersion;
    }

    public static final class InitConfig {
        private boolean switches;
        private boolean opaEnabled;
        private boolean silentPushEnabled;
        private boolean anticheat;

        /**
         * Whether the ad controller refreshes its config on the daily tick.
         */
        public final boolean getSwitches() {
            return this.switches;
        }

        /**
         * Whether a refreshed push token is reported.
         */
        public final boolean getOpaEnabled() {
            return this.opaEnabled;
        }

        public final boolean isSilentPushEnabled() {
            return this.silentPushEnabled;
        }

        /**
         * Whether the touch recorder of the integrity report starts.
         */
        public final boolean getAnticheat() {
            return this.anticheat;
        }
    }

    public static final class DavinciConfig {
        private String domain;
        private String sspstatUrl;

        /**
         * The ad server domain; null means the default one.
         */
        public final String getDomain() {
            return this.domain;
        }

        public final void setDomain(String domain) {
            this.domain = domain;
        }

        /**
         * The ad stat URL, whose host is preferred over the domain.
         */
        public final String getSspstatUrl() {
            return this.sspstatUrl;
        }
    }

    public static final class DpConfig {
        private String dpType;

        /**
         * The AppsFlyer key.
         */
        public final String getDpType() {
            return this.dpType;
        }
    }

    public static final class AdSpaceHolder {
        private AdSpace enterSkip;
        private AdSpace enter;
        private AdSpace exit;
        private AdSpace resume;
        private List<AdSpace> others;

        /**
         * The native ad of the splash skip page.
         */
        public final AdSpace getEnterSkip() {
            return this.enterSkip;
        }

        /**
         * The interstitial shown when the main screen opens.
         */
        public final AdSpace getEnter() {
            return this.enter;
        }

        /**
         * The interstitial shown when the user leaves the app.
         */
        public final AdSpace getExit() {
            return this.exit;
        }

        /**
         * The ad page shown on return from the background.
         */
        public final AdSpace getResume() {
            return this.resume;
        }

        /**
         * The in-app placements, by position.
         */
        public final List<AdSpace> getOthers() {
            return this.others;
        }
    }

    public static final class AdSpace {
        public static final Checker checker = new Checker();

        private int davinciId;
        private String type;
        private String loadCount;
        private String bannerSize;

        /**
         * The placement id on the ad server.
         */
        public final int getDavinciId() {
            return this.davinciId;
        }

        /**
         * The placement kind, a PlacementType name.
         */
        public final String getType() {
            return this.type;
        }

        public final void setType(String type) {
            this.type = type;
        }

        public final String getLoadCount() {
            return this.loadCount;
        }

        public final String getBannerSize() {
            return this.bannerSize;
        }

        public static final class Checker {
            private Checker() {
            }

            /**
             * A space can be loaded when it has a placement id and a kind.
             */
            public final boolean isValid(AdSpace adSpace) {
                return adSpace != null && adSpace.getDavinciId() > 0 && !TextUtils.isEmpty(adSpace.getType());
            }
        }
    }

    public static final class TrustConfig {
        private String pathType;
        private String filePath;
        private String password;
        private boolean disableForDebug;

        public final String getPathType() {
            return this.pathType;
        }

        public final String getFilePath() {
            return this.filePath;
        }

        public final String getPassword() {
            return this.password;
        }

        /**
         * Whether the integrity report stays off in debug builds.
         */
        public final boolean isDisableForDebug() {
            return this.disableForDebug;
        }
    }

    public static final class AppInfo {
        private String deviceKey;

        public final String getDeviceKey() {
            return this.deviceKey;
        }
    }
}
