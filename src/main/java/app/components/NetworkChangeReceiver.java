package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.NetworkUtils;
import app.core.Reporter;
import app.core.Preferences;

public class NetworkChangeReceiver extends BroadcastReceiver {

    private static int lastNetworkType = -1;

    @Override
    public void onReceive(Context context, Intent intent) {

        if (!Reporter.isInitialized() ) return;
        int currentNetworkType = NetworkUtils.getNetworkType();

        if (currentNetworkType == lastNetworkType) {
            return;
        }
        else {
            lastNetworkType = currentNetworkType;
        }

        switch (currentNetworkType) {
            case 1:
            case 4:
                long startTime = Preferences.getInstance().getLong("correct");
                if (startTime != 0L) {
                    return;
                }
                Reporter.getTimeSync().requestSync();
                break;

        }

    }


}
