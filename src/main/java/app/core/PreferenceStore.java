/*
 * Large contract for reading and writing typed values, mostly in pairs: an unindexed form for a
 * single current value and an ...At form that takes an int slot index. Values are ints, longs and
 * strings. Several names differ only by suffix or by overload, so the argument types decide which
 * method a call binds to.
 */
package app.core;

public interface PreferenceStore {

    int readCode();

    int readCodeAt(int index);

    long readTimestampAt(int index);

    void clear();

    long readExpiresAt(int index);

    long readSizeAt(int index);

    long readTimestamp();

    long readDurationAt(int index);

    String readUrl();

    String readUrlAt(int index);

    void writeTimestampAt(int index, long value);

    void clearAt(int index);

    long readFlag1();

    long readFlag1At(int index);

    int readLevelAt(int index);

    long readFlag2();

    /**
     * writeExpiresAt and the later writeExpires(int, long) both take an index and a long value.
     */
    void writeExpiresAt(int index, long value);

    long readFlag3();

    String readPathAt(int index);

    /**
     * writeSizeAt and the later writeSize(int, long) have the same parameter shape: an index and a
     * long.
     */
    void writeSizeAt(int index, long value);

    void writeUrlAt(int index, String value);

    void writeTimestamp(long value);

    void writeUrl(String value);

    int readLevel();

    int readCountAt(int index);

    long readFlag2At(int index);

    String readHashAt(int index);

    String readPath();

    void writeCode(int value);

    void writeCodeAt(int index, int value);

    void writeDurationAt(int index, long value);

    void writePathAt(int index, String value);

    void writeFlag1(long value);

    void writePath(String value);

    long readFlag4();

    void writeLevel(int value);

    void writeLevelAt(int index, int value);

    void writeFlag1At(int index, long value);

    void writeHashAt(int index, String value);

    void writeFlag2(long value);

    void writeHash(String value);

    long readFlag3At(int index);

    String readHash();

    String readTypeAt(int index);

    void writeFlag2At(int index, long value);

    int readCount();

    String readPackageAt(int index);

    void writeFlag3At(int index, long value);

    void writeTypeAt(int index, String value);

    void writeFlag3(long value);

    long readFlag4At(int index);

    String readType();

    /**
     * This one-argument form sets the unindexed count; the later writeCount(int, long) instead
     * takes an index and a long value.
     */
    void writeCount(int value);

    /**
     * writeCountAt is overloaded on the value type: writeCountAt(2, 5) with an int literal binds
     * to this int overload, while writeCountAt(2, 5L) binds to the long overload at the end.
     */
    void writeCountAt(int index, int value);

    void writeFlag4At(int index, long value);

    void writePackageAt(int index, String value);

    void writeFlag4(long value);

    void writeType(String value);

    void resetAt(int value);

    int readInt();

    String readNameAt(int index);

    void writeNameAt(int index, String value);

    void writeName(String value);

    String readKindAt(int index);

    void writeKindAt(int index, String value);

    /**
     * Returns an int, whereas the indexed readKindAt returns a String.
     */
    int readKind();

    String readKeyAt(int index);

    void writeKeyAt(int index, String value);

    String readLabel();

    void writeLabel(String value);

    String readLabelAt(int index);

    void writeLabelAt(int index, String value);

    long readMetaAt(int index);

    void writeTime(int index, long value);

    long readStampAt(int index);

    void writeStamp(int index, long value);

    void writeExpires(int index, long value);

    long readOffsetAt(int index);

    void writeOffset(int index, long value);

    /**
     * The unindexed size read; readSizeAt takes a slot index instead.
     */
    long readSize();

    void writeSize(int index, long value);

    long readMarkAt(int index);

    void writeMark(int index, long value);

    long readLongAt(int index);

    int readIntAt(int index);

    int readFlagAt(int index);

    void writeFlagAt(int index, int value);

    void writeCount(int index, long value);

    void writeCountAt(int index, long value);
}
