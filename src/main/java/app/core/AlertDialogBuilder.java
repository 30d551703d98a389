package app.core;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;

/**
 * Plain message dialog of the privacy screen: a BaseDialogBuilder whose content is one message
 * text; the buttons are the AlertDialog's own.
 */
public final class AlertDialogBuilder extends BaseDialogBuilder {

    public AlertDialogBuilder(Context context, String identifier) {
        super(context, R.style.Theme_AppCompat_Light_Dialog_Alert, identifier);
    }

    @Override
    protected void inflateLayout() {
        setContentView(getInflater().inflate(R.layout.alert_dialog_message, null, false));
        setMessageView((AppCompatTextView) getContentView().findViewById(R.id.message));
    }

    @Override
    public void bindViews() {
    }
}
