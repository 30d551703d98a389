/*
 * Gson model of an ad slot's configuration. The top level holds slot-wide switches and two arrays
 * of BackupInfo groups, and each group lists PlatformInfo entries. Gson fills the fields by their
 * SerializedName names, and the classes have only getters. A field missing from the JSON keeps its
 * Java default: null for strings and arrays, false, 0 or 0.0. PlatformInfo also holds six static
 * keys set when the class loads, which its companion reads through static accessors.
 */
package app.core;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AdSlotConfig {

    @SerializedName("trans_back")
    private String transBack;

    @SerializedName("exp_tag")
    private String expTag;

    @SerializedName("enable_head_bidding")
    private boolean enableHeadBidding;

    @SerializedName("ad_config_id")
    private int adConfigId;

    @SerializedName("auto_cache")
    private boolean autoCache;

    /**
     * Kept as a string, like rbLimit, so any number in it is parsed by the reader and not by Gson.
     */
    @SerializedName("rb_time")
    private String rbTime;

    @SerializedName("rb_limit")
    private String rbLimit;

    @SerializedName("preload_image")
    private boolean preloadImage;

    /**
     * Null when the JSON has no info_list; backupInfoList behaves the same way.
     */
    @SerializedName("info_list")
    private BackupInfo[] infoList;

    @SerializedName("backup_info_list")
    private BackupInfo[] backupInfoList;

    @SerializedName("serial_load")
    private boolean serialLoad;

    /**
     * Only stored and returned. Nothing in this class changes data based on this flag.
     */
    @SerializedName("enc")
    private boolean enc;

    @SerializedName("data")
    private String data;

    public final String getRbLimit() {
        return this.rbLimit;
    }

    public final String getRbTime() {
        return this.rbTime;
    }

    public final boolean getAutoCache() {
        return this.autoCache;
    }

    /**
     * Returns the field's own array, not a copy, so a caller that changes an element changes it
     * for every later read. The same holds for the other array getters.
     */
    public final BackupInfo[] getInfoList() {
        return this.infoList;
    }

    public final boolean getPreloadImage() {
        return this.preloadImage;
    }

    public final BackupInfo[] getBackupInfoList() {
        return this.backupInfoList;
    }

    public final boolean getSerialLoad() {
        return this.serialLoad;
    }

    public final boolean getEnc() {
        return this.enc;
    }

    public final String getData() {
        return this.data;
    }

    public final String getTransBack() {
        return this.transBack;
    }

    public final String getExpTag() {
        return this.expTag;
    }

    public final boolean getEnableHeadBidding() {
        return this.enableHeadBidding;
    }

    public final int getAdConfigId() {
        return this.adConfigId;
    }

    /**
     * One group of platform entries together with the group's own switches and timeout.
     */
    public static final class BackupInfo {
        /**
         * A companion with no members. It is built through the marker constructor, which only
         * calls the private one.
         */
        public static final BackupInfoCompanion Companion = new BackupInfoCompanion(null);
        private static final int maxRetries = 3;

        @SerializedName("follow_priority")
        private boolean followPriority;

        @SerializedName("auto_refill")
        private boolean autoRefill;

        /**
         * Defaults to 0 when the JSON leaves it out. No unit is applied here.
         */
        @SerializedName("timeout")
        private int timeout;

        /**
         * Null when platform_list is absent, so a caller must check it before looping.
         */
        @SerializedName("platform_list")
        private PlatformInfo[] platformList;

        public static final class BackupInfoCompanion {
            private BackupInfoCompanion() {
            }

            public BackupInfoCompanion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }
        }

        public final boolean getFollowPriority() {
            return this.followPriority;
        }

        public final boolean getAutoRefill() {
            return this.autoRefill;
        }

        public final int getTimeout() {
            return this.timeout;
        }

        public final PlatformInfo[] getPlatformList() {
            return this.platformList;
        }
    }

    /**
     * One ad network entry: its identity, frequency and interval limits, cache time and eCPM
     * value.
     */
    public static final class PlatformInfo {
        /**
         * These initializers run first, in textual order, and the static block below then assigns
         * all six keys again.
         */
        private static String key1 = StringDecoder.decode("");
        private static String key2 = StringDecoder.decode("");
        private static String key3 = StringDecoder.decode("");
        private static String key4 = StringDecoder.decode("");
        private static String key5 = StringDecoder.decode("");
        private static String key6 = StringDecoder.decode("");
        public static final PlatformInfoCompanion Companion = new PlatformInfoCompanion(null);

        /**
         * Null when click_view is absent. When present, the array is the one Gson built.
         */
        @SerializedName("click_view")
        private String[] clickViews;

        @SerializedName("click_frequency")
        private int clickFrequency;

        /**
         * Goes with noFillForbidHours; both read 0 when absent.
         */
        @SerializedName("no_fill_forbid_times")
        private int noFillForbidTimes;

        @SerializedName("interval")
        private int interval;

        @SerializedName("frequency")
        private int frequency;

        @SerializedName("platform")
        private String platform;

        @SerializedName("click_interval")
        private int clickInterval;

        @SerializedName("rb_participator")
        private boolean rbParticipator;

        /**
         * Read as a double, 0.0 when the field is missing.
         */
        @SerializedName("furion_ecpm")
        private double furionEcpm;

        @SerializedName("no_fill_forbid_hours")
        private int noFillForbidHours;

        @SerializedName("cache_time")
        private int cacheTime;

        @SerializedName("platform_id")
        private String platformId;

        /**
         * Static accessors through which the companion getters reach the private static keys.
         */
        public static final String accessKey1() {
            return key1;
        }

        public static final String accessKey4() {
            return key4;
        }

        public static final String accessKey5() {
            return key5;
        }

        public static final String accessKey3() {
            return key3;
        }

        public static final String accessKey2() {
            return key2;
        }

        public static final String accessKey6() {
            return key6;
        }

        /**
         * Gives access to the six keys through an instance, with each getter calling the matching
         * static accessor.
         */
        public static final class PlatformInfoCompanion {
            private PlatformInfoCompanion() {
            }

            public PlatformInfoCompanion(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            public final String getKey1() {
                return PlatformInfo.accessKey1();
            }

            public final String getKey2() {
                return PlatformInfo.accessKey2();
            }

            public final String getKey3() {
                return PlatformInfo.accessKey3();
            }

            public final String getKey4() {
                return PlatformInfo.accessKey4();
            }

            public final String getKey5() {
                return PlatformInfo.accessKey5();
            }

            public final String getKey6() {
                return PlatformInfo.accessKey6();
            }
        }

        public final int getCacheTime() {
            return this.cacheTime;
        }

        public final String getPlatformId() {
            return this.platformId;
        }

        public final String getPlatform() {
            return this.platform;
        }

        public final int getClickFrequency() {
            return this.clickFrequency;
        }

        public final int getNoFillForbidTimes() {
            return this.noFillForbidTimes;
        }

        public final int getInterval() {
            return this.interval;
        }

        public final int getFrequency() {
            return this.frequency;
        }

        public final int getClickInterval() {
            return this.clickInterval;
        }

        public final boolean getRbParticipator() {
            return this.rbParticipator;
        }

        public final double getFurionEcpm() {
            return this.furionEcpm;
        }

        public final String[] getClickViews() {
            return this.clickViews;
        }

        public final int getNoFillForbidHours() {
            return this.noFillForbidHours;
        }

        static {
            // Runs after the field initializers above, so these assignments give the keys their
            // final values.
            key1 = StringDecoder.decode("");
            key2 = StringDecoder.decode("");
            key3 = StringDecoder.decode("");
            key4 = StringDecoder.decode("");
            key5 = StringDecoder.decode("");
            key6 = StringDecoder.decode("");
        }
    }
}
