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

    void writeExpiresAt(int index, long value);

    long readFlag3();

    String readPathAt(int index);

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

    void writeCount(int value);

    void writeCountAt(int index, int value);

    void writeFlag4At(int index, long value);

    void writePackageAt(int index, String value);

    void writeFlag4(long value);

    void writeType(String value);
}
