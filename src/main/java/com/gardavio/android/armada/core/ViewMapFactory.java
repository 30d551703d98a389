/*
 * Supplies a new empty map from layout id to view on each invocation. ArmadaView passes INSTANCE
 * to LazyKt.lazy, so each view gets its own root cache on first use.
 */
package com.gardavio.android.armada.core;

import android.view.View;


import java.util.HashMap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ViewMapFactory extends Lambda implements Function0 {

    public static final ViewMapFactory INSTANCE;

    @Override
    public Object invoke() {
        return create();
    }

    public final HashMap<Integer, View> create() {
        return new HashMap<>();
    }

    ViewMapFactory() {
        super(0);
    }

    static {
        ViewMapFactory instance = new ViewMapFactory();
        INSTANCE = instance;
    }
}
