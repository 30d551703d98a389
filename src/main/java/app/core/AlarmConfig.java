package app.core;

/**
 * The tables of the page provider (PageProvider): page and bookmark tables in the cache database
 * (CacheOpenHelper, with their create statements and the database version), the history table in
 * the history database.
 */
public final class AlarmConfig {
    public static final AlarmConfig INSTANCE = new AlarmConfig();

    private static final int DATABASE_VERSION = 1;

    private final String pageTable = StringDecoder.decode("");
    private final String bookmarkTable = StringDecoder.decode("");
    private final String historyTable = StringDecoder.decode("");

    private AlarmConfig() {
    }

    public final String getPageTable() {
        return pageTable;
    }

    public final String getBookmarkTable() {
        return bookmarkTable;
    }

    public final String getHistoryTable() {
        return historyTable;
    }

    public final int getPrimaryLimit() {
        return DATABASE_VERSION;
    }

    /** The create statement of the page table. */
    public final String buildPrimary() {
        return StringDecoder.decode("") + pageTable + StringDecoder.decode("");
    }

    /** The create statement of the bookmark table. */
    public final String buildSecondary() {
        return StringDecoder.decode("") + bookmarkTable + StringDecoder.decode("");
    }
}
