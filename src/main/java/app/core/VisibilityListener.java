package app.core;

public interface VisibilityListener {
    /**
     * 可见性改变回调。
     *
     * @param isVisible true=可见，false=不可见
     */
    void onVisibilityChanged(boolean isVisible);
}
