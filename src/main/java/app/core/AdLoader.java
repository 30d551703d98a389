/*
 * Image target that also reports whether it is loading, handles clicks and resets.
 */
package app.core;

public interface AdLoader extends ImageTarget {


    /**
     * @return 当前实例是否正在加载
     */
    boolean isLoading();

    void onClick();

    void reset();

}
