/*
 * Stateless singleton that turns a JSON response into a zzanz of String. When isSuccessful is
 * true, it reads appSettingsJson and stores that string through AppRegistry's settings store. In
 * every case it returns the result of zzano.zzi(null).
 */
package app.core;

import com.google.android.gms.internal.ads.zzanj;
import com.google.android.gms.internal.ads.zzano;
import com.google.android.gms.internal.ads.zzanz;

import org.json.JSONException;
import org.json.JSONObject;

final class SettingsParser implements zzanj<JSONObject, zzanz<String>> {
    static final zzanj<JSONObject, zzanz<String>> INSTANCE = new SettingsParser();

    private SettingsParser() {
    }

    @Override
    public final zzanz<String> zzc(JSONObject json) throws JSONException {
        JSONObject object = json;
        // optBoolean treats a missing field as false, so such responses skip the settings update.
        if (object.optBoolean("isSuccessful", false)) {
            // getString throws JSONException when appSettingsJson is absent, and zzc declares that
            // exception to its caller.
            String string = object.getString("appSettingsJson");
            AppRegistry.getJsonParser().getSettingsStore().setAppSettings(string);
        }
        return zzano.zzi(null);
    }
}
