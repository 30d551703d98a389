package app.components;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import app.core.Reporter;
import app.core.Preferences;

public class TimeChangeReceiver extends BroadcastReceiver {

    private final String key = "correct";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(!Reporter.isInitialized()) return;

        if(Reporter.isDebug()) Log.i("Usa_Time_change","Time Change!");

        Preferences.getInstance().putLong(key,0L);
    }


}
