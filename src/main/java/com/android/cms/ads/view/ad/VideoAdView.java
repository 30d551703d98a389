/*
 * Shows a video ad with a companion web ad in one frame that holds an inner VideoAdView2. setData
 * stores the config and registers a close listener on the inner view. When the video closes and
 * the companion layout is playable, the listener hides the video and shows a sized web view.
 * renderContent wires the inner view's callbacks to exposure, error and click reporting, then
 * attaches it to this frame and binds the click action. The web view intercepts link navigation as
 * clicks, and destroy tears down both views.
 */
package com.android.cms.ads.view.ad;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.net.http.SslError;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.das.ads.web.AdWebView;

import app.core.AdEvents;
import app.core.ActionTarget;
import app.core.CompanionStateListener;
import app.core.ConfigData;
import app.core.DisplayUtils;
import app.core.EmptyEventListener;
import app.core.LaunchCallback;
import app.core.LinearAd;
import app.core.Logger5;
import app.core.RequestScheduler;
import app.core.StringDecoder;
import app.core.UrlHelper;

import java.util.ArrayList;
import java.util.Map;

public class VideoAdView extends AdView<ConfigData>{
	//视频span有长度，才会拉起视频，否则在查询后直接拉取伴随广告
	private VideoAdView2 videoAdView;
	/**
	 * Optional; each callback that uses it checks for null, so pages still load when none is set.
	 */
	private CompanionStateListener companionStateListener;
	/**
	 * Created in renderContent when canShowVideo holds, or lazily in setupWebView; destroy
	 * releases it and sets it to null.
	 */
	private AdWebView webView;

	public VideoAdView(Context context) {
		super(context);
		videoAdView = new VideoAdView2(getContext());
	}

	/**
	 * The inner view receives data here only for a positive duration; otherwise renderContent
	 * hands it the data instead.
	 */
	private void setVideoData(ConfigData adSet) {
		adData = adSet;
		if (adSet != null && adSet.target.duration > 0) {
			videoAdView.setData(adSet);
		}
		videoAdView.addListener(new EmptyEventListener() {
			@Override
			public void onClosed() {
				super.onClosed();
				// Showing the companion after close needs the whole owner, adConfig and layout
				// chain present and playable; otherwise closing the video leaves nothing shown.
				if (canShowVideo()) {
					showWebAd();
				}
			}
		});
	}

	/**
	 * 是否可以展现
     */
	private boolean canShowVideo() {
		// True only when the ad is enabled and owner.adConfig.layout exists and reports itself
		// playable.
		return adData != null && adData.enabled && adData.owner != null
				&& adData.owner.adConfig != null
				&& adData.owner.adConfig.layout != null
				&& adData.owner.adConfig.layout.isPlayable();
	}

	private void applyFullScreenLayout() {
		// Both conditions must hold: the target asks for full screen and the source is the
		// FULL_SCREEN event; the frame then fills the screen size on black.
		if ((adData.target).fullScreen && adData.source == AdEvents.FULL_SCREEN) {
			setBackgroundColor(Color.BLACK);
			Point size = DisplayUtils.getScreenSize(getContext());
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size.x, size.y);
			params.gravity = Gravity.CENTER;
			setLayoutParams(params);
		}
	}

	private void showWebAd() {
		final LinearAd linearAd = adData.owner.adConfig.layout;
		// Acts only while the inner view is still attached to this frame.
		if (videoAdView.getParent() == this && videoAdView != null) {
			videoAdView.setVisibility(View.GONE);
			setupWebView(linearAd);
			// The layout's width and height are passed to fitSize, and the result sizes the web
			// view, centered.
			Point size = DisplayUtils.fitSize(getContext(), linearAd.width, linearAd.height);
			FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size.x, size.y);
			layoutParams.gravity = Gravity.CENTER;
			// renderContent may already have added the web view, in which case only its layout
			// params are replaced.
			if (webView.getParent() == null) {
				addView(webView, layoutParams);
			}else {
				webView.setLayoutParams(layoutParams);
			}
			// Each impression URL is posted once every time the companion is shown.
			ArrayList<String> impressionUrls = linearAd.impressionUrls;
			if (impressionUrls != null) {
				for (String imp : impressionUrls) {
					RequestScheduler.postForm(imp, null);
				}
			}
		}
	}

	/**
	 * Tries the prefix and value pair first, matched by startsWith and then by equality; failing
	 * both, html is used, then fallbackUrl; with none of these nothing is loaded.
	 */
	private void loadAdUrl(WebView webView, LinearAd linearAd) {
		if (!TextUtils.isEmpty(linearAd.prefix) && !TextUtils.isEmpty(linearAd.value))	{
			if(linearAd.prefix.toLowerCase().startsWith(StringDecoder.decode(""))) {
				webView.loadUrl(String.format(StringDecoder.decode(""), new Object[]{linearAd.value, linearAd.id}));
				return;
			}
			if(linearAd.prefix.toLowerCase().equals(StringDecoder.decode(""))) {
				webView.loadUrl(String.format(StringDecoder.decode(""), new Object[]{linearAd.value, linearAd.id}));
				return;
			}
		}
		if(!TextUtils.isEmpty(linearAd.html)) {
			webView.loadUrl(String.format(StringDecoder.decode(""), new Object[]{linearAd.html}));
		}else if(!TextUtils.isEmpty(linearAd.fallbackUrl)) {
			webView.loadUrl(String.format(StringDecoder.decode(""), new Object[]{linearAd.fallbackUrl}));
		}
	}

	/**
	 * Reuses an existing web view; the client set here hands each finished page to loadAdUrl and
	 * forwards load, HTTP and SSL errors to the listener.
	 */
	private void setupWebView(final LinearAd linearAd) {
		if (webView == null) {
			webView = new AdWebView(getContext());
		}
		webView.setVisibility(VISIBLE);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView webView, String s) {
				super.onPageFinished(webView, s);
				loadAdUrl(webView, linearAd);
				if( companionStateListener != null) {
					companionStateListener.onPageLoaded();
				}
			}

			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
				super.onReceivedError(webView, errorCode, description, failingUrl);
				if(companionStateListener != null) {
					companionStateListener.onPageError();
				}
			}

			@Override
			public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
				super.onReceivedSslError(view, handler, error);
				if (companionStateListener != null) {
					companionStateListener.onPageError();
				}
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView webView, String url) {
				handleClick(url, linearAd);
				return true;
			}
		});
		webView.loadUrl(UrlHelper.toUrl(StringDecoder.decode("")));
	}

	/**
	 * Click tracking URLs are posted before the click is reported; an empty url falls back to the
	 * ad id.
	 */
	private void handleClick(String url, LinearAd linearAd) {
		ArrayList<String> clickUrls = linearAd.clickUrls;
		if (clickUrls != null) {
			for (String clk : clickUrls) {
				RequestScheduler.postForm(clk, null);
			}
		}
		reportClick(TextUtils.isEmpty(url) ? linearAd.id : url);
	}

	public VideoAdView2 getVideoAdView() {
		return videoAdView == null ? new VideoAdView2(getContext()) :videoAdView;
	}

	public void setCompanionStateListener(CompanionStateListener companionStateListener) {
        this.companionStateListener = companionStateListener;
    }

	@Override
	public void setData(ConfigData adSet) {
		setVideoData(adSet);
	}

	@Override
	public void destroy() {
		super.destroy();
		if(videoAdView != null) {
			try{
				videoAdView.destroy();
			}catch(Throwable err) {
				Logger5.logException(err);
			}
		}
		if(webView != null) {
			webView.stopLoading();
			webView.destroy();
			webView = null;
		}
	}

	/**
	 * Reapplies the full-screen layout before detaching the inner video view.
	 */
	public void removePreDrawListener(){
		applyFullScreenLayout();
		videoAdView.detach();
	}

	@Override
	protected void renderContent() {
		videoAdView.setViewLoadListener(new LaunchCallback() {
			@Override
			public void onStart() {
				markExposed();
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onError() {

			}

			@Override
			public void onResult(ActionTarget actionTarget, String url) {
				reportError(actionTarget, url);
			}

			@Override
			public void onUrl(String url) {
				reportClick(url);
			}
		});
		applyFullScreenLayout();
		// With a positive duration the data was already set in setVideoData, so the video renders;
		// otherwise the inner view only gets the data.
		if (adData.target.duration > 0) {
			videoAdView.renderContent();
		}else{
			videoAdView.setData(adData);
		}

		if (canShowVideo()) {
			webView = new AdWebView(context);
			webView.setVisibility(GONE);
			addView(webView);
		}
		videoAdView.attachTo(VideoAdView.this);

		// The ad label is added 300 ms later rather than during this call.
		postDelayed(new Runnable() {
			@Override
			public void run() {
				addAdLabel();
			}
		}, 300);
		bindClickAction(adData.owner.adInfo);
	}
}
