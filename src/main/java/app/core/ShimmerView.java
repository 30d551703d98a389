package app.core;

import android.view.View;

public interface ShimmerView {
    /**
     * 是否缓存根布局视图。
     *
     * @param enable 是否缓存根布局视图
     */
    void setRootViewCached(boolean enable);

    /**
     * 获取实例的布局
     *
     * @return 当前View对象
     */
    View getView();


    /**
     * 数据绑定接口
     *
     * @param adResult 素材
     * @param tag      标签
     * @return 是否绑定成功
     */
    boolean bindMaterial(NativeAdContent adResult, String tag);

    /**
     * 设置微光效果参数
     *
     * @param shimmerParams 微光效果参数
     */
    void setShimmerParam(ShimmerParams shimmerParams);

    /**
     * 设置素材显示样式的属性
     */
    void setMaterialViewStyle(ImageStyle imageStyle);
}
