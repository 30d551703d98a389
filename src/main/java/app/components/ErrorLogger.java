/*
 * Shared RxJava error consumer: the INSTANCE singleton is passed as an onError handler, casts each
 * value it receives to Throwable, and prints its stack trace.
 */
package app.components;

import io.reactivex.functions.Consumer;


final class ErrorLogger<T> implements Consumer {
    public static final ErrorLogger<Object> INSTANCE;

    @Override
    public void accept(final Object error) {
        this.logError((Throwable) error);
    }

    public final void logError(final Throwable it) {
        it.printStackTrace();
    }

    private ErrorLogger() {
    }

    static {

        INSTANCE = new ErrorLogger();
    }
}
