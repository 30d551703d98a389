/*
 * Supplies the tracker configuration that ActivationManager passes to ActivateClient.init, by
 * overriding TrackerConfig getters. Each getter reads its value at call time from shared
 * singletons such as AppHolder.services, HashUtils, AdIdManager and UpdateUrlConfig and keeps
 * nothing itself. Only the user id, context and device id use the context given to the
 * constructor; the channel, app key and attributes use the context held by AppHolder.services.
 */
package app.core;

import android.content.Context;

import com.fenreto.p.TrustMeta;

import java.util.ArrayList;
import java.util.List;

public final class ActivationInfo extends TrackerConfig {
    private final Context context;

    @Override
    public TrustMeta getTrustMeta() {
        return TrustMetaProvider.instance.buildTrustMeta();
    }

    @Override
    protected String getUserId() {
        String userId = AppIdentity.getUserId(this.context);
        return userId;
    }

    @Override
    protected String getAppId() {
        return AppHolder.services.getAppId();
    }

    @Override
    protected Context getContext() {
        return this.context;
    }

    @Override
    protected String getDeviceId() {
        return HashUtils.instance.getAppIdentity(this.context);
    }

    @Override
    public boolean isEnabled() {
        return AppHolder.services.isDebug();
    }

    @Override
    protected String getAppSecret() {
        return UpdateUrlConfig.INSTANCE.getSecret();
    }

    @Override
    protected String getSession() {
        return AppHolder.services.getSession().getTag();
    }

    @Override
    protected String getExtraField() {
        return AppHolder.services.getCurrentUserId();
    }

    @Override
    protected List<Attribute> getAttributes() {
        // Builds three attributes in a fixed order: the package name, the version name taken from
        // the application context, then the advertising id.
        List<Attribute> list = new ArrayList<>();
        Attribute pkg = new Attribute();
        pkg.setKey(StringDecoder.decode(""));
        pkg.setValue(AppHolder.services.getContext().getPackageName());
        list.add(pkg);
        Attribute version = new Attribute();
        version.setKey(StringDecoder.decode(""));
        HashUtils versionProvider = HashUtils.instance;
        Context applicationContext = AppHolder.services.getContext().getApplicationContext();
        version.setValue(versionProvider.getVersionName(applicationContext));
        list.add(version);
        // The ad id is read once, and that one value is both sent as the third attribute and
        // passed to AdIdManager.storeAdId, so within one call the two match.
        String adid = AdIdManager.INSTANCE.getAdId();
        Attribute adIdAttribute = new Attribute();
        adIdAttribute.setKey(StringDecoder.decode(""));
        adIdAttribute.setValue(adid);
        list.add(adIdAttribute);
        AdIdManager.INSTANCE.storeAdId(adid);
        return list;
    }

    @Override
    public String getChannel() {
        return TelephonyInfo.instance.getSimOperator(AppHolder.services.getContext());
    }

    @Override
    public String getAppKey() {
        return AppIdentity.getAppKey(AppHolder.services.getContext().getApplicationContext());
    }

    /**
     * The context kept here serves getUserId, getContext and getDeviceId only.
     */
    public ActivationInfo(Context context) {
        super();
        this.context = context;
    }
}
