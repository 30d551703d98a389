/*
 * Maps a push click action type to the detail type reported for the click. The browser, web view
 * and custom tab types report opening a URL; the deep link and package name types report opening
 * the app; the store link reports a download; OTHER reports a placeholder.
 */
package app.core;

import com.fenreto.push.PushSchemas;

/**
 * What a push's click action type amounts to in the click report.
 */
public enum ActionTypeMapping {
    CUSTOM_TAB(ClickAction.ActionDetailType.CLICK_OPEN_URL),
    WEBVIEW(ClickAction.ActionDetailType.CLICK_OPEN_URL),
    DEEPLINK(ClickAction.ActionDetailType.CLICK_OPEN_APP),
    STORE_LINK(ClickAction.ActionDetailType.CLICK_DOWNLOAD),
    PKG_NAME(ClickAction.ActionDetailType.CLICK_OPEN_APP),
    BROWSER(ClickAction.ActionDetailType.CLICK_OPEN_URL),
    /**
     * The fallback for a missing action type; it reports a placeholder detail.
     */
    OTHER(ClickAction.ActionDetailType.PLACEHOLDER);

    public static final Companion Companion = new Companion();

    private final ClickAction.ActionDetailType actStatusInfo;

    ActionTypeMapping(ClickAction.ActionDetailType actStatusInfo) {
        this.actStatusInfo = actStatusInfo;
    }

    public ClickAction.ActionDetailType getActStatusInfo() {
        return actStatusInfo;
    }

    public static final class Companion {
        private Companion() {
        }

        public ActionTypeMapping fromType(PushSchemas.AndroidCustomData.Action.ActionType type) {
            // Matched by constant name. A null type gives OTHER. A type name with no constant here
            // makes valueOf throw IllegalArgumentException.
            return type != null ? ActionTypeMapping.valueOf(type.name()) : OTHER;
        }
    }
}
