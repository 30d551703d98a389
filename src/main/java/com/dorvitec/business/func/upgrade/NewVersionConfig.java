/*
 * Parcelable model of an upgrade check result, with a nested ConfigBean holding title and subtitle
 * text. needsUpgrade and needsForceUpgrade compare the installed version code with the stored
 * thresholds, and both return false unless error_code is 0 and the version code is nonzero. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them, and this
 * holds for ConfigBean too.
 */
package com.dorvitec.business.func.upgrade;

import android.os.Parcel;
import android.os.Parcelable;

import app.core.HashUtils;
import app.core.AppHolder;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewVersionConfig implements Parcelable {
    /**
     * Both upgrade checks treat any value other than 0 as a failed result and return false.
     */
    private int error_code;
    private int version_code_newest;
    private int version_code_to_upgrade;
    private boolean isCheck_upgrade;
    private boolean isForce_upgrade;//是否要强制更新
    private String msg;
    private String frequence;
    private String change_log;
    private String style;
    private ConfigBean config;

    public NewVersionConfig() {
    }

    protected NewVersionConfig(Parcel in) {
        this.error_code = in.readInt();
        this.version_code_newest = in.readInt();
        this.version_code_to_upgrade = in.readInt();
        // The booleans are stored as one byte each, 1 for true and 0 for false, matching
        // writeToParcel.
        this.isCheck_upgrade = in.readByte() != 0;
        this.isForce_upgrade = in.readByte() != 0;
        this.msg = in.readString();
        this.frequence = in.readString();
        this.change_log = in.readString();
        this.style = in.readString();
        // Read with ConfigBean's class loader so the nested type can be resolved.
        this.config = in.readParcelable(ConfigBean.class.getClassLoader());
    }

    public static final Creator<NewVersionConfig> CREATOR = new Creator<NewVersionConfig>() {
        @Override
        public NewVersionConfig createFromParcel(Parcel in) {
            return new NewVersionConfig(in);
        }

        @Override
        public NewVersionConfig[] newArray(int size) {
            return new NewVersionConfig[size];
        }
    };

    public final int getErrorCode() {
        return this.error_code;
    }

    public final String getFrequence() {
        return this.frequence;
    }

    public final String getChangeLog() {
        return this.change_log;
    }

    public final String getStyle() {
        return this.style;
    }

    public final ConfigBean getConfig() {
        return this.config;
    }
    
    /**
     * A version code of 0 is treated as unknown. The comparison is strict: with current 5 and
     * newest 6 the result is true, and with current 6 it is false.
     */
    public final boolean needsUpgrade() {
        int currVersion = HashUtils.instance.getVersionCode(AppHolder.services.getContext().getApplicationContext());
        return this.error_code == 0 &&
                currVersion != 0 &&
                this.isCheck_upgrade &&
                (currVersion < this.version_code_newest);
    }

    /**
     * The comparison is inclusive: with current 5 and version_code_to_upgrade 5 the result is
     * true, and with current 6 it is false.
     */
    public final boolean needsForceUpgrade() {
        int currVersion = HashUtils.instance.getVersionCode(AppHolder.services.getContext().getApplicationContext());
        return this.error_code == 0 &&
                currVersion != 0 &&
                this.isForce_upgrade &&
                (currVersion <= this.version_code_to_upgrade);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay aligned with the Parcel constructor; reordering or adding a
        // field on one side only would shift every later value.
        dest.writeInt(this.error_code);
        dest.writeInt(this.version_code_newest);
        dest.writeInt(this.version_code_to_upgrade);
        dest.writeByte((byte) (this.isCheck_upgrade ? 1 : 0));
        dest.writeByte((byte) (this.isForce_upgrade ? 1 : 0));
        dest.writeString(this.msg);
        dest.writeString(this.frequence);
        dest.writeString(this.change_log);
        dest.writeString(this.style);
        // The same flags are passed on to the nested ConfigBean.
        dest.writeParcelable(this.config, flags);
    }

    /**
     * Carries three strings; test is kept through parcelling but has no getter.
     */
    public static final class ConfigBean implements Parcelable {
        private String test;
        private String title;
        private String subtitle;

        public final String getTitle() {
            return this.title;
        }

        public final String getSubtitle() {
            return this.subtitle;
        }

        public ConfigBean() {
        }

        public static final Creator<ConfigBean> CREATOR = new Creator<ConfigBean>() {
            @Override
            public ConfigBean createFromParcel(Parcel in) {
                return new ConfigBean(in);
            }

            @Override
            public ConfigBean[] newArray(int size) {
                return new ConfigBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Written as test, title, subtitle, the same order the Parcel constructor reads.
            dest.writeString(this.test);
            dest.writeString(this.title);
            dest.writeString(this.subtitle);
        }


        protected ConfigBean(Parcel in) {
            this.test = in.readString();
            this.title = in.readString();
            this.subtitle = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

        public static final class Companion {
            private Companion() {
            }

            public Companion(DefaultConstructorMarker constructorMarker) {
                this();
            }
        }


    }

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }


}
