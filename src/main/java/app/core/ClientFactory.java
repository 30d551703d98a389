/*
 * Supplies the initializer for ApiClient3's lazy singleton: invoke, called by the Lazy on first
 * access, builds an ApiClient3 through its marker constructor.
 */
package app.core;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ClientFactory extends Lambda
        implements Function0 {
    public static final ClientFactory INSTANCE = new ClientFactory();

    @Override
    public Object invoke() {
        return create();
    }

    public final ApiClient3 create() {
        ApiClient3 localInstance = new ApiClient3(null);
        return localInstance;
    }

    ClientFactory() {
        super(0);
    }
}
