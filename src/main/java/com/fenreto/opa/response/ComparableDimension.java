package com.fenreto.opa.response;

import com.google.gson.annotations.SerializedName;

/**
 * A targeting dimension with ordered values: on top of the included and excluded values, the
 * bounds a value must keep (null for none).
 */
public class ComparableDimension extends Dimension {
    @SerializedName("min_inclusive")
    private String minInclusive;
    @SerializedName("max_inclusive")
    private String maxInclusive;
    @SerializedName("min_exclusive")
    private String minExclusive;
    @SerializedName("max_exclusive")
    private String maxExclusive;

    public String getMinInclusive() {
        return minInclusive;
    }

    public String getMaxInclusive() {
        return maxInclusive;
    }

    public String getMinExclusive() {
        return minExclusive;
    }

    public String getMaxExclusive() {
        return maxExclusive;
    }
}
