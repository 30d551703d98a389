package app.core;

public interface Logger5 {
    void enable();

    void setEnabled(boolean z);
}
