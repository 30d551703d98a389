package app.core;

/**
 * A country of a privacy region (RegionInfo2.getCountrys).
 */
public class RegionInfo {
}
