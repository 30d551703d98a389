/*
 * Shared completion listener for the Google sign-out task. It only checks that the task is
 * non-null and otherwise ignores the result.
 */
package app.core;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

final class SignOutCallback<TResult> implements OnCompleteListener<Void> {
    public static final SignOutCallback INSTANCE = new SignOutCallback();

    @Override
    public final void onComplete(Task<Void> task) {
        Intrinsics.checkNotNullParameter(task, StringDecoder.decode("X0w="));
    }
}
