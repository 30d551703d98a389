/*
 * Reports push channel tokens to a server, wires push display and click handlers, and queues push
 * action and result events. send joins the push token with the configured static token, skips the
 * upload in distinct mode when the per-channel stored value already equals that join, and
 * otherwise submits a RetryCall. A successful response stores the join under the channel key,
 * which is what later distinct sends compare against. The shared listener feeds registration
 * results into send, and flush starts the message handler before registering that listener and the
 * vendor channels. send, flush, track, untrack, trackAction and trackEvent do nothing unless
 * SdkHub.hasCustomConfig() holds.
 */
package app.core;

import android.text.TextUtils;

import app.components.VivoPushReceiver;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EventReporter2 {
    private static final String TAG = StringDecoder.decode("");
    private static final String PREFIX = StringDecoder.decode("");
    private static final String SUFFIX = StringDecoder.decode("");

    /**
     * Any channel's non-empty token is reported at once in TIMELY mode with no caller callback;
     * failure results are not acted on here.
     */
    private static PushResultListener listener = new PushResultListener() {
        @Override
        public void onSuccess(PushChannel channel, String token) {
            if (TextUtils.isEmpty(token)) {
                return;
            }
            EventReporter2.send(channel, token, null, UpdateMode.TIMELY);
        }

        @Override
        public void onFailure(PushChannel channel, String message) {
        }
    };

    /**
     * Returns without uploading on a null channel or token; resultCallback may be null, and mode
     * may be null, which forces an upload.
     */
    public static void send(final PushChannel channel, final String token,
                            final Callback<BaseResponse> resultCallback, UpdateMode mode) {
        if (!SdkHub.hasCustomConfig()) {
            return;
        }
        if (channel == null || token == null) {
            return;
        }
        // The key embeds the channel name, so each channel keeps its own last uploaded value in
        // the stats store.
        final String key = PREFIX + channel.getChannelName() + SUFFIX;
        String staticToken = SdkHub.getConfigProvider().getToken();
        // Without a static token nothing is sent; the problem is reported through notifyPageEnd
        // and the method returns.
        if (TextUtils.isEmpty(staticToken)) {
            EventDispatcher2.notifyPageEnd(TAG,
                    StringDecoder.decode("") + channel + StringDecoder.decode(""));
            return;
        }
        // This concatenation is stored as is, not digested, so a new push token or a new static
        // token normally makes the distinct check below miss.
        final String tokenHash = token + StringDecoder.decode("") + staticToken;
        // Only a non-null distinct mode can skip the upload; a null or non-distinct mode always
        // uploads.
        if (mode != null && mode.isDistinct()) {
            // Skip the upload when this channel already stored the same token
            if (TextUtils.equals(tokenHash, AppHolder.services.getStatsStore().get(key, null))) {
                EventDispatcher2.notifyPageStart(TAG,
                        StringDecoder.decode("") + channel
                                + StringDecoder.decode(""));
                return;
            } else {
                EventDispatcher2.notifyPageStart(TAG,
                        StringDecoder.decode("") + channel + StringDecoder.decode(""));
            }
        } else {
            EventDispatcher2.notifyPageStart(TAG,
                    StringDecoder.decode("") + mode);
        }
        // The request carries the raw token, not tokenHash, plus the mode description or null.
        ChannelRecord request = new ChannelRecord(channel.getChannelName(), token,
                mode != null ? mode.getDesc() : null);
        // A missing body or a body code other than 0 counts as failure; only code 0 stores
        // tokenHash, and the caller's callback receives the raw response in both cases.
        Callback<BaseResponse> callback = new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                BaseResponse result = response.body();
                if (result == null || result.getCode() != 0) {
                    EventDispatcher2.notifyPageEnd(StringDecoder.decode(""),
                            StringDecoder.decode("")
                                    + (result == null
                                    ? response.code() + StringDecoder.decode("") + response.message()
                                    : String.valueOf(result.getCode())));
                } else {
                    EventDispatcher2.notifyPageStart(StringDecoder.decode(""), StringDecoder.decode(""));
                    // Writing after success, never before, keeps a failed upload from suppressing
                    // the next distinct send.
                    AppHolder.services.getStatsStore().put(key, tokenHash);
                }
                if (resultCallback != null) {
                    resultCallback.onResponse(call, response);
                }
            }

            // Reached only for SSL failures, because RetryCall resubmits every other failure
            // instead of calling this.
            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
                EventDispatcher2.notifyPageEnd(StringDecoder.decode(""),
                        StringDecoder.decode("") + t.toString());
                if (resultCallback != null) {
                    resultCallback.onFailure(call, t);
                }
            }
        };
        TaskDispatcher.getInstance().submit(new RetryCall(request, callback));
    }

    public interface Handler2 {
        void handle(PushMessage pushMessage, Object extra);
    }

    public interface Mapper {
        ClickAction.ActionDetailType map(PushMessage pushMessage, Object extra);
    }

    /**
     * Push types are always registered; the show handler is replaced only when push2 is non-null.
     */
    public static void init(PushType[] types, final Handler2 push2) {
        PushDispatcher.registerPushTypes(types);
        if (push2 != null) {
            PushMessageHandler.getInstance().setShowHandler(new PushMessageHandler.ShowHandler() {
                @Override
                public void onShow(PushMessage pushMessage, Object extra) {
                    push2.handle(pushMessage, extra);
                }
            });
        }
    }

    /**
     * A null mapper is still installed and would throw NullPointerException when a click is
     * handled.
     */
    public static void setMapper(final Mapper mapper) {
        PushMessageHandler.getInstance().setClickHandler(new PushMessageHandler.ClickHandler() {
            @Override
            public ClickAction.ActionDetailType onClick(PushMessage pushMessage, Object extra) {
                return mapper.map(pushMessage, extra);
            }
        });
    }

    /**
     * The shared listener is registered before any channel is connected, then each vendor channel
     * is registered only if ApiUrls reports it as supported.
     */
    private static void registerListener() {
        if (!SdkHub.hasCustomConfig()) {
            return;
        }
        PushResultRegistry.register(listener);
        if (ApiUrls.isXiaomiSupported()) {
            registerChannel(new PushRegistrar());
        }
        if (ApiUrls.isVivoSupported()) {
            registerChannel(new VivoPushReceiver());
        }
    }

    /**
     * Runs register with the application context, then connect with the registry's dispatcher and
     * two null arguments, then unregister, in that order.
     */
    private static void registerChannel(VendorPushChannel channel) {
        channel.register(AppHolder.services.getContext());
        channel.connect(null, null, PushResultRegistry.getDispatcher());
        channel.unregister();
    }

    /**
     * onAppStart on the message handler runs before the listener and channels are registered.
     */
    static void flush() {
        if (!SdkHub.hasCustomConfig()) {
            return;
        }
        PushMessageHandler.getInstance().onAppStart();
        registerListener();
    }

    public static void track(String payload) {
        if (!SdkHub.hasCustomConfig()) {
            return;
        }
        PushMessageHandler.getInstance().submitEvents(payload);
    }

    public static void untrack(String payload) {
        if (!SdkHub.hasCustomConfig()) {
            return;
        }
        PushMessageHandler.getInstance().handlePushJson(payload);
    }

    /**
     * Needs a static token and a non-null message; action is dereferenced, so it must be non-null,
     * while detailType may be null. The status is scheduled on DelayedTaskStore and its payload is
     * logged.
     */
    public static void trackAction(ClickAction action, ClickAction.ActionDetailType detailType,
                                   PushMessage pushMessage) {
        if (!SdkHub.hasCustomConfig()) {
            return;
        }
        String token = SdkHub.getConfigProvider().getToken();
        if (TextUtils.isEmpty(token) || pushMessage == null) {
            return;
        }
        PushStatus status = new PushStatus(EventKind.ACT, action.getContent(),
                detailType == null ? null : detailType.getContent(), pushMessage);
        EventDispatcher2.notifyEventEnd(TAG, StringDecoder.decode("") + status.getDescription());
        DelayedTaskStore.getInstance().schedule(status);
        AppHolder.services.log(status.getPayload());
    }

    /**
     * Same flow as trackAction with kind ED; resultType must be non-null and resultDetailType may
     * be null.
     */
    public static void trackEvent(ReportStatus resultType, ReportStatus.ResultDetailType resultDetailType,
                                  PushMessage pushMessage) {
        if (!SdkHub.hasCustomConfig()) {
            return;
        }
        String token = SdkHub.getConfigProvider().getToken();
        if (TextUtils.isEmpty(token) || pushMessage == null) {
            return;
        }
        PushStatus status = new PushStatus(EventKind.ED, resultType.getContent(),
                resultDetailType == null ? null : resultDetailType.getContent(), pushMessage);
        EventDispatcher2.notifyEventEnd(TAG, StringDecoder.decode("") + status.getDescription());
        DelayedTaskStore.getInstance().schedule(status);
        AppHolder.services.log(status.getPayload());
    }
}
