package app.components;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.core.AdManager;
import app.core.CoreActivity;
import app.core.TreeLogger;
import app.core.SafeHandler;
import app.core.StringDecoder;

import java.util.HashMap;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.DropPicView;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RainActivity extends CoreActivity {
    public static final String doneKey = StringDecoder.decode("");
    private static final String textKey = StringDecoder.decode("");
    private static final String flagKey = StringDecoder.decode("");
    private static final String indexKey = StringDecoder.decode("");
    private static final String pointsKey = StringDecoder.decode("");
    public static final Launcher launcher = new Launcher((DefaultConstructorMarker) null);
    public static final String typeKey = StringDecoder.decode("");

    private int points = -1;

    private boolean canExit;
    private SafeHandler handler;
    private CompositeDisposable pendingTask;
    private boolean flag;
    private Integer mode;
    private String text = "";
    private HashMap viewCache5;


    public static final int getPoints(RainActivity activity) {
        return activity.points;
    }

    public static final void setCanExit(RainActivity activity, boolean canExit) {
        activity.canExit = canExit;
    }

    public static final Integer getMode(RainActivity activity) {
        return activity.mode;
    }

    public static final boolean getFlag(RainActivity activity) {
        return activity.flag;
    }

    public static final void finishWithResult(RainActivity activity) {
        activity.sendResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.al);
        isActivityRegistered();
    }

    private final void isActivityRegistered() {
        this.mode = getIntent().getIntExtra(indexKey, -1);
        this.points = getIntent().getIntExtra(pointsKey, -1);
        this.flag = getIntent().getBooleanExtra(flagKey, false);
        if (getIntent().hasExtra(textKey)) {
            this.text = getIntent().getStringExtra(textKey);
        }
        Integer num = this.mode;
        if (num != null && num.intValue() == 0) {
            initPushToken();
        } else {
            finish();
        }
    }

    private final void initPushToken() {
        if (this.points == -1) {
            sendResult();
        }
        DropPicView dropPicView = (DropPicView) findViewCached(R.id.raining_view);
        if (dropPicView != null) {
            dropPicView.setVisibility(View.VISIBLE);
        }
        if (this.handler == null) {
            this.handler = new SafeHandler();
        }
        TreeLogger.debug(StringDecoder.decode("") + this.points);
        SafeHandler safeHandler = this.handler;
        if (safeHandler != null) {
            safeHandler.postDelayed(new Runnable() {

                @Override
                public final void run() {
                    RainActivity.this.canExit = true;
                    TreeLogger.debug(StringDecoder.decode("") + RainActivity.this.points);
                    DropPicView dropPicView = (DropPicView) RainActivity.this.findViewCached(R.id.raining_view);
                    if (dropPicView != null) {
                        dropPicView.setVisibility(View.GONE);
                    }
                    if (RainActivity.this.flag) {
                        AdManager.INSTANCE.showBannerAdSimple(Integer.valueOf(RainActivity.this.points));
                    }
                    RainActivity.finishWithResult(RainActivity.this);
                }
            }, 800L);
        }
    }

    private final void sendResult() {
        runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                Integer currentMode = RainActivity.this.mode;
                if (currentMode != null && currentMode.intValue() == 0) {
                    RainActivity rainActivity = RainActivity.this;
                    Intent intent = new Intent();
                    intent.putExtra(StringDecoder.decode(""), RainActivity.this.points);
                    intent.putExtra(StringDecoder.decode(""), true);
                    rainActivity.setResult(Activity.RESULT_OK, intent);
                }
                RainActivity.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Integer num = this.mode;
        if (num != null && num.intValue() == 0) {
            if (this.canExit) {
                super.onBackPressed();
                return;
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CompositeDisposable compositeDisposable = this.pendingTask;
        if (compositeDisposable != null) {
            compositeDisposable.dispose();
        }
        SafeHandler safeHandler = this.handler;
        if (safeHandler != null) {
            safeHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void finish() {
        super.finish();
        SafeHandler safeHandler = this.handler;
        if (safeHandler != null) {
            safeHandler.removeCallbacksAndMessages(null);
        }
        overridePendingTransition(0, 0);
    }

    @Override
    public View findViewCached(int i) {
        if (this.viewCache5 == null) {
            this.viewCache5 = new HashMap();
        }
        View view = (View) this.viewCache5.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this.viewCache5.put(Integer.valueOf(i), view);
        }
        return view;
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public final void launch(Activity activity, Context mContext, int points, boolean z) {
            Intrinsics.checkNotNullParameter(activity, StringDecoder.decode(""));
            if (mContext != null) {
                Intent intent = new Intent(mContext, RainActivity.class);
                intent.putExtra(StringDecoder.decode(""), 0);
                intent.putExtra(StringDecoder.decode(""), points);
                intent.putExtra(StringDecoder.decode(""), z);
                activity.startActivityForResult(intent, 1003);
            }
        }
    }
}
