/*
 * Gson model for a list of switches, where each entry has an on-sale flag and a type string. Gson
 * fills the fields by reflection, and keys absent from the JSON leave them null or false.
 */
package app.core;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class UpgradeSwitchConfig {
    @SerializedName("switches")
    private List<SwitchItem> switches;

    public final List<SwitchItem> getSwitches() {
        return switches;
    }

    public static final class SwitchItem {
        @SerializedName("on_sale")
        private boolean onSale;
        @SerializedName("type")
        private String type;

        public final boolean isOnSale() {
            return onSale;
        }

        public final String getType() {
            return type;
        }
    }
}
