package app.core;

public interface AdViewListener {
    void onEvent(String event);

    void onComplete();
}
