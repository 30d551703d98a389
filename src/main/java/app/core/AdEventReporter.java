package app.core;

import com.mopub.mobileads.MoPubView;
import com.mopub.network.AdResponse;

import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.jvm.internal.Intrinsics;

public final class AdEventReporter {
    public static final AdEventReporter INSTANCE = new AdEventReporter();
    private AdEventReporter() {
    }

    public final void reportAdInfo(AdBase adTask, AdResult adCallbackResult) {
        Intrinsics.checkNotNull(adTask, StringDecoder.decode(""));

        if (adCallbackResult == null) {
            return;
        }
        try {
            JSONObject argument = new JSONObject();
            argument.put(StringDecoder.decode(""), adTask.getName());
            argument.put(StringDecoder.decode(""), adTask.getPriority());
            argument.put(StringDecoder.decode(""), adTask.getLevel());
            argument.put(StringDecoder.decode(""), adTask.getAdType());
            if (adCallbackResult.items != null) {
                argument.put(StringDecoder.decode(""), new JSONArray((Collection) adCallbackResult.items));
            }
            if (adCallbackResult.extras != null) {
                JSONObject extras = new JSONObject(adCallbackResult.extras);
                argument.put(StringDecoder.decode(""), extras);
            }
            AdSdk adSdk = AdSdk.INSTANCE;
            EventSink eventSink = adSdk.getEventBus();
            if (eventSink != null) {
                eventSink.emit(StringDecoder.decode(""), argument);
            }
        } catch (JSONException e) {
        }
    }

    public final void reportMoPubLoad(MoPubView mMoPubView) {
        if (mMoPubView == null) {
            return;
        }
        try {
            JSONObject argument = new JSONObject();
            argument.put(StringDecoder.decode(""), new JSONArray((Collection) mMoPubView.getLoadResources()));
            AdResponse adResponse = mMoPubView.getAdResponse();
            if (adResponse != null) {
                argument.put(StringDecoder.decode(""), adResponse.getAdUnitId());
                argument.put(StringDecoder.decode(""), adResponse.getAdType());
                argument.put(StringDecoder.decode(""), adResponse.getNetworkType());
                argument.put(StringDecoder.decode(""), adResponse.getStringBody());
            }
            AdSdk adSdk = AdSdk.INSTANCE;
            EventSink eventSink = adSdk.getEventBus();
            if (eventSink != null) {
                eventSink.emit(StringDecoder.decode(""), argument);
            }
        } catch (JSONException e) {
        }
    }

    public final void reportAdEvent(AdTemplate adTemplate) {
        Intrinsics.checkNotNull(adTemplate, StringDecoder.decode(""));

        try {
            JSONObject argument = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put(adTemplate.getAdType2());
            jsonArray.put(adTemplate.getBody());
            argument.put(StringDecoder.decode(""), jsonArray);
            argument.put(StringDecoder.decode(""), adTemplate.getAdType2());
            argument.put(StringDecoder.decode(""), adTemplate.getBody());
            argument.put(StringDecoder.decode(""), adTemplate.getVideoUrl());
            argument.put(StringDecoder.decode(""), adTemplate.getRating());
            argument.put(StringDecoder.decode(""), adTemplate.getCallToAction());
            argument.put(StringDecoder.decode(""), adTemplate.getTitle());
            argument.put(StringDecoder.decode(""), adTemplate.getAdvertiser());
            AdSdk adSdk = AdSdk.INSTANCE;
            EventSink eventSink = adSdk.getEventBus();
            if (eventSink != null) {
                eventSink.emit(StringDecoder.decode(""), argument);
            }
        } catch (JSONException e) {
        }
    }
}
