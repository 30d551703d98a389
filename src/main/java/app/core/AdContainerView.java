package app.core;

import android.view.View;

public interface AdContainerView {

    /**
     * 获取容器的布局视图。
     *
     * @return 广告容器布局视图
     */
    View getView();

    /**
     * 设置广告素材。
     *
     * @param material 广告素材对象
     */
    void setEmbeddedMaterial(NativeAdContent material);

    /**
     * 设置圆角效果，四个角独立控制。
     *
     * @param cornerRadius 圆角半径
     */
    void setCorners(float cornerRadius, boolean topLeft, boolean topRight,
                    boolean bottomRight, boolean bottomLeft);

    /**
     * 设置图片填充方式。
     */
    void setFitType(int scaleType);

    /**
     * 设置媒体播放样式。
     *
     * @param style 播放样式
     */
    void setMediaStyle(int style);
}
