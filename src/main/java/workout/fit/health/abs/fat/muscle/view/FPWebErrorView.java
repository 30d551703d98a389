/*
 * Shows an error screen made of a back image and a retry text, inflated from a layout into this
 * ConstraintLayout. Each control gets a click listener built with this view, while the owner
 * supplies two replaceable Function0 callbacks through the accessors. The listeners are attached
 * only in the constructor, and on detach they are removed together with the callbacks, so a
 * reattached view no longer reacts to taps. Child views are found through a lazily built id cache.
 */
package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import java.util.HashMap;

import workout.fit.health.abs.fat.muscle.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FPWebErrorView extends ConstraintLayout {
    /**
     * Maps view ids to looked-up children; created on the first lookup rather than in the
     * constructor.
     */
    private HashMap viewCache;
    private Function0<Unit> onClose;
    private Function0<Unit> onRetry;

    public final Function0<Unit> getOnClose() {
        return this.onClose;
    }

    public final void setOnClose(Function0<Unit> onClose) {
        this.onClose = onClose;
    }

    public final Function0<Unit> getOnRetry() {
        return this.onRetry;
    }

    public final void setOnRetry(Function0<Unit> onRetry) {
        this.onRetry = onRetry;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the callbacks and click listeners on detach releases the owner's lambdas and
        // the listener objects that hold this view; nothing reinstalls them later.
        this.onClose = null;
        this.onRetry = null;
        ImageView backView = (ImageView)this.findCachedViewById(R.id.imgv_back);
        if (backView != null) {
            backView.setOnClickListener(null);
        }

        TextView retryView = (TextView)this.findCachedViewById(R.id.tv_retry);
        if (retryView != null) {
            retryView.setOnClickListener(null);
        }

    }

    public FPWebErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before the lookups below, otherwise no children are found and the
        // null checks leave both controls without listeners.
        inflate(context, R.layout.f1, this);
        ImageView backView = (ImageView)this.findCachedViewById(R.id.imgv_back);
        if (backView != null) {
            backView.setOnClickListener(new WebErrorCloseListener(this));
        }

        TextView retryView = (TextView)this.findCachedViewById(R.id.tv_retry);
        if (retryView != null) {
            retryView.setOnClickListener(new WebErrorRetryListener(this));
        }

    }

    // $FF: synthetic method
    public FPWebErrorView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; for
        // example, mask 6 applies both defaults.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public FPWebErrorView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and uses 0 as defStyleAttr.
        this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
    }

    public FPWebErrorView(Context context) {
        this(context, null, 0, 6, (DefaultConstructorMarker)null);
    }

    /**
     * Returns the child with the given id and caches it by boxed id; a null result is stored too,
     * but a cached null counts as a miss, so the next call searches again.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View)this.viewCache.get(id);
        View view;
        if (cached == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        } else {
            view = cached;
        }

        return view;
    }
}
