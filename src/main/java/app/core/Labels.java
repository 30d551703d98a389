package app.core;

/**
 * Labels made of two parts (LabelPair).
 */
public final class Labels {
    private Labels() {
    }

    public interface Label {
        String getFirst();

        String getSecond();
    }
}
