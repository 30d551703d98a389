/*
 * getRegion returns the ordinal, so US is 0, EU 1 and AP 2.
 */
package app.core;

/**
 * 服务区域：美国、欧洲、亚太。
 */
public enum Region {
    US,
    EU,
    AP;

    public final int getRegion() {
        return ordinal();
    }
}
