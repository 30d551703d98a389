/*
 * Plain mutable record for one cached download row: its id, source URL, local file path, ETag,
 * MD5, timestamp, expiry and size. SqliteTaskDao fills it from cursor rows and writes it back
 * using the COLUMN_* names declared here, so those constants and the table's column names must
 * agree. No field is validated; unset longs stay 0 and unset strings stay null.
 */
package app.core;

/**
 * 缓存实体，对应 SQLite 数据库中的一条缓存记录。
 */
public class CacheEntry {

    // 数据库表字段名
    static final String COLUMN_ID = StringDecoder.decode("");
    static final String COLUMN_URL = StringDecoder.decode("");
    static final String COLUMN_FILE_PATH = StringDecoder.decode("");
    static final String COLUMN_ETAG = StringDecoder.decode("");
    static final String COLUMN_MD5 = StringDecoder.decode("");
    static final String COLUMN_TIMESTAMP = StringDecoder.decode("");
    static final String COLUMN_EXPIRES = StringDecoder.decode("");
    static final String COLUMN_SIZE = StringDecoder.decode("");

    /**
     * Row key; insertTask writes it explicitly, and getTask and deleteTask select rows by it.
     */
    private int id;
    private String url;
    private String filePath;
    private String etag;
    private String md5;
    private long timestamp;
    /**
     * Expires and size are the two values SqliteTaskDao.updateProgress rewrites in place for an
     * existing row.
     */
    private long expires;
    private long size;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getEtag() {
        return etag;
    }

    public void setEtag(String etag) {
        this.etag = etag;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getExpires() {
        return expires;
    }

    public void setExpires(long expires) {
        this.expires = expires;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
