package com.mopub.network;

/**
 * Stand-in for the MoPub SDK (com.mopub, not served here): an ad server response. The stand-in
 * never fills an ad, so none is ever made. Only the members the app calls are here.
 */
public class AdResponse {

    private String adUnitId;
    private String adType;
    private String networkType;
    private String stringBody;

    private AdResponse() {
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public String getAdType() {
        return adType;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getStringBody() {
        return stringBody;
    }
}
