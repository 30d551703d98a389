package app.core;

import com.google.gson.JsonSyntaxException;

/**
 * Handles the pushes of the in-house push SDK: a received push is read and handed to the show
 * handler, a clicked one to the click handler, and the outcome goes to the app's dispatcher.
 */
public final class PushMessageHandler {
    private static final String TAG = "PushManager2";
    private static final PushMessageHandler instance = new PushMessageHandler();
    private ShowHandler showHandler;
    private ClickHandler clickHandler;

    public interface ShowHandler {
        void onShow(PushMessage pushMessage, Object extra);
    }

    public interface ClickHandler {
        ClickAction.ActionDetailType onClick(PushMessage pushMessage, Object extra);
    }

    private PushMessageHandler() {
    }

    public static PushMessageHandler getInstance() {
        return instance;
    }

    public void setShowHandler(ShowHandler handler) {
        this.showHandler = handler;
    }

    public void setClickHandler(ClickHandler handler) {
        this.clickHandler = handler;
    }

    /**
     * The app started: the status reports that wait for the network are sent.
     */
    public void onAppStart() {
        TaskDispatcher.getInstance().flush();
    }

    /**
     * A push arrived: shown through the show handler, or reported blocked when its content does
     * not read.
     */
    public void submitEvents(String payload) {
        PushMessage message = readMessage(payload);
        if (message == null) {
            return;
        }
        Object customData = PushDispatcher.parse(message);
        if (customData == null) {
            AppHolder.services.getDispatcher().dispatch(ReportStatus.BLOCK, ReportStatus.ResultDetailType.ED_BLOCK_CONTENT, message);
            return;
        }
        if (showHandler != null) {
            showHandler.onShow(message, customData);
        }
    }

    /**
     * A push was clicked: the click handler acts on it and the click is reported with what it did.
     */
    public void handlePushJson(String payload) {
        PushMessage message = readMessage(payload);
        if (message == null) {
            return;
        }
        Object customData = PushDispatcher.parse(message);
        ClickAction.ActionDetailType detailType = null;
        if (clickHandler != null) {
            detailType = clickHandler.onClick(message, customData);
        }
        AppHolder.services.getDispatcher().dispatch(ClickAction.CLICK, detailType, message);
    }

    private PushMessage readMessage(String payload) {
        try {
            return JsonUtils.INSTANCE.fromJson(payload, PushMessage.class);
        } catch (JsonSyntaxException e) {
            EventDispatcher2.notifyError(TAG, e.toString());
            return null;
        }
    }
}
