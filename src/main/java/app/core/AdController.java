package app.core;

import android.os.Handler;
import android.view.ViewGroup;

public abstract class AdController extends AdBase {

    static final PropertyInfo[] properties = {
        (PropertyInfo) ReflectionSupport.property(new PropertyRef(ReflectionSupport.classOf(AdController.class), StringDecoder.decode(""), StringDecoder.decode(""))), 
    };
    private final LazyValue handler = LazyValues.lazy(LazyThreadMode.SYNCHRONIZED, (ValueFactory) MainHandlerLazy.INSTANCE);
    private AdEventListener callback;

    public final void setCallback(AdEventListener callback) {
        NullChecks.checkNotNullParameter(callback, StringDecoder.decode(""));
        this.callback = callback;
    }

    public final void notifyLoaded() {
        if (callback != null) {
            AdEventListener listener = callback;
            if (listener != null) {
                listener.onDismiss();
            }
        }
    }

    public final void notifyError(String msg) {
        NullChecks.checkNotNullParameter(msg, StringDecoder.decode(""));

        if (callback != null) {
            AdEventListener listener = callback;
            if (listener != null) {
                listener.onMessage(msg);
            }
        }
    }

    public abstract void load();
    protected final Handler getHandler() {
        LazyValue obj = this.handler;
        PropertyInfo property = properties[0];
        return (Handler) obj.getValue();
    }

    public abstract void release();

    public abstract void render(ViewGroup parent);
}
