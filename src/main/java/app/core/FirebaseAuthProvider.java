/*
 * Zero-argument function that returns the FirebaseAuth singleton. It serves as a lazy initializer,
 * so the instance is looked up on first use.
 */
package app.core;

import com.google.firebase.auth.FirebaseAuth;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FirebaseAuthProvider extends Lambda<FirebaseAuth> implements Function0<FirebaseAuth> {
    public static final FirebaseAuthProvider INSTANCE = new FirebaseAuthProvider();

    @Override
    public final FirebaseAuth invoke() {
        return FirebaseAuth.getInstance();
    }

    FirebaseAuthProvider() {
        super(0);
    }
}
