/*
 * Base for callbacks whose result type is read from the subclass's generic superclass. postResult
 * and postError wrap onResult and onError in a Runnable posted to the main looper, so subclasses
 * receive them on the UI thread whatever thread called post.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import kotlin.TypeCastException;
import kotlin.jvm.internal.Intrinsics;

public abstract class AsyncCallback<T> {
    /**
     * Works when the concrete class directly extends AsyncCallback with a type argument; for
     * example, an anonymous new AsyncCallback<String>(){} yields String. A null superclass raises
     * TypeCastException, and a non-parameterized one fails the ParameterizedType cast.
     */
    public final Type getResultType() {
        Type genericSuperclass = getClass().getGenericSuperclass();
        if (genericSuperclass != null) {
            Type type = ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
            Intrinsics.checkExpressionValueIsNotNull(type, StringDecoder.decode(""));
            return type;
        }
        throw new TypeCastException(StringDecoder.decode(""));
    }

    public abstract void onError(Exception exc);

    public abstract void onResult(int i, T t);

    public final void postError(Exception exc) {
        Intrinsics.checkParameterIsNotNull(exc, StringDecoder.decode(""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                AsyncCallback.this.onError(exc);
            }
        });
    }

    /**
     * Because of erasure, the (T) cast does not check the value. A value of the wrong type raises
     * ClassCastException when the subclass's onResult uses it, and the catch routes that to
     * onError instead of letting it escape the posted Runnable.
     */
    public final void postResult(int i, Object t) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                try {
                    Object o = t;
                    AsyncCallback.this.onResult(i, (T) o);
                } catch (ClassCastException e) {
                    AsyncCallback.this.onError((Exception) e);
                }
            }
        });
    }
}
