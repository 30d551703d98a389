package app.core;

final class SignOutCallback<TResult> implements OnCompleteListener<Void> {
    public static final SignOutCallback INSTANCE = new SignOutCallback();

    @Override
    public final void onComplete(Task<Void> task) {
        Preconditions2.checkNotNullParameter(task, StringDecoder.decode("X0w="));
    }
}
