/*
 * Immutable pair of labels. Each getter returns its stored text with the same decoded suffix
 * appended, so the fields keep the bare values.
 */
package app.core;

public final class LabelPair implements Labels.Label {
    final String first;
    final String second;

    LabelPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String getFirst() {
        return this.first + StringDecoder.decode("GVkA");
    }

    @Override
    public String getSecond() {
        return this.second + StringDecoder.decode("GVkA");
    }
}
