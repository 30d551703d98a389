package app.core;

import android.content.Context;

/**
 * Builds the ad SDK's event upload: events are batched in a cache, sampled by the config's rates
 * and sent through the Requester.
 */
public final class EventBusBuilder {
    private Context context;
    private InfoEntry infoProvider;

    public EventBusBuilder withContext(Context context) {
        this.context = context.getApplicationContext();
        return this;
    }

    public EventBusBuilder withInfoProvider(InfoEntry infoProvider) {
        this.infoProvider = infoProvider;
        return this;
    }

    public EventSink build(ReportListener reportListener) {
        Hub.get().set(context, infoProvider, reportListener);
        return new EventReporter.Builder()
                .setSampler(new SamplingConfig())
                .setCache(new Cache(context))
                .setSender(new Requester())
                .build();
    }
}
