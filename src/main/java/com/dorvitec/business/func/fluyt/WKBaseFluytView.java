/*
 * A view built on ArmadaViewCompat that lazily owns one ViewPaddingApplier; unlike the
 * one-argument form, its two- and three-argument constructors require a non-null AttributeSet as
 * well as a Context.
 */
package com.dorvitec.business.func.fluyt;

import android.content.Context;
import android.util.AttributeSet;

import com.gardavio.android.armada.compat.ArmadaViewCompat;

import app.core.StringDecoder;
import app.core.ViewPaddingApplier;
import kotlin.jvm.internal.Intrinsics;

public final class WKBaseFluytView extends ArmadaViewCompat {

    private ViewPaddingApplier borderDelegate;

    /**
     * The first call creates the applier and stores it in the field; every later call returns that
     * same cached instance.
     */
    public final ViewPaddingApplier getBorderDelegate() {
        if (this.borderDelegate == null) {
            this.borderDelegate = new ViewPaddingApplier();
        }
        ViewPaddingApplier borderDelegate = this.borderDelegate;
        if (borderDelegate == null) {
            Intrinsics.throwNpe();
        }
        return borderDelegate;
    }

    public WKBaseFluytView(Context context) {
        super( context);
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
    }

    public WKBaseFluytView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        // The superclass constructor has already run by this point, so a null attrs throws only
        // after the base view is set up.
        Intrinsics.checkNotNull(attrs, StringDecoder.decode(""));
    }

    public WKBaseFluytView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNull(context, StringDecoder.decode(""));
        Intrinsics.checkNotNull(attrs, StringDecoder.decode(""));
    }
}
