/*
 * Collects the inputs for an AdRequest through chained setters, each of which returns this. build
 * hands the builder itself to the AdRequest constructor, which can read the package-private
 * fields. The ad object, ad response and sdk setters reject null with IllegalArgumentException.
 * The other setters store whatever they are given, including null.
 */
package app.core;

import java.util.Set;

import org.json.JSONObject;

public class AdRequestBuilder
{

    /**
     * The constructor is package-private, so only code in app.core can start a builder.
     */
    AdRequestBuilder()
    {
    }

    public AdRequest build()
    {
        // No field is checked here: any setter never called leaves its field at the default, which
        // is null, or 0 for timeoutMillis.
        return new AdRequest(this);
    }

    public AdRequestBuilder setAdLoader(AdLoader loader)
    {
        adLoader = loader;
        return this;
    }

    public AdRequestBuilder setAdObject(JSONObject jsonobject)
    {
        if (jsonobject == null)
        {
            throw new IllegalArgumentException("No ad object specified.");
        } else
        {
            adObject = jsonobject;
            return this;
        }
    }

    public AdRequestBuilder setAdResponse(JSONObject jsonobject)
    {
        if (jsonobject == null)
        {
            throw new IllegalArgumentException("No full ad response specified.");
        } else
        {
            adResponse = jsonobject;
            return this;
        }
    }

    /**
     * The set is stored as given rather than copied, so later changes to it made by the caller are
     * still visible through this builder.
     */
    public AdRequestBuilder setAdSpecs(Set<AdSpec> set)
    {
        adSpecs = set;
        return this;
    }

    public AdRequestBuilder setAdType(String s)
    {
        adType = s;
        return this;
    }

    public AdRequestBuilder setCallback(AdLoadCallback callback1)
    {
        callback = callback1;
        return this;
    }

    public AdRequestBuilder setExtraSpecs(Set<AdSpec> set)
    {
        extraSpecs = set;
        return this;
    }

    public AdRequestBuilder setSdk(SdkContext sdkcontext)
    {
        if (sdkcontext == null)
        {
            throw new IllegalArgumentException("No sdk specified.");
        } else
        {
            sdk = sdkcontext;
            return this;
        }
    }

    /**
     * There is no range check, so zero or negative values are stored unchanged.
     */
    public AdRequestBuilder setTimeoutMillis(long l)
    {
        timeoutMillis = l;
        return this;
    }

    public AdRequestBuilder setZone(ZoneSpec zonespec)
    {
        zone = zonespec;
        return this;
    }

    public AdRequestBuilder setZoneId(String s)
    {
        zoneId = s;
        return this;
    }

    /**
     * These fields have no getters; AdRequest reads them directly because it is in the same
     * package.
     */
    JSONObject adObject;
    AdLoader adLoader;
    JSONObject adResponse;
    Set<AdSpec> adSpecs;
    String adType;
    AdLoadCallback callback;
    Set<AdSpec> extraSpecs;
    SdkContext sdk;
    long timeoutMillis;
    ZoneSpec zone;
    String zoneId;
}
