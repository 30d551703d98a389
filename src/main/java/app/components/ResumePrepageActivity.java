/*
 * Shows a timed screen while the app resumes. onCreate reads the delay from the resume material
 * and an optional fragment from the MainBridge service, and adds that fragment. Each onResume
 * starts a 100 ms interval bounded by remainingMillis and observed on the main thread; ticks
 * update remainingMillis and report elapsed time about once a second to an optional tick listener,
 * and completion finishes the activity. onPause disposes the timer so the next resume starts a new
 * one.
 */
package app.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import app.core.AppHolder;
import app.core.MainBridge;
import app.core.IntentHandlingActivity;
import app.core.R;
import app.core.SplashComponent;
import app.core.StringDecoder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResumePrepageActivity extends IntentHandlingActivity {
    private long totalMillis;
    private long remainingMillis;
    private Disposable timerSubscription;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wkbase_activity_resume_prepage);
        // The countdown starts from the full delay, and later resumes use whatever remained at the
        // last pause.
        this.totalMillis = AppHolder.services.getSplashComponent().getResumeMaterial().getDelayMillis();
        this.remainingMillis = this.totalMillis;
        SplashComponent splashComponent = AppHolder.services.getSplashComponent();
        // The splash component is cast to MainBridge, so a component of any other type throws
        // ClassCastException here.
        Fragment fragment = ((MainBridge) splashComponent).getService().getFragment();
        if (fragment != null) {
            this.getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragment).commit();
        }

    }

    @Override public void onResume() {
        super.onResume();
        this.startCountdown();
    }

    private final void startCountdown() {
        // observeOn hands each tick and the completion to the main thread, so the tick listener
        // and finish run on the UI thread; take still bounds the stream to remainingMillis.
        this.timerSubscription = Observable.interval(100L, TimeUnit.MILLISECONDS).take(this.remainingMillis, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            public final void onTick(Long it) {
                // With a 4000 ms total, tick 12 gives 4000 - 1200 = 2800.
                ResumePrepageActivity.this.remainingMillis = ResumePrepageActivity.this.totalMillis - it.longValue() * (long)100;

                // The listener is fetched again on every tick; when it is null, the tick only
                // updates remainingMillis.
                if(AppHolder.services.getSplashComponent().getResumeMaterial().getTickListener() != null) {

                    // Only every tenth tick is forwarded, as elapsed milliseconds: ticks 0, 10 and
                    // 20 report 0, 1000 and 2000.
                    if ((it.longValue() % (long) 10) == 0){
                        AppHolder.services.getSplashComponent().getResumeMaterial().getTickListener().onTick(it.longValue()*100);
                    }

                }

            }

            @Override
            public void accept(Object value) {
                this.onTick((Long)value);
            }
        }, (Consumer)ErrorLogger.INSTANCE, new Action() {
            @Override
            public final void run() {
                ResumePrepageActivity.this.finish();
            }
        });
    }

    @Override public void onPause() {
        super.onPause();
        if (this.timerSubscription != null) {
            Disposable subscription = this.timerSubscription;
            if (subscription == null) {
                Intrinsics.throwNpe();
            }

            subscription.dispose();
            // Cleared so the next onResume builds a fresh subscription.
            this.timerSubscription = null;
        }
    }

    private HashMap viewCache;
    @Override
    public View findViewCached(int id) {
        // The cache is created on first lookup; a stored null reads back as a miss, so a missing
        // id is looked up again on every call.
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
            Intent intent = new Intent(context, ResumePrepageActivity.class);
            // NEW_TASK lets a non-activity context start this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
