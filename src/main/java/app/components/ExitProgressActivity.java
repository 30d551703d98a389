/*
 * Shows a timed screen when the user exits. onCreate reads the delay and an optional fragment from
 * the splash manager, adds the fragment, and asks the manager to show its ad. Each onResume starts
 * a 100 ms interval bounded by remainingMillis; every tick recomputes remainingMillis, and
 * completion finishes the activity, while onPause disposes the running timer. The back key is
 * honoured only once postObserver reports stale, and onDestroy detaches the manager's callbacks
 * when it reports ready.
 */
package app.components;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.gardavio.android.armada.impl.PostPgObserver;

import app.core.AppHolder;
import app.core.AbstractSplashLoader;
import app.core.CloseCallback;
import app.core.IntentHandlingActivity;
import app.core.R;
import app.core.StringDecoder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExitProgressActivity extends IntentHandlingActivity {
    private Disposable timerSubscription;
    private long totalMillis;
    private long remainingMillis;
    private PostPgObserver postObserver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except 26 exactly.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        this.setContentView(R.layout.wkbase_activity_exit_progress);
        this.totalMillis = AppHolder.services.getSplashComponent().getSplashManager().getDelayMillis();
        // The countdown starts from the full delay, and later resumes use whatever remained at the
        // last pause.
        this.remainingMillis = this.totalMillis;
        Fragment fragment = AppHolder.services.getSplashComponent().getSplashManager().getExitFragment2();
        if (fragment != null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }

        AppHolder.services.getSplashComponent().getSplashManager().showAd();
        this.postObserver = new PostPgObserver(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks and pending loaders are cleared only when the manager reports ready.
        if (AppHolder.services.getSplashComponent().getSplashManager().isReady()) {
            AppHolder.services.getSplashComponent().getSplashManager().setCloseCallback(null);
            AppHolder.services.getSplashComponent().getSplashManager().setFailureListener(null);
            AppHolder.services.getSplashComponent().getSplashManager().cancelPendingLoaders();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        this.startCountdown();
    }

    private final void startCountdown() {
        // interval emits 0, 1, 2 … every 100 ms on RxJava's computation scheduler, and take cuts
        // the stream after remainingMillis, then completes: a 3000 ms delay yields about 30 ticks
        // before the finish action runs. There is no observeOn, so the tick and completion
        // callbacks run on that scheduler's thread.
        this.timerSubscription = Observable.interval(100L, TimeUnit.MILLISECONDS).take(this.remainingMillis, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).subscribe(new Consumer() {
            public final void onTick(Long it) {
                // Tick index times 100 is subtracted from the full delay, not from the previous
                // remainder: with a 3000 ms total, tick 9 gives 3000 - 900 = 2100.
                ExitProgressActivity.this.remainingMillis = ExitProgressActivity.this.totalMillis - it.longValue() * (long)100;
            }

            @Override
            public void accept(Object value) {
                this.onTick((Long)value);
            }
        }, (Consumer)ErrorLogger.INSTANCE, new Action() {
            @Override
            public final void run() {
                ExitProgressActivity.this.finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (this.timerSubscription != null) {
            this.timerSubscription.dispose();
        }

        // Cleared so each onResume builds a fresh subscription from the current remainingMillis.
        this.timerSubscription = null;
    }

    @Override
    public void onBackPressed() {
        PostPgObserver observer = this.postObserver;
        if (observer == null) {
            // An uninitialized postObserver raises an uninitialized-property exception instead of
            // reaching the stale check.
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        // Until the observer reports stale, back presses are ignored and the screen stays up.
        if (observer.isStale()) {
            super.onBackPressed();
        }
    }

    private HashMap viewCache;

    @Override
    public View findViewCached(int id) {
        // The cache is created on first lookup; a null from findViewById is stored but reads back
        // as a miss, so a missing id is looked up again on every call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }

        return view;
    }

    public static final Launcher launcher = new Launcher((DefaultConstructorMarker)null);

    public static final class Launcher {
        public final void launch(Context context) {
          Intrinsics.checkParameterIsNotNull(context, StringDecoder.decode(""));
            Intent intent = new Intent(context, ExitProgressActivity.class);
            // NEW_TASK lets a non-activity context, such as an application context, start this
            // screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        private Launcher() {
        }

        /**
         * Only delegates to the private constructor; the marker argument is ignored.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
