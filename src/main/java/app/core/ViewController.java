package app.core;

import android.content.Context;

import com.dorvitec.business.func.fluyt.WKBaseMaterialViewCompat;

/**
 * 视图控制器接口。
 */
public interface ViewController {

    public static final ViewConstants constants = ViewConstants.INSTANCE;

    /**
     * 获取控制器的状态对象
     * 
     * @return 状态对象
     */
    AdManagerApi getState();

    /**
     * 获取指定位置的加载器
     * 
     * @return 加载器
     */
    AdLoader getItem(int i);

    String getName();

    /**
     * 初始化控制器
     * 
     * @param loadProgressCallback 加载进度回调
     * @param dismissAction 关闭动作
     * @param closeCallback 关闭回调
     * @param selectableCallback 选择性回调
     */
    void showFullscreen(Context context, int i, LoadProgressCallback loadProgressCallback, OnDismissAction dismissAction, CloseCallback closeCallback, SelectableCallback selectableCallback);

    /**
     * 判断当前控制器是否启用。
     * 
     * @return true 表示启用，false 表示禁用
     */
    boolean isEnabled(int i);

    /**
     * 加载。
     */
    void load(int i);

    /**
     * 重置控制器状态。
     */
    void reset();

    /**
     * 移除控制器。
     */
    void remove(int i);

    /**
     * 设置显隐回调。
     * 
     * @param callback 显隐回调
     */
    void requestConsent(ShowHideCallback callback);

    /**
     * 设置可关闭回调。
     * 
     * @param callback 可关闭回调
     */
    void loadAd(int i, ClosableCallback callback);

    /**
     * 设置监听器。
     * 
     * @param listener 监听器
     */
    void showPlacementWithListener(int i, AdListener2 listener);

    /**
     * 显示视图。
     * 
     * @param view 视图
     * @param callback 回调
     * @param dismissAction 关闭动作
     * @param closableCallback 可关闭回调
     */
    void loadIntoView(int i, WKBaseMaterialViewCompat view, AdViewSource callback, OnDismissAction dismissAction, ClosableCallback closableCallback);

    /**
     * 回调接口。
     */
    public interface Callback2 {
    }

    /**
     * 显隐回调接口。
     */
    public interface ShowHideCallback {
        /** 显示时调用。 */
        void onShow();

        /** 隐藏时调用。 */
        void onHide();
    }

    /**
     * 可关闭回调接口。
     */
    public interface ClosableCallback extends Callback2 {
        void onResult(NativeAdContent result);
        void onClose();
    }

    /**
     * 选择性回调接口。
     */
    public interface SelectableCallback extends Callback2 {
        void onSelect(RewardAd selectOption);
        void onDismiss();
    }

    /**
     * 控制器常量类。
     */
    public final class ViewConstants {

        private static String keyAlpha;

        private static String keyBeta;

        private static String keyGamma;

        private static String keyDelta;

        static final ViewConstants INSTANCE;

        static {
            keyAlpha = StringDecoder.decode("");
            keyBeta = StringDecoder.decode("");
            keyGamma = StringDecoder.decode("");
            keyDelta = StringDecoder.decode("");
            INSTANCE = new ViewConstants();
            keyAlpha = StringDecoder.decode("");
            keyBeta = StringDecoder.decode("");
            keyGamma = StringDecoder.decode("");
            keyDelta = StringDecoder.decode("");
        }

        private ViewConstants() {}

        /**
         * 获取第一个键名。
         * 
         * @return 键名
         */
        public final String getKeyAlpha() {
            return keyAlpha;
        }

        /**
         * 获取第二个键名。
         * 
         * @return 键名
         */
        public final String getKeyBeta() {
            return keyBeta;
        }

        /**
         * 获取第三个键名。
         * 
         * @return 键名
         */
        public final String getKeyGamma() {
            return keyGamma;
        }


        /**
         * 获取第四个键名。
         * 
         * @return 键名
         */
        public final String getKeyDelta() {
            return keyDelta;
        }
    }

}
