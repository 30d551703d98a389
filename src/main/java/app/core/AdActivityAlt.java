/*
 * A second final AdBaseActivity subclass, also marked with zzadh, whose constructor only hands the
 * given Activity to the superclass.
 */
package app.core;

import android.app.Activity;

import com.google.android.gms.internal.ads.zzadh;

@zzadh
public final class AdActivityAlt extends AdBaseActivity {
    public AdActivityAlt(Activity activity) {
        super(activity);
    }
}
