/*
 * Supplies the filter and timestamp that RecordSync uses to query and delete records.
 */
package app.core;

public interface QuerySpec {
    String getQuery();

    long getTimestamp();
}
