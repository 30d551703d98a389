package app.core;

/**
 * The app's configuration: start-up switches (init), the ad server settings (davinci) and the
 * AppsFlyer settings (dp). dataVersion is the version of the trace record format that TraceLogger
 * adds to every record.
 */
public final class AppConfig {
    public static final String dataVersion = "1";

    private InitConfig init;
    private DavinciConfig davinci;
    private DpConfig dp;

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
}
