/*
 * Final subclass that only passes its host Activity to AdBaseActivity, and is marked with zzadh.
 */
package app.core;

import android.app.Activity;

import com.google.android.gms.internal.ads.zzadh;

@zzadh
public final class AdActivity2 extends AdBaseActivity {
    public AdActivity2(Activity activity) {
        super(activity);
    }
}
