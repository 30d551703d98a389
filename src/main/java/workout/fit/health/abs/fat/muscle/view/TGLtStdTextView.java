/*
 * Text view whose font is always the one FontCache returns for a fixed name: setTypeface ignores
 * the typeface it receives, so any call that goes through it, from app code or the framework,
 * applies that cached font instead.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import app.core.FontCache;
import app.core.StringDecoder;

public class TGLtStdTextView extends AppCompatTextView {

    public TGLtStdTextView(Context context) {
        super(context);
    }

    public TGLtStdTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TGLtStdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTypeface(Typeface tf) {
        super.setTypeface(FontCache.getTypeface(getContext(), StringDecoder.decode("")));
    }
}
