/*
 * Starts the app process: it opens the key-value store and sets a per-process WebView data
 * directory in every process, then runs a fixed chain of initializers only in the main process.
 * The chain sets runtime flags and registers SDK callbacks and the user-key listener. It then
 * fills the injected fields through Dagger, initializes preference singletons and hands the
 * injected database to the repositories. Finally it sets up image loading and the reminder
 * receiver and schedules the step service, with each step relying on state left by earlier ones.
 */
package workout.fit.health.abs.fat.muscle;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import app.core.AppConfigProvider;
import app.core.AppHolder;
import app.core.Prefs;
import app.core.BaseApplication;
import app.core.BaseKvStore;
import app.core.CourseRepository;
import app.core.DaggerAppComponent;
import app.core.DebugLog;
import app.core.ExerciseRepository;
import dagger.android.AndroidInjector;
import app.core.HashUtil;
import app.core.HealthRepository;
import app.core.ImageConfig;
import app.core.ImageFacade;
import dagger.android.HasActivityInjector;
import app.core.JobScheduler2;
import app.core.ListenerRegistry;
import app.core.MainBridge;
import app.core.PrefsManager;
import app.core.RuntimeFlags;
import app.core.StatusListener;
import app.core.StepStorage;
import app.core.StepReminderReceiver;
import app.core.StepSettings;
import app.core.StringDecoder;
import app.core.LoginState;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

import workout.fit.health.abs.fat.muscle.db.FPDatabase;
import workout.fit.health.abs.fat.muscle.fragment.ExitProFragment;
import workout.fit.health.abs.fat.muscle.service.FPStepCoreService;

/**
 * Application 入口：初始化业务模块、第三方 SDK、步数服务与常用单例。
 */
public class FPApplication extends BaseApplication implements HasActivityInjector {

    private static final String TAG = FPApplication.class.getSimpleName();

    /**
     * Filled by the Dagger component in initComponent and null until then, so activityInjector()
     * returns null if it is asked for earlier.
     */
    @Inject
    public DispatchingAndroidInjector<Activity> activityInjector;
    /**
     * Injected in initComponent; the one instance is shared by the course, exercise and health
     * repositories in initDataManagers.
     */
    @Inject
    public FPDatabase database;

    /**
     * Lets dagger.android fetch the injector for activities; it simply delegates to the getter.
     */
    @Override
    public AndroidInjector<Activity> activityInjector() {
        return getActivityInjector();
    }

    public DispatchingAndroidInjector<Activity> getActivityInjector() {
        return this.activityInjector;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs in every process, before the process check, unlike the module initializers.
        BaseKvStore.initStore(this);
        // Called before the main-process check so that secondary processes, which skip
        // initModules, still get their own WebView directory.
        fixWebViewDataDirectory();
        String processName = HashUtil.getProcessName(this, android.os.Process.myPid());
        // If the process name cannot be resolved, the null check makes the process skip all module
        // setup.
        if (processName != null && processName.equals(getPackageName())) {
            // 主进程初始化即可
            initModules();
        }
    }

    @Override
    public String getPackagePrefix() {
        return StringDecoder.decode("");
    }

    private void initModules() {
        initSettings();
        initCallbacks();
        // Must run before initDataManagers, which reads the database field that this injection
        // fills.
        initComponent();
        initServices();
        initDataManagers();
        initImageFacade();
        initThirdParty();
        initPlaceholder();
        // Runs last, so HealthRepository already has its database when the height and weight
        // extras are read.
        startStepService();
    }

    /**
     * Fixed values that are not read from any configuration: logging and reporting are on and test
     * mode is off.
     */
    private void initSettings() {
        RuntimeFlags.setLogEnabled(true);
        RuntimeFlags.setReportEnabled(true);
        RuntimeFlags.setTestMode(false);
    }

    private void startStepService() {
        StepStorage.init(this);

        Intent intent = new Intent(this, FPStepCoreService.class);
        // The stored mode integer is widened to float and sent as the height extra, next to the
        // latest weight; the service receives both under keys produced by StringDecoder.
        float height = HealthRepository.getInstance().getStoredMode() * 1.0f;
        float weight = HealthRepository.getInstance().getLatestWeight();
        intent.putExtra(StringDecoder.decode(""), weight);
        intent.putExtra(StringDecoder.decode(""), height);
        // 启动步数采集服务
        JobScheduler2.Companion.getInstance().schedule(this, FPStepCoreService.class, intent);

        // After scheduling, any stored goal other than 8000 leads to setGoalSteps being called
        // with that value and 8000; for example, a stored 10000 gives setGoalSteps(10000, 8000). A
        // stored 8000 skips the call.
        int dailyGoal = StepSettings.getInstance().getDailyGoal();
        if (dailyGoal != 8000) {
            StepSettings.getInstance().setGoalSteps(dailyGoal, 8000);
        }
    }

    private void initCallbacks() {
        AppConfigProvider configProvider = new AppConfigProvider();
        // init runs first, and every later call in this method goes through the same
        // AppHolder.services object.
        AppHolder.services.init(this, configProvider);
        // Both consent callbacks only write an info log line under TAG.
        AppHolder.services.addCallback(new AppHolder.SdkCallback() {
            @Override
            public void onAccepted() {
                DebugLog.logInfo(TAG, StringDecoder.decode(""));
            }

            @Override
            public void onRejected() {
                DebugLog.logInfo(TAG, StringDecoder.decode(""));
            }
        });
        // The splash manager's exit listener and the MainBridge service field both get a factory
        // that creates a new ExitProFragment on each call; the cast throws ClassCastException if
        // the splash component is not a MainBridge.
        AppHolder.services.getSplashComponent().getSplashManager().setExitFragmentListener(ExitProFragment::new);
        ((MainBridge) AppHolder.services.getSplashComponent()).service = ExitProFragment::new;
        AppHolder.services.setDebugMode(false);
        // 用户标识：优先取第三方账号，其次取 SDK 提供的账号
        ListenerRegistry.setListener(new StatusListener() {
            @Override
            public String getUserKey() {
                // The login-state id wins. For example, "u1" returns "u1"; an empty login id with
                // SDK id "s9" returns "s9"; an empty login id with a null or empty SDK id returns
                // "".
                String userId = LoginState.INSTANCE.getUserId();
                if (TextUtils.isEmpty(userId)) {
                    if (AppHolder.services.getCurrentUserId() != null && !TextUtils.isEmpty(AppHolder.services.getCurrentUserId())) {
                        return AppHolder.services.getCurrentUserId();
                    } else {
                        return "";
                    }
                }
                return userId;
            }

            @Override
            public boolean isEnabled() {
                // Always reports false to the registry.
                return false;
            }
        });
    }

    private void initComponent() {
        // Builds the generated component around this application and injects both @Inject fields.
        DaggerAppComponent.builder().setApplication(this).build().inject(this);
    }

    private void initServices() {
        PrefsManager.getInstance().init(this);
        Prefs.getInstance().init(this);
    }

    private void initDataManagers() {
        // All three repositories share the same database. CourseRepository starts syncData right
        // after receiving it, so setDatabase has to come before the sync call.
        CourseRepository.getInstance().setDatabase(database);
        CourseRepository.getInstance().syncData();
        ExerciseRepository.getInstance().setDatabase(database);
        HealthRepository.getInstance().setDatabase(database);
    }

    private void initImageFacade() {
        // Only caching is set, and it is turned off; every other option keeps the builder default.
        ImageConfig config = ImageConfig.builder()
                .setCacheEnabled(false)
                .build();
        ImageFacade.init(this, config);
    }

    private void initThirdParty() {
        StepReminderReceiver.register(this);
    }

    private void fixWebViewDataDirectory() {
        // From Android P on, WebView refuses to share one data directory between processes. Below
        // P nothing is needed, and the main process keeps the default directory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String processName = HashUtil.getProcessName(this, android.os.Process.myPid());
        if (TextUtils.equals(getPackageName(), processName)) {
            return;
        }

        try {
            // The process name becomes the suffix. The call throws IllegalStateException if
            // WebView was already used in this process; that is printed and ignored, so startup
            // continues.
            WebView.setDataDirectorySuffix(processName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPlaceholder() {
    }
}
