/*
 * Plays a video URL inside a full-window web page player. start puts the URL in the intent.
 * onCreate reads it, builds a WebPageVideoPlayer, loads and shows it, and uses the player's view
 * as the content. onDestroy destroys the player.
 */
package com.android.cms.ads.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core.EmptyEventListener;
import app.core.StringDecoder;
import app.core.WebPageVideoPlayer;

/**
 * MRAID视频播放Activity
 */
public class MraidVideoActivity extends Activity {

    // 视频播放URL
    private String url;

    // MRAID视图控制器
    private WebPageVideoPlayer mraidView;

    /**
     * 启动MRAID视频播放Activity
     *
     * @param context 上下文
     * @param url     视频播放URL
     */
    public static void start(Context context, String url) {
        Intent intent = new Intent(context, MraidVideoActivity.class);
        intent.putExtra(StringDecoder.decode(""), url);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 从Intent中获取视频播放URL
        url = getIntent().getStringExtra(StringDecoder.decode(""));
        // 创建MRAID视图控制器
        mraidView = new WebPageVideoPlayer(this);
        // 设置事件监听器
        mraidView.setListener(new EmptyEventListener() {
            @Override
            public void onProgress(int process) {
                super.onProgress(process);
            }
        });
        // 设置视频URL并开始加载
        mraidView.loadAd(url, "");
        mraidView.show();
        // 设置为内容视图
        setContentView(mraidView.getView());
    }

    @Override
    protected void onDestroy() {
        // The player is created unconditionally in onCreate, so it always exists by the time
        // destroy is called here.
        super.onDestroy();
        // 销毁MRAID视图控制器
        mraidView.destroy();
    }
}
