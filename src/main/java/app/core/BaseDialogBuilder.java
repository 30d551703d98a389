/*
 * Base for AlertDialog builders whose content comes from a layout the subclass inflates, not from
 * the stock title and message areas. Construction wraps the context in the given theme, builds an
 * inflater from it, then calls the subclass's inflateLayout and installs the content view it
 * stored. The builder's title, message and dismiss-listener setters are rerouted to custom
 * versions that write into optional text views and hide them when the text is empty. create keeps
 * the built dialog in a field so dismissDialog can close it later.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseDialogBuilder extends AlertDialog.Builder   {


    private Context context;
    private LayoutInflater inflater;
    private View contentView;
    private AppCompatTextView titleView;
    private AppCompatTextView messageView;
    private AlertDialog dialog;
    private String identifier;
    private final int themeResId;


    private static final ContextHelper helper = new ContextHelper();
    public BaseDialogBuilder(Context context, int themeResId, String identifier) {
        // The parent builder receives a theme-wrapped context, so the dialog itself is styled with
        // themeResId.
        super(helper.createThemeWrapper(context, themeResId), themeResId);
        Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(identifier, StringDecoder.decode(""));
        this.context = context;
        this.themeResId = themeResId;
        // An empty identifier is rejected here; a null one has already been rejected by the null
        // check above.
        if (TextUtils.isEmpty(identifier)) {
            throw new IllegalArgumentException(StringDecoder.decode(""));
        }
        this.identifier = identifier;
        // initialize calls the abstract inflateLayout while this constructor is still running, so
        // a subclass's own field initializers and constructor body have not run yet when its
        // inflateLayout executes.
        initialize();
    }

    protected final Context getHostContext() {
        return context;
    }

    protected final LayoutInflater getInflater() {
        return inflater;
    }

    protected final View getContentView() {
        return contentView;
    }

    protected final void setContentView(View contentView) {
        this.contentView = contentView;
    }

    protected final AppCompatTextView getMessageView() {
        return messageView;
    }

    protected final void setMessageView(AppCompatTextView messageView) {
        this.messageView = messageView;
    }

    protected final AlertDialog getDialog() {
        return dialog;
    }

    public final String getIdentifier() {
        return identifier;
    }

    /**
     * Order matters: the inflater must exist before inflateLayout uses it, and inflateLayout must
     * have called setContentView before setView installs contentView.
     */
    private void initialize() {
        inflater = LayoutInflater.from(helper.createThemeWrapper(context, themeResId));
        inflateLayout();
        setView(contentView);
    }

    public AlertDialog create() {
        // The dialog is kept in a field so getDialog and dismissDialog can reach it;
        // AlertDialog.Builder.show also goes through create, so a shown dialog is stored too.
        dialog = super.create();
        if (dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            if (window == null) {
                Intrinsics.throwNpe();
            }
            window.setCallback(dialog);
        }
        return dialog;
    }

    public AlertDialog show() {
        try {
            AlertDialog alertDialog = super.show();
            Intrinsics.checkNotNullExpressionValue(alertDialog, StringDecoder.decode(""));
            return alertDialog;
        } catch (Exception e) {
            e.printStackTrace();
            AlertDialog create = super.create();
            Intrinsics.checkNotNullExpressionValue(create, StringDecoder.decode(""));
            return create;
        }
    }
    public BaseDialogBuilder setTitleText(CharSequence title) {
        if (titleView != null) {
            // Null or empty text hides the view with GONE, so it takes no space; non-empty text is
            // set and the view is made visible.
            if (TextUtils.isEmpty(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setText(title);
                titleView.setVisibility(View.VISIBLE);
            }
        } else {
            // With no custom title view, the title goes to the builder's own title area.
            super.setTitle(title);
        }
        return this;
    }

    public BaseDialogBuilder setMessageText(CharSequence message) {
        // Without a message view the text is dropped; it is not passed on to the builder's own
        // message area.
        if (messageView != null) {
            if (TextUtils.isEmpty(message)) {
                messageView.setVisibility(View.GONE);
            } else {
                messageView.setText(message);
                messageView.setVisibility(View.VISIBLE);
            }
        }
        return this;
    }

    /**
     * Standard builder calls are routed to the custom setters, so code using the plain
     * AlertDialog.Builder API still fills the custom views.
     */
    @Override
    public AlertDialog.Builder setMessage(CharSequence message) {
        return setMessageText(message);
    }

    @Override
    public AlertDialog.Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
        return setDismissListener(listener);
    }

    @Override
    public AlertDialog.Builder setTitle(CharSequence title) {
        return setTitleText(title);
    }

    public BaseDialogBuilder setDismissListener(DialogInterface.OnDismissListener listener) {
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
        super.setOnDismissListener(listener);
        return this;
    }

    public final void dismissDialog() {
        AlertDialog alertDialog = dialog;
        // Does nothing before create has run or when the dialog is not currently showing.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Runs during construction; implementations must store the inflated layout through
     * setContentView, and may set a message view with setMessageView.
     */
    protected abstract void inflateLayout();

    public abstract void bindViews();

    private static final class ContextHelper {
        private final Context createThemeWrapper(Context context, int themeResId) {
            return new ContextThemeWrapper(context, themeResId);
        }
    }
}
