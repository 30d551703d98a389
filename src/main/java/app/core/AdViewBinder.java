/*
 * Binds a native ad to a host view by delegating to the wrapped AdTemplate. bindView first calls
 * the template's render() through resetState and logs its inputs when logging is on. It then makes
 * the call-to-action view non-clickable if that view is a Button, asks the template's canRender
 * with the context and view, and finally tags the view with a decoded string. The template is
 * fixed at construction and shared by every bind.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import java.util.List;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AdViewBinder {
    /**
     * Tag passed to AdLogger when AppState.loggingEnabled is set; the static initializer assigns
     * it again.
     */
    private static String logTag = StringDecoder.decode("");
    public static final AdViewBinderCompanion Companion = new AdViewBinderCompanion(null);
    private final AdTemplate clickHandler;
    private View lastView;

    static {
        logTag = StringDecoder.decode("");
    }

    public static final class AdViewBinderCompanion {
        private AdViewBinderCompanion() {
        }

        public AdViewBinderCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AdViewBinder(AdTemplate clickHandler) {
        Intrinsics.checkParameterIsNotNull(clickHandler, StringDecoder.decode(""));
        this.clickHandler = clickHandler;
    }

    /**
     * adViews may be null, and then the CTA step is skipped; context, view and list must be
     * non-null or the Kotlin intrinsics throw. The list only appears in the log message.
     */
    public final void bindView(Context context, View view, NativeAdViews adViews, List<? extends ConfigType> list) {
        NativeAdViews nativeAdViews = adViews;
        Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
        View view2 = view;
        Intrinsics.checkParameterIsNotNull(view2, StringDecoder.decode(""));
        Intrinsics.checkParameterIsNotNull(list, StringDecoder.decode(""));
        // resetState runs first, so every bind begins by calling the template's render() before
        // any logging or view changes.
        resetState();
        if (AppState.loggingEnabled) {
            AdLogger instance = AdLogger.instance;
            String str = logTag;
            StringBuilder sb = new StringBuilder();
            sb.append(StringDecoder.decode(""));
            sb.append(context);
            sb.append(StringDecoder.decode(""));
            sb.append(view2);
            sb.append(StringDecoder.decode(""));
            sb.append(nativeAdViews);
            sb.append(StringDecoder.decode(""));
            sb.append(list);
            instance.logInfoWithTag(str, sb.toString());
        }
        this.lastView = null;
        if (nativeAdViews != null) {
            View ctaView = nativeAdViews.getCTAView(view2);
            // Only a Button CTA is made non-clickable; other view types returned by getCTAView are
            // left as they are.
            if (ctaView != null && (ctaView instanceof Button)) {
                ((Button) ctaView).setClickable(false);
            }
        }
        handleClick(context, view2);
        view2.setTag(StringDecoder.decode(""));
    }

    /**
     * Returns whatever the template's canRender reports for this context and view.
     */
    private final boolean handleClick(Context context, View view) {
        return this.clickHandler.canRender(context, view);
    }

    public final void resetState() {
        this.clickHandler.render();
    }
}
