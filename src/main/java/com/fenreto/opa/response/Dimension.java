package com.fenreto.opa.response;

import com.google.gson.annotations.SerializedName;

/**
 * A targeting dimension of the server's rules: the values it includes and excludes (null for no
 * restriction). Checked by app.core.DimensionFilter.
 */
public class Dimension {
    @SerializedName("included")
    private String[] included;
    @SerializedName("excluded")
    private String[] excluded;

    public String[] getIncluded() {
        return included;
    }

    public String[] getExcluded() {
        return excluded;
    }
}
