/*
 * Shows a stored video ad view full screen. onCreate takes the view held by VideoAdView2, detaches
 * it from its current parent and places it centred in a black match-parent frame. It then attaches
 * this activity to the inner ad view. onDestroy reverses the move, putting the view back into the
 * remembered parent and removing its pre-draw listener. If no view is stored, the activity
 * finishes at once.
 */
package com.android.cms.ads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.cms.ads.view.ad.VideoAdView;
import com.android.cms.ads.view.ad.VideoAdView2;

/**
 * 全屏视频播放Activity
 */
public class FullscreenVideoActivity extends Activity {

    // 视频播放视图
    private VideoAdView videoView;

    // 父容器
    private ViewGroup parentView;

    // 根容器
    private FrameLayout container;

    /**
     * 启动全屏视频播放Activity
     *
     * @param context 上下文
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FullscreenVideoActivity.class);
        // Android requires NEW_TASK when an activity is started from a non-activity context, such
        // as an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 隐藏标题
        requestWindowFeature(Window
                .FEATURE_NO_TITLE);
        // The title feature above is requested before setContentView below, because window
        // features cannot be requested after content is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // 从静态变量中获取视频视图
        this.videoView = VideoAdView2.getStoredVideoView();
        if (videoView == null) {
            finish();
            return;
        }

        // 获取视频视图的父容器
        parentView = (ViewGroup) this.videoView.getParent();
        // A view can have only one parent, so it is detached here before being added to the new
        // container; the old parent is kept so that onDestroy can restore it.
        if (parentView != null) {
            // 从父容器中移除视频视图
            parentView.removeView(this.videoView);
        }

        // 设置全屏参数
        final FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                .MATCH_PARENT);
        fl.gravity = Gravity.CENTER;
        // 创建全屏容器
        container = new FrameLayout(this);
        container.setBackgroundColor(Color.BLACK);
        // 添加视频播放视图到容器
        container.addView(this.videoView, fl);
        this.videoView.getVideoAdView().setLayoutParams(fl);
        // 设置全屏布局为内容视图
        setContentView(container, fl);
        // 将Activity附加到视频广告视图
        this.videoView.getVideoAdView().attachActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 从容器中移除视频视图
        if (container != null) {
            // This is skipped when onCreate finished early with no stored view, because the
            // container is never created in that case.
            container.removeView(videoView);
        }
        // 将视频视图重新添加到原父容器
        if (parentView != null) {
            final ViewGroup.LayoutParams fl = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams
                    .WRAP_CONTENT);
            ((FrameLayout.LayoutParams) fl).gravity = Gravity.CENTER;
            // The view returns to its parent with centred wrap-content params, not the params it
            // had before, which are not kept.
            parentView.addView(videoView, fl);
        }
        // 移除预绘制监听器
        if (videoView != null) {
            videoView.removePreDrawListener();
        }
    }
}
