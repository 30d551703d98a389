/*
 * Describes one ad platform: its name, a config check, initialization and its state, and the load
 * source it offers for each ad kind. AdSdk builds its adapter list from AdPlatform values.
 */
package app.core;

import android.content.Context;

import org.json.JSONObject;

public interface PlatformAdapter {

    boolean checkInitConfig(Context context, JSONObject jSONObject);

    LoadSourceProvider getEmbeddedType();

    LoadSourceProvider getIncentiveType();

    LoadSourceProvider getNotificationType();

    String getPlatformName();

    LoadSourceProvider getPopupType();

    LoadSourceProvider getSpecialStripType();

    LoadSourceProvider getStripType();

    boolean initialize(Context context);

    boolean isInitialized();
}
