package app.core;

public interface StepListener2 {
    void onComplete();
}
