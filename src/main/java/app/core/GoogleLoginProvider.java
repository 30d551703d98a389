/*
 * Runs Google sign-in through Firebase for a host activity and reports each outcome to a
 * PlatformListener. login stores the activity and listener and marks the provider attached.
 * release then launches the Google sign-in screen, and the host must pass the result into
 * onActivityResult. A returned account is exchanged for a Firebase credential, after which
 * loadUserInfo fetches an ID token on the io scheduler and delivers a PlatformUserInfo on the main
 * thread. logout clears the activity and listener, sets isDetached and disposes the pending fetch,
 * so a Firebase completion that arrives later is dropped.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class GoogleLoginProvider implements LoginController {

    // Property references for the lazy delegates: [0] firebaseAuth, [1] googleSignInClient
    static final KProperty[] $$delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GoogleLoginProvider.class), StringDecoder.decode(""), StringDecoder.decode(""))), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(GoogleLoginProvider.class), StringDecoder.decode(""), StringDecoder.decode("")))};
    public static final Companion Companion;
    /**
     * Passed to startActivityForResult in release and matched in onActivityResult; results with
     * other request codes are ignored.
     */
    private static final int RC_SIGN_IN = 9001;
    private static final String LOG_TAG = StringDecoder.decode("");
    private final Lazy firebaseAuth = LazyKt.lazy(FirebaseAuthProvider.INSTANCE);
    /**
     * Built on first use by SignInClientFactory, which needs the activity, so it must not be
     * touched before login.
     */
    private final Lazy googleSignInClient = LazyKt.lazy(new SignInClientFactory());
    private PlatformListener<PlatformUserInfo> callback;
    /**
     * Starts true until login; the Firebase completion handler checks it so results after logout
     * are discarded.
     */
    private boolean isDetached = true;
    /**
     * Holds the subscription from loadUserInfo so logout can cancel an in-flight token fetch.
     */
    private Disposable signInDisposable;
    private Activity activity;

    /**
     * Configures the client to request an ID token for the client id stored in a string resource,
     * and to request the email; it throws through requireContext if no activity is set.
     */
    final class SignInClientFactory extends Lambda<GoogleSignInClient> implements Function0<GoogleSignInClient> {
        @Override
        public final GoogleSignInClient invoke() {
            GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getContext(GoogleLoginProvider.this).getString(R.string.kd))
                    .requestEmail()
                    .build();
            return GoogleSignIn.getClient(getContext(GoogleLoginProvider.this), options);
        }

        SignInClientFactory() {
            super(0);
        }
    }

    /**
     * These static accessors let the anonymous listeners and consumers below call the private
     * members.
     */
    public static final Context getContext(GoogleLoginProvider provider) {
        return provider.requireContext();
    }

    public static final String requestIdToken(GoogleLoginProvider provider, GoogleSignInAccount account) throws GoogleAuthException, IOException {
        return provider.fetchIdToken(account);
    }

    public static final void onAccountReady(GoogleLoginProvider provider, GoogleSignInAccount account) {
        provider.loadUserInfo(account);
    }

    public static final void deliverUserInfo(GoogleLoginProvider provider, PlatformUserInfo info) {
        provider.notifySuccess(info);
    }

    public static final void deliverError(GoogleLoginProvider provider, PlatformConfig config) {
        provider.notifyError(config);
    }

    public static final boolean isDetached(GoogleLoginProvider provider) {
        return provider.isDetached;
    }

    /**
     * Throws a NullPointerException through throwNpe when no activity is set, that is, before
     * login or after logout.
     */
    private final Context requireContext() {
        Activity currentActivity = activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }
        return (Context) currentActivity;
    }

    @Override
    public void login(Activity loginActivity, PlatformListener<PlatformUserInfo> listener) {
        Intrinsics.checkNotNullParameter(loginActivity, StringDecoder.decode(""));
        Intrinsics.checkNotNullParameter(listener, StringDecoder.decode(""));
        callback = listener;
        activity = loginActivity;
        isDetached = false;
    }

    @Override
    public void logout() {
        activity = (Activity) null;
        callback = (PlatformListener) null;
        isDetached = true;
        Disposable disposable = signInDisposable;
        if (disposable != null) {
            disposable.dispose();
        }
        // Nulled so a later logout does not dispose the same subscription again.
        signInDisposable = null;
    }

    public LoginPlatform getPlatform() {
        return LoginPlatform.GOOGLE;
    }

    /**
     * Launches the Google sign-in intent for a result with RC_SIGN_IN. The host activity must
     * forward that result to onActivityResult, and this throws if login has not set an activity.
     */
    @Override
    public void release() {
        Logger.debug(LOG_TAG, StringDecoder.decode(""));
        Intent intent = getGoogleSignInClient().getSignInIntent();
        Intrinsics.checkNotNullExpressionValue(intent, StringDecoder.decode(""));
        Activity currentActivity = activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }
        currentActivity.startActivityForResult(intent, RC_SIGN_IN);
    }

    @Override
    public void reset() {
        Logger.debug(LOG_TAG, StringDecoder.decode(""));
        getFirebaseAuth().signOut();
        Task<Void> task = getGoogleSignInClient().signOut();
        Activity currentActivity = activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }
        task.addOnCompleteListener(currentActivity, SignOutCallback.INSTANCE);
        PlatformListener<PlatformUserInfo> listener = callback;
        if (listener != null) {
            listener.onPlatformToggled(getPlatform(), true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Logger.debug(LOG_TAG, StringDecoder.decode("") + requestCode);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                Logger.debug(LOG_TAG, StringDecoder.decode(""));
                // getResult throws ApiException when sign-in failed; otherwise it returns the
                // signed-in account.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account == null) {
                    Intrinsics.throwNpe();
                }
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                e.printStackTrace();
                // A user cancel goes to notifyCancelled; any other status becomes an error config
                // carrying the status code and the exception message.
                if (e.getStatusCode() != GoogleSignInStatusCodes.SIGN_IN_CANCELLED) {
                    Logger.warn(LOG_TAG, StringDecoder.decode(""));
                    PlatformConfig config = new PlatformConfig(StringDecoder.decode(""), e.getStatusCode());
                    config.setDisplayName(e.getMessage());
                    notifyError(config);
                } else {
                    notifyCancelled();
                }
            }
        }
    }

    private final void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        Logger.debug(LOG_TAG, StringDecoder.decode("") + account.getId());
        // The credential is built from the account's ID token alone, with no access token.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        Task<AuthResult> task = getFirebaseAuth().signInWithCredential(credential);
        Activity currentActivity = activity;
        if (currentActivity == null) {
            Intrinsics.throwNpe();
        }
        task.addOnCompleteListener(currentActivity, new OnCompleteListener<AuthResult>() {
            @Override
            public final void onComplete(Task<AuthResult> result) {
                Intrinsics.checkNotNullParameter(result, StringDecoder.decode(""));
                // If logout ran while Firebase was working, the result is dropped and no callback
                // fires.
                if (isDetached(GoogleLoginProvider.this)) {
                    return;
                }
                if (result.isSuccessful()) {
                    Logger.debug(StringDecoder.decode(""), StringDecoder.decode(""));
                    onAccountReady(GoogleLoginProvider.this, account);
                } else {
                    Logger.warn(StringDecoder.decode(""), StringDecoder.decode(""));
                    deliverError(GoogleLoginProvider.this, new PlatformConfig(StringDecoder.decode(""), 0, 2, null));
                }
            }
        });
    }

    private final void loadUserInfo(GoogleSignInAccount account) {
        Logger.debug(LOG_TAG, StringDecoder.decode(""));
        // The subscription is kept in signInDisposable. Any exception thrown inside subscribe,
        // including a failed token fetch, reaches the error consumer as onError.
        signInDisposable = Observable.create(new ObservableOnSubscribe() {
            @Override
            public final void subscribe(ObservableEmitter emitter) throws GoogleAuthException, IOException {
                Intrinsics.checkNotNullParameter(emitter, StringDecoder.decode(""));
                String idToken = requestIdToken(GoogleLoginProvider.this, account);
                PlatformUserInfo info = new PlatformUserInfo(account);
                info.setTrdToken(idToken);
                // A tracking event is sent only when the account has a non-empty email.
                if (!TextUtils.isEmpty(account.getEmail())) {
                    EventTracker.trackEventWithOptionalLabelDefault(EventTracker.INSTANCE, null, LoginPlatform.GOOGLE.getPlatformName(), account.getEmail(), 1, null);
                }
                emitter.onNext(info);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) {
                handleResult((PlatformUserInfo) o);
            }

            public final void handleResult(PlatformUserInfo info) {
                // Success is reported only when the built info has credentials; otherwise the
                // caller gets a generic error.
                if (info != null && info.hasCredentials()) {
                    deliverUserInfo(GoogleLoginProvider.this, info);
                } else {
                    deliverError(GoogleLoginProvider.this, new PlatformConfig(StringDecoder.decode(""), 0, 2, null));
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) {
                handleError((Throwable) o);
            }

            public final void handleError(Throwable e) {
                e.printStackTrace();
                deliverError(GoogleLoginProvider.this, new PlatformConfig(StringDecoder.decode(""), 0, 2, null));
            }
        });
    }

    private final String fetchIdToken(GoogleSignInAccount account) throws GoogleAuthException, IOException {
        // GoogleAuthUtil.getToken is a blocking call, which is why loadUserInfo runs it off the
        // main thread.
        String token = GoogleAuthUtil.getToken(requireContext(), account.getAccount(), requireContext().getString(R.string.ke));
        Intrinsics.checkNotNullExpressionValue(token, StringDecoder.decode(""));
        return token;
    }

    private final void notifySuccess(PlatformUserInfo info) {
        Logger.debug(LOG_TAG, StringDecoder.decode("") + info.getUserNickName());
        // After logout the callback is null, so this success report and the error and cancel
        // reports below do nothing.
        PlatformListener<PlatformUserInfo> listener = callback;
        if (listener != null) {
            listener.onPlatformData(getPlatform(), info);
        }
    }

    private final void notifyError(PlatformConfig config) {
        Logger.debug(LOG_TAG, StringDecoder.decode(""));
        PlatformListener<PlatformUserInfo> listener = callback;
        if (listener != null) {
            listener.onPlatformParams(getPlatform(), config);
        }
    }

    private final void notifyCancelled() {
        Logger.debug(LOG_TAG, StringDecoder.decode(""));
        PlatformListener<PlatformUserInfo> listener = callback;
        if (listener != null) {
            // A cancelled sign-in is reported through onPlatformSelected, not as an error.
            listener.onPlatformSelected(getPlatform());
        }
    }

    /**
     * The first call runs SignInClientFactory and so needs an activity; later calls return the
     * same client.
     */
    private final GoogleSignInClient getGoogleSignInClient() {
        Lazy lazy = googleSignInClient;
        KProperty property = $$delegatedProperties[1];
        return (GoogleSignInClient) lazy.getValue();
    }

    private final FirebaseAuth getFirebaseAuth() {
        Lazy lazy = firebaseAuth;
        KProperty property = $$delegatedProperties[0];
        return (FirebaseAuth) lazy.getValue();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    static {
        Companion = new Companion(null);
    }
}
