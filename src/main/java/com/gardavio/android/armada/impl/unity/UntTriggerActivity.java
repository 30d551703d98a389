/*
 * Reads a placement id from the launching intent, asks UnityAds to show it when the id is
 * non-empty, and finishes in onResume. Since onResume always follows onCreate, the activity closes
 * right after the show call, and also when no id was given.
 */
package com.gardavio.android.armada.impl.unity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import app.core.StringDecoder;

import com.unity3d.ads.UnityAds;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UntTriggerActivity extends Activity {

    /**
     * Extra key that onCreate reads the placement id from; launchers should put the id under this
     * same key, obtained through getExtraKey or Companion.
     */
    private static String extraKey = StringDecoder.decode("");

    public static final TriggerCompanion Companion = new TriggerCompanion(null);

    public static final String getExtraKey() {
        return extraKey;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String placementId = getIntent().getStringExtra(extraKey);
        // A null or empty extra skips the show call, and the activity still finishes on resume.
        if (!TextUtils.isEmpty(placementId)) {
            UnityAds.show(this, placementId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first resume too, so this activity never stays on screen past its creation
        // pass.
        finish();
    }

    public static final class TriggerCompanion {
        private TriggerCompanion() {

        }

        public TriggerCompanion(DefaultConstructorMarker marker) {
            this();
        }

        public final String getExtraKey() {
            return UntTriggerActivity.getExtraKey();
        }
    }
}
