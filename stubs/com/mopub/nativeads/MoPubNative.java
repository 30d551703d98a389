package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the MoPub SDK's native ad loader (com.mopub, not served here). It never fills an ad:
 * makeRequest() reports no fill to the network listener, posted on the main looper, so the app's
 * waterfall moves on. Only the members the app calls are here.
 */
public class MoPubNative {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String adUnitId;
    private MoPubNativeNetworkListener moPubNativeNetworkListener;
    private MoPubAdRenderer moPubAdRenderer;

    public MoPubNative(Context context, String adUnitId, MoPubNativeNetworkListener listener) {
        this.adUnitId = adUnitId;
        this.moPubNativeNetworkListener = listener;
    }

    public void registerAdRenderer(MoPubAdRenderer renderer) {
        this.moPubAdRenderer = renderer;
    }

    public void makeRequest(RequestParameters requestParameters) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MoPubNativeNetworkListener listener = moPubNativeNetworkListener;
                if (listener != null) {
                    listener.onNativeFail(NativeErrorCode.NETWORK_NO_FILL);
                }
            }
        });
    }

    public void destroy() {
        moPubNativeNetworkListener = null;
        moPubAdRenderer = null;
    }

    public interface MoPubNativeNetworkListener {
        void onNativeLoad(NativeAd nativeAd);

        void onNativeFail(NativeErrorCode errorCode);
    }
}
