package app.core;

public interface LoadListener {

    void onLoaded(RecyclableImageTarget settings, String cachePath);
}
