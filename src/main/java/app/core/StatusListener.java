package app.core;

public interface StatusListener {
    String getMessage();
    boolean isEnabled();
}
