package app.core;

/**
 * Names of the ad events that Analytics5 passes to its listener (show request, should show, shown,
 * click, close) and the key under which the ad id goes into their parameters. The names are hidden
 * strings.
 */
public final class UrlConstants {
    public static final UrlConstants INSTANCE = new UrlConstants();

    private static final String path01 = StringDecoder.decode("");
    private static final String path02 = StringDecoder.decode("");
    private static final String path03 = StringDecoder.decode("");
    private static final String path04 = StringDecoder.decode("");
    private static final String path05 = StringDecoder.decode("");
    private static final String path06 = StringDecoder.decode("");

    private UrlConstants() {
    }

    public final String getPath01() {
        return path01;
    }

    public final String getPath02() {
        return path02;
    }

    public final String getPath03() {
        return path03;
    }

    public final String getPath04() {
        return path04;
    }

    public final String getPath05() {
        return path05;
    }

    public final String getPath06() {
        return path06;
    }
}
