/*
 * RxJava error consumer for a login request; it prints the throwable and reports failure to the
 * Kotlin callback with no user and error code -1.
 */
package app.core;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function2;


final class LoginErrorCallback<T> implements Consumer {

    @Override
    public void accept(Object o) {
        handleError((Throwable) o);
    }

    public final void handleError(Throwable th) {
        th.printStackTrace();
        Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
        callback.invoke(null, -1);
    }


    // 构造函数
    LoginErrorCallback(Function2 printHandlerTrace) {
        this.callback = printHandlerTrace;
    }

    // 成员变量
    final Function2 callback;
}
