package app.core;

import android.content.Context;

public final class ContextModule extends ProviderBase {
    private final Context context;

    public ContextModule(Context context2) {
        super();
        NullChecks.checkParameterIsNotNull(context2, StringDecoder.decode(""));
        this.context = context2;
    }

    public ContextModule(Context context2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? AppHolder.services.getApplication().getApplicationContext() : context2);
    }

    @Override
    public Context getContext() {
        return this.context;
    }

    @Override
    public ServerEndpoint getInfo(Region region) {
        NullChecks.checkParameterIsNotNull(region, StringDecoder.decode(""));
        return AppHolder.services.getEndpoints().getEndpoint(region);
    }

    public ContextModule() {
        this(null, 1, null);
    }
}
