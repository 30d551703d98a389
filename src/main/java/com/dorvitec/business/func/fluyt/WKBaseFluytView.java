package com.dorvitec.business.func.fluyt;

import android.content.Context;
import android.util.AttributeSet;

import com.gardavio.android.armada.compat.ArmadaViewCompat;

import app.core.Preconditions2;
import app.core.ads.common.StringDecoder;
import app.core.ViewPaddingApplier;

public final class WKBaseFluytView extends ArmadaViewCompat {

    private ViewPaddingApplier borderDelegate;

    public final ViewPaddingApplier getBorderDelegate() {
        if (this.borderDelegate == null) {
            this.borderDelegate = new ViewPaddingApplier();
        }
        ViewPaddingApplier borderDelegate = this.borderDelegate;
        if (borderDelegate == null) {
            Preconditions2.throwNullPointer();
        }
        return borderDelegate;
    }

    public WKBaseFluytView(Context context) {
        super( context);
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
    }

    public WKBaseFluytView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
        Preconditions2.checkNotNull(attrs, StringDecoder.decode(""));
    }

    public WKBaseFluytView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Preconditions2.checkNotNull(context, StringDecoder.decode(""));
        Preconditions2.checkNotNull(attrs, StringDecoder.decode(""));
    }
}
