/*
 * Implements zzasf: when zzdb is called, it passes the zzbyo field of the stored zzajh message to
 * zza on the zzfp sink.
 */
package app.core;

import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzasf;
import com.google.android.gms.internal.ads.zzfp;

final class ValueForwarder implements zzasf {
    private final zzfp sink;
    private final zzajh message;

    ValueForwarder(zzfp sink, zzajh message) {
        this.sink = sink;
        this.message = message;
    }

    @Override
    public final void zzdb() {
        // zzbyo is read at call time, not at construction, so it picks up any change made to the
        // message in between.
        this.sink.zza(this.message.zzbyo);
    }
}
