package app.core;

/* Tag constants built as field number shifted left by 3, ORed with the wire type. */
final class WireTags {
    static final int firstTag = makeTag(1, 3);
    static final int secondTag = makeTag(1, 4);
    static final int thirdTag = makeTag(2, 0);
    static final int fourthTag = makeTag(3, 2);

    static int makeTag(int tag, int type) {
        return (tag << 3 | type);
    }
}
