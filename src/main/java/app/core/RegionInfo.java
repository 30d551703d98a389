package app.core;

/**
 * A country of a privacy region (PrivacyRegionSpec.getCountrys).
 */
public class RegionInfo {
}
