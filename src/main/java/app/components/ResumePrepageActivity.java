package app.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import app.core.AppHolder;
import app.core.Consumer;
import app.core.Action;
import app.core.IoScheduler;
import app.core.MainBridge;
import app.core.MainScheduler;
import app.core.DefaultConstructorMarker;
import app.core.Disposable;
import app.core.IntentHandlingActivity;
import app.core.Observable3;
import app.core.Preconditions2;
import app.core.R2;
import app.core.SplashComponent;
import app.core.StringDecoder;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ResumePrepageActivity extends IntentHandlingActivity {
    private long totalMillis;
    private long remainingMillis;
    private Disposable timerSubscription;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.layout.wkbase_activity_resume_prepage);
        this.totalMillis = AppHolder.Companion.getSplashComponent().getResumeMaterial().getDurationMillis();
        this.remainingMillis = this.totalMillis;
        SplashComponent splashComponent = AppHolder.Companion.getSplashComponent();
        Fragment fragment = ((MainBridge) splashComponent).getService().createFragment();
        if (fragment != null) {
            this.getSupportFragmentManager().beginTransaction().add(R2.id.fl_container, fragment).commit();
        }

    }

    @Override public void onResume() {
        super.onResume();
        this.startCountdown();
    }

    private final void startCountdown() {
        this.timerSubscription = Observable3.interval(100L, TimeUnit.MILLISECONDS).take(this.remainingMillis, TimeUnit.MILLISECONDS).subscribeOn(IoScheduler.get()).observeOn(MainScheduler.get()).subscribe((Consumer)(new Consumer() {
            public final void onTick(Long it) {
                ResumePrepageActivity.this.remainingMillis = ResumePrepageActivity.this.totalMillis - it.longValue() * (long)100;

                if(AppHolder.Companion.getSplashComponent().getResumeMaterial().getTickListener() != null) {

                    if ((it.longValue() % (long) 10) == 0){
                        AppHolder.Companion.getSplashComponent().getResumeMaterial().getTickListener().onTick(it.longValue()*100);
                    }

                }

            }

            @Override
            public void accept(Object value) {
                this.onTick((Long)value);
            }
        }), (Consumer)ErrorLogger.INSTANCE, (app.core.Action)(new app.core.Action() {
            @Override
            public final void run() {
                ResumePrepageActivity.this.finish();
            }
        }));
    }

    @Override public void onPause() {
        super.onPause();
        if (this.timerSubscription != null) {
            Disposable subscription = this.timerSubscription;
            if (subscription == null) {
                Preconditions2.throwNpe();
            }

            subscription.dispose();
            this.timerSubscription = (Disposable)null;
        }
    }

    private HashMap viewCache;
    @Override
    public View findViewCached(int id) {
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
          Preconditions2.checkParameterIsNotNull(context, StringDecoder.decode(""));
            Intent intent = new Intent(context, ResumePrepageActivity.class);
            intent.addFlags(268435456);
            context.startActivity(intent);
        }

        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
