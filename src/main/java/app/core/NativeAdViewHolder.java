/*
 * Inflates a native-ad layout once and hands out its parts through the AspectViewSource getters.
 * Inflation uses the application context from AppHolder with no parent, and the root view is kept
 * for the holder's lifetime. Each part getter runs findViewById on that root on every call, so it
 * returns null when the layout has no view with that id. getOptOutView and getBrandLogoView cast
 * to ImageView, so the layout must use ImageView for those ids or the cast throws
 * ClassCastException.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import workout.fit.health.abs.fat.muscle.R;

/**
 * 原生广告视图持有者类，实现了AspectViewSource接口，
 * 负责加载和管理原生广告的不同视图组件。
 */
public final class NativeAdViewHolder implements AspectViewSource {

    /** 广告的宽高比例 */
    private final float scale;
    /** 广告的根视图 */
    private final View rootView;

    /**
     * 构造函数，初始化原生广告视图。
     * @param layoutId 布局资源ID
     * @param scale 广告的宽高比例
     */
    public NativeAdViewHolder(int layoutId, float scale) {
        super();
        // Stored unchanged and returned by getAspectRatio.
        this.scale = scale;
        // 将传入的布局资源ID转换为View对象并赋值给成员变量rootView
        this.rootView = LayoutInflater.from((Context) AppHolder.services.getContext()).inflate(layoutId, null);
    }

    /** 获取根视图 */
    @Override
    public View getView() {
        // The same inflated instance is returned on every call.
        return this.rootView;
    }

    /** 获取标题视图 */
    @Override
    public View getTitleView() {
        // Looked up again on each call; nothing is cached.
        return this.rootView.findViewById(R.id.af);
    }

    /** 获取正文视图 */
    @Override
    public View getIconView() {
        return this.rootView.findViewById(R.id.a_);
    }

    /** 获取行动按钮视图 */
    @Override
    public View getBannerView() {
        return this.rootView.findViewById(R.id.a5);
    }

    /** 获取媒体视图 */
    @Override
    public View getDescriptionView() {
        return this.rootView.findViewById(R.id.a8);
    }

    /** 获取广告商视图 */
    @Override
    public View getCtaView() {
        return this.rootView.findViewById(R.id.a4);
    }

    /** 获取价格视图 */
    @Override
    public View getAdChoiceView() {
        View findViewById = this.rootView.findViewById(R.id.a6);
        return findViewById;
    }

    /** 获取商店视图 */
    @Override
    public View getTagView() {
        View findViewById = this.rootView.findViewById(R.id.ae);
        return findViewById;
    }

    /** 获取图标视图 */
    @Override
    public ImageView getOptOutView() {
        View findViewById = this.rootView.findViewById(R.id.aa);
        // Throws ClassCastException if the view with this id is not an ImageView.
        return (ImageView) findViewById;
    }

    /** 获取Logo视图 */
    @Override
    public ImageView getBrandLogoView() {
        View findViewById = this.rootView.findViewById(R.id.a9);
        return (ImageView) findViewById;
    }

    /** 获取宽高比例 */
    @Override
    public float getAspectRatio() {
        // Returns the value given to the constructor, with no check on its range.
        return this.scale;
    }
}
