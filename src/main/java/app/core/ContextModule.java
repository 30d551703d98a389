/*
 * Supplies a Context to the provider base, defaulting to the application context, and resolves
 * region endpoints through the shared consent state.
 */
package app.core;

import android.content.Context;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ContextModule extends ProviderBase {
    private final Context context;

    public ContextModule(Context context2) {
        super();
        Intrinsics.checkParameterIsNotNull(context2, StringDecoder.decode(""));
        this.context = context2;
    }

    /**
     * Bit 0 of the mask selects the default, so the application context from AppHolder services
     * replaces the given argument.
     */
    public ContextModule(Context context2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? AppHolder.services.getContext().getApplicationContext() : context2);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public RegionEndpoint getInfo(Region region) {
        Intrinsics.checkParameterIsNotNull(region, StringDecoder.decode(""));
        return AppHolder.services.getConsentState().playItem(region);
    }

    /**
     * The no-argument form passes mask 1, so the application context from AppHolder services is
     * always used.
     */
    public ContextModule() {
        this(null, 1, null);
    }
}
