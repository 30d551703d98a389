package app.core;

import android.content.Context;
import android.content.Intent;

import com.gardavio.android.armada.impl.ArmadaCarrierActivity;

/**
 * Shows a loaded popup ad: keeps the ad in the ad manager's holder under a fresh id and starts the
 * carrier activity with that id and the popup's kind.
 */
public final class CarrierActivityLauncher implements AdCallbackHandler {

    @Override
    public void onLoaded(AdLoader settings, String cachePath) {
        Context context = AdSdk.INSTANCE.getAppContext();
        PageHost adManager = AdSdk.INSTANCE.getAdManager();
        if (context == null || adManager == null || settings == null) {
            return;
        }
        long id = System.currentTimeMillis();
        adManager.getHolder().addListener(id, settings);
        Intent intent = new Intent(context, ArmadaCarrierActivity.class);
        intent.putExtra(ArmadaCarrierActivity.getIdExtraKey(), id);
        intent.putExtra(ArmadaCarrierActivity.getKindExtraKey(), cachePath);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
