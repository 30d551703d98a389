/*
 * Abstract base for the key-value stores that the KvReader and KvWriter contracts describe. The
 * nested Factory initializes MMKV from the application context and hands out named stores through
 * StorageFactory. MMKV must be initialized before its instances are used, so initStore has to run
 * before stores are read or written.
 */
package app.core;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseKvStore implements KvWriter, KvReader {
    private static final String DEFAULT_STORE = StringDecoder.decode("");
    /**
     * This is the single shared Factory, built through the marker constructor because the
     * no-argument constructor is private.
     */
    public static final Factory factory = new Factory(null);
    private final String name = StringDecoder.decode("");

    protected String storeName() {
        return this.name;
    }

    public static final void initStore(Context context) {
        factory.init(context);
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public final void init(Context context) {
            Intrinsics.checkNotNullParameter(context, StringDecoder.decode(""));
            MMKV.initialize(context.getApplicationContext());
        }

        /**
         * Rejects a null name first, then returns whatever store StorageFactory maps that name to.
         */
        public final BaseKvStore get(String storageName) {
            Intrinsics.checkNotNullParameter(storageName, StringDecoder.decode(""));
            return StorageFactory.INSTANCE.getStorage(storageName);
        }
    }
}
