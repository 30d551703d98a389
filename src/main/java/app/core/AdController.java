/*
 * Abstract base for ads that report outcomes through one ActionListener and run work on a
 * main-thread Handler that is created lazily on first use. Subclasses supply the lifecycle steps
 * resume, pause and attachTo a parent ViewGroup. notifyLoaded and notifyError forward to whichever
 * listener setCallback stored last, and do nothing until a listener has been set.
 */
package app.core;

import android.os.Handler;
import android.view.ViewGroup;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public abstract class AdController extends AdBase {

    /**
     * Kotlin property metadata for the lazy handler; only slot 0 exists, and getHandler reads it
     * without using it to get the value.
     */
    static final KProperty[] properties = {
        (KProperty) Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AdController.class), StringDecoder.decode(""), StringDecoder.decode(""))), 
    };
    /**
     * SYNCHRONIZED mode means that concurrent first calls to getHandler still build only one
     * Handler, through MainHandlerLazy.
     */
    private final Lazy handler = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, (Function0) MainHandlerLazy.INSTANCE);
    private ActionListener callback;

    public final void setCallback(ActionListener callback) {
        Intrinsics.checkNotNullParameter(callback, StringDecoder.decode(""));
        this.callback = callback;
    }

    public final void notifyLoaded() {
        if (callback != null) {
            ActionListener listener = callback;
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public final void notifyError(String msg) {
        Intrinsics.checkNotNullParameter(msg, StringDecoder.decode(""));

        if (callback != null) {
            ActionListener listener = callback;
            if (listener != null) {
                listener.onMessage(msg);
            }
        }
    }

    public abstract void resume();
    protected final Handler getHandler() {
        Lazy obj = this.handler;
        KProperty property = properties[0];
        return (Handler) obj.getValue();
    }

    public abstract void pause();

    public abstract void attachTo(ViewGroup parent);
}
