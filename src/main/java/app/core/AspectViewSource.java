package app.core;

public interface AspectViewSource extends AdCallback2 {
    float getAspectRatio();
}
