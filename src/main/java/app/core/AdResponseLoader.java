/*
 * A loader is given an AdEvents platform and an AdLoadListener. load then takes a slot, ad format,
 * app key and extra params, and the result comes back through onAdLoaded with the response or
 * onAdFailed with an AdException.
 */
package app.core;

public interface AdResponseLoader {

    public interface AdLoadListener {
        void onAdLoaded(AdApiResponse data);
        void onAdFailed(AdException error);
    }

    void setPlatform(AdEvents platform);

    void setListener(AdLoadListener listener);

    void load(String slotId, String adFormat, String appKey, String extraParams);
}
