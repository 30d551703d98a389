package app.core;

public interface AdLoader2 {

    public interface AdLoadListener {
        void onAdLoaded(ResponseData2 data);
        void onAdFailed(AdException error);
    }

    void setPlatform(AdEvents platform);

    void setListener(AdLoadListener listener);

    void load(String slotId, String adFormat, String appKey, String extraParams);
}
