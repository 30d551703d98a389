package com.gardavio.android.armada.core;

import android.view.View;

import app.core.Function0;
import app.core.Lambda;

import java.util.HashMap;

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
