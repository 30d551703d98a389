/*
 * Creates the app's injection graph and wires each screen into it. Builder.build requires an
 * Application, defaults the DatabaseModule and runs initialize, which creates one builder provider
 * per screen plus a lazily created single database and repository. inject(FPApplication) gives the
 * application that database and an Android dispatcher keyed by five activity classes and six
 * fragment classes. When a screen is injected through a dispatcher, its mapped provider yields a
 * new builder, which is seeded with the screen and built into a subcomponent. That subcomponent
 * sets a presenter, a nested fragment dispatcher, or both on the screen.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import app.components.CourseDetailActivity;
import app.components.CourseListActivity;
import app.components.ExerciseActivity;
import app.components.MainActivity;
import app.components.StepsActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import workout.fit.health.abs.fat.muscle.FPApplication;
import workout.fit.health.abs.fat.muscle.db.FPDatabase;
import workout.fit.health.abs.fat.muscle.fragment.ExercisePlayFragment;
import workout.fit.health.abs.fat.muscle.fragment.FPCourseFragment;
import workout.fit.health.abs.fat.muscle.fragment.FPDailyStepsDetailFragment;
import workout.fit.health.abs.fat.muscle.fragment.FPHomeFragment;
import workout.fit.health.abs.fat.muscle.fragment.FPReportFragment;
import workout.fit.health.abs.fat.muscle.fragment.FPStepsDetailFragment;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each builder-provider field below is assigned in initialize and read by every
   * fragmentInjectors map. Its get() returns a new builder on every call, so each injected screen
   * gets its own seed and subcomponent.
   */
  private Provider<DailyStepsInjector.Builder.BuilderBase> dailyStepsDetailBuilderProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() creates the FPDatabase and later calls return that
   * same instance to the application and to helperProvider.
   */
  private Provider<FPDatabase> databaseProvider;

  private Provider<StepsDetailHolder.StepsDetailCallback.StepsDetailCallbackImpl> stepsDetailBuilderProvider;

  private Provider<CourseHolder.CourseCallback.CourseCallbackImpl> courseBuilderProvider;

  private Provider<ExercisePlayHolder.ExercisePlayCallback.ExercisePlayCallbackImpl> exercisePlayBuilderProvider;

  private Provider<ReportFragmentHolder.ReportCallback.ReportCallbackImpl> reportBuilderProvider;

  private Provider<ScreenInjector.Builder.BuilderBase> detailBuilderProvider;

  /**
   * Returns the Application passed to Builder.setApplication; DatabaseProvider receives it to
   * create the database.
   */
  private Provider<Application> applicationProvider;

  /**
   * Yields a SettingsSubcomponentBuilder, which the maps bind to CourseDetailActivity.
   */
  private Provider<CallbackContracts.Callback2.Adapter> profileBuilderProvider;

  /**
   * Yields a ProfileSubcomponentBuilder, which the maps bind to ExerciseActivity.
   */
  private Provider<FragmentInjectorHolder.FragmentInjectorFactory.FactoryBase> profileBuilderProviderHolder;

  /**
   * Holds a single ItemRepository built by DaoFactory from the module and the shared database.
   * Every StatsPresenter for the home fragment receives it.
   */
  private Provider<ItemRepository> helperProvider;

  private Provider<HomeFragmentInjector.Builder.BuilderBase> homeBuilderProvider;

  /**
   * Yields a FragmentSubcomponentBuilder, which the maps bind to StepsActivity.
   */
  private Provider<CourseCallbacks.Listener.ListenerImpl> fragmentBuilderProvider;

  /**
   * Yields a WorkoutSubcomponentBuilder, which the maps bind to MainActivity.
   */
  private Provider<ServiceInjector.Builder.BuilderBase> workoutBuilderProvider;

  /**
   * Only Builder.build calls this, after it has checked the application and filled in a default
   * module, so initialize can read both without null checks.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * This is where graph creation starts. Callers must call setApplication on the returned builder
   * before build, or build throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a fresh map on each call with eleven entries, five activity classes and six fragment
   * classes, each bound to its builder provider. For example, FPHomeFragment maps to
   * homeBuilderProvider, whose get() returns a HomeSubcomponentBuilder. Injecting a class absent
   * from this map makes the dispatcher fail.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectors() {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(11).put(MainActivity.class, (Provider) workoutBuilderProvider).put(CourseDetailActivity.class, (Provider) profileBuilderProvider).put(ExerciseActivity.class, (Provider) profileBuilderProviderHolder).put(CourseListActivity.class, (Provider) detailBuilderProvider).put(StepsActivity.class, (Provider) fragmentBuilderProvider).put(FPHomeFragment.class, (Provider) homeBuilderProvider).put(FPCourseFragment.class, (Provider) courseBuilderProvider).put(FPReportFragment.class, (Provider) reportBuilderProvider).put(ExercisePlayFragment.class, (Provider) exercisePlayBuilderProvider).put(FPStepsDetailFragment.class, (Provider) stepsDetailBuilderProvider).put(FPDailyStepsDetailFragment.class, (Provider) dailyStepsDetailBuilderProvider).build();
  }

  /**
   * Wraps the class-keyed map in a DispatchingAndroidInjector; the second, empty map adds no extra
   * bindings. A new dispatcher is created each time injectApplication runs.
   */
  private DispatchingAndroidInjector<Activity> activityInjector() {
    return DispatchingAndroidInjector_Factory.<Activity>newInstance(fragmentInjectors(), Collections.emptyMap());
  }

  /**
   * Assigns all fields once, from the constructor. The eleven builder providers come first, then
   * the application, database and repository providers in the order their dependencies require.
   */
  private void initialize(final Builder builder) {
    // The builder classes have private constructors, so only these providers, declared inside the
    // component, can create them.
    this.workoutBuilderProvider = new Provider<ServiceInjector.Builder.BuilderBase>() {
      @Override
      public ServiceInjector.Builder.BuilderBase get() {
        return new WorkoutSubcomponentBuilder();
      }
    };
    this.profileBuilderProvider = new Provider<CallbackContracts.Callback2.Adapter>() {
      @Override
      public CallbackContracts.Callback2.Adapter get() {
        return new SettingsSubcomponentBuilder();
      }
    };
    this.profileBuilderProviderHolder = new Provider<FragmentInjectorHolder.FragmentInjectorFactory.FactoryBase>() {
      @Override
      public FragmentInjectorHolder.FragmentInjectorFactory.FactoryBase get() {
        return new ProfileSubcomponentBuilder();
      }
    };
    this.detailBuilderProvider = new Provider<ScreenInjector.Builder.BuilderBase>() {
      @Override
      public ScreenInjector.Builder.BuilderBase get() {
        return new DetailSubcomponentBuilder();
      }
    };
    this.fragmentBuilderProvider = new Provider<CourseCallbacks.Listener.ListenerImpl>() {
      @Override
      public CourseCallbacks.Listener.ListenerImpl get() {
        return new FragmentSubcomponentBuilder();
      }
    };
    this.homeBuilderProvider = new Provider<HomeFragmentInjector.Builder.BuilderBase>() {
      @Override
      public HomeFragmentInjector.Builder.BuilderBase get() {
        return new HomeSubcomponentBuilder();
      }
    };
    this.courseBuilderProvider = new Provider<CourseHolder.CourseCallback.CourseCallbackImpl>() {
      @Override
      public CourseHolder.CourseCallback.CourseCallbackImpl get() {
        return new CourseSubcomponentBuilder();
      }
    };
    this.reportBuilderProvider = new Provider<ReportFragmentHolder.ReportCallback.ReportCallbackImpl>() {
      @Override
      public ReportFragmentHolder.ReportCallback.ReportCallbackImpl get() {
        return new ReportSubcomponentBuilder();
      }
    };
    this.exercisePlayBuilderProvider = new Provider<ExercisePlayHolder.ExercisePlayCallback.ExercisePlayCallbackImpl>() {
      @Override
      public ExercisePlayHolder.ExercisePlayCallback.ExercisePlayCallbackImpl get() {
        return new ExercisePlaySubcomponentBuilder();
      }
    };
    this.stepsDetailBuilderProvider = new Provider<StepsDetailHolder.StepsDetailCallback.StepsDetailCallbackImpl>() {
      @Override
      public StepsDetailHolder.StepsDetailCallback.StepsDetailCallbackImpl get() {
        return new StepsDetailSubcomponentBuilder();
      }
    };
    this.dailyStepsDetailBuilderProvider = new Provider<DailyStepsInjector.Builder.BuilderBase>() {
      @Override
      public DailyStepsInjector.Builder.BuilderBase get() {
        return new DailyStepsDetailSubcomponentBuilder();
      }
    };
    // InstanceFactory wraps the application that Builder.build has already checked, so get()
    // always returns that same object.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The database is created from the module and application inside a DoubleCheck wrapper.
    // helperProvider depends on this field, so it must be set first.
    this.databaseProvider = DoubleCheck.provider(DatabaseProvider.create(builder.module, this.applicationProvider));
    // DoubleCheck makes the repository lazy and single: DaoFactory runs on the first get() only,
    // and it reuses the one database.
    this.helperProvider = DoubleCheck.provider(DaoFactory.create(builder.module, this.databaseProvider));
  }

  @Override
  public void inject(FPApplication application) {
    injectApplication(application);
  }

  /**
   * Sets the dispatcher first, then calls databaseProvider.get(). On the first call this creates
   * the database through DatabaseProvider. The method returns the same instance it received.
   */
  private FPApplication injectApplication(FPApplication instance) {
    ApplicationInjections.setActivityInjector(instance, activityInjector());
    ApplicationInjections.setDatabase(instance, this.databaseProvider.get());
    return instance;
  }

  /**
   * All subcomponent builders below follow one pattern. The map caller passes the instance to
   * seedInstance, which seeds it, and then calls build(). Calling build() without seeding fails
   * the checkRequired step.
   */
  final class DailyStepsDetailSubcomponentBuilder extends DailyStepsInjector.Builder.BuilderBase {
    /**
     * Set only through seedFragment; createSubcomponent refuses to build while it is still null.
     */
    private FPDailyStepsDetailFragment seedFragment;

    private DailyStepsDetailSubcomponentBuilder() {}

    @Override
    public void seedInstance(FPDailyStepsDetailFragment instance) {
      // The bridge cast throws ClassCastException if the map maps another class to this builder. The map
      // key and the seed type must match.
      seedFragment(instance);
    }

    /**
     * Delegates to createSubcomponent so the seed check runs; the result is returned as a raw
     * AndroidInjector.
     */
    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }

    public DailyStepsInjector.Builder createSubcomponent() {
      // checkBuilderRequirement throws IllegalStateException naming FPDailyStepsDetailFragment
      // when no fragment was seeded.
      Preconditions.checkBuilderRequirement(this.seedFragment, FPDailyStepsDetailFragment.class);
      return new DaggerAppComponent.DailyStepsDetailSubcomponentImpl(this);
    }

    public void seedFragment(FPDailyStepsDetailFragment fragment) {
      // checkNotNull throws NullPointerException at once, so a null seed fails here instead of at
      // build time.
      this.seedFragment = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * The constructor does not keep the builder, so the seeded fragment is not carried over; inject
   * works only on the fragment it is given.
   */
  final class DailyStepsDetailSubcomponentImpl implements DailyStepsInjector.Builder {
    private DailyStepsDetailSubcomponentImpl(DailyStepsDetailSubcomponentBuilder builder) {}

    @Override
    public void inject(FPDailyStepsDetailFragment fragment) {
      injectFragment(fragment);
    }

    /**
     * Each call creates a new StepHistoryPresenter and stores it on the fragment through
     * PresenterInjector, so two injected fragments never share one.
     */
    private FPDailyStepsDetailFragment injectFragment(FPDailyStepsDetailFragment instance) {
      PresenterInjector.injectPresenter(instance, new StepHistoryPresenter());
      return instance;
    }
  }

  /**
   * Follows the same seed-then-build flow as the daily steps builder, for FPStepsDetailFragment.
   */
  final class StepsDetailSubcomponentBuilder extends StepsDetailHolder.StepsDetailCallback.StepsDetailCallbackImpl {
    private FPStepsDetailFragment seedFragment;

    private StepsDetailSubcomponentBuilder() {}

    /**
     * The dispatcher passes the instance here first. The call only delegates to seedFragment,
     * which does the null check.
     */
    @Override
    public void seedInstance(FPStepsDetailFragment instance) {
      seedFragment(instance);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }

    public StepsDetailHolder.StepsDetailCallback createSubcomponent() {
      // Throws IllegalStateException when seedInstance was never called with a fragment.
      Preconditions.checkBuilderRequirement(this.seedFragment, FPStepsDetailFragment.class);
      return new DaggerAppComponent.StepsDetailSubcomponentImpl(this);
    }

    public void seedFragment(FPStepsDetailFragment fragment) {
      this.seedFragment = Preconditions.checkNotNull(fragment);
    }
  }

  final class StepsDetailSubcomponentImpl implements StepsDetailHolder.StepsDetailCallback {
    private StepsDetailSubcomponentImpl(StepsDetailSubcomponentBuilder builder) {}

    @Override
    public void inject(FPStepsDetailFragment fragment) {
      injectFragment(fragment);
    }

    private FPStepsDetailFragment injectFragment(FPStepsDetailFragment instance) {
      // Also creates a fresh StepHistoryPresenter, so the steps detail and daily steps detail
      // fragments get separate instances of the same presenter type.
      PresenterInjector.injectPresenter(instance, new StepHistoryPresenter());
      return instance;
    }
  }

  /**
   * Seed-then-build builder for ExercisePlayFragment; each get() on exercisePlayBuilderProvider
   * makes a new one per injection.
   */
  final class ExercisePlaySubcomponentBuilder extends ExercisePlayHolder.ExercisePlayCallback.ExercisePlayCallbackImpl {
    private ExercisePlayFragment seedFragment;

    private ExercisePlaySubcomponentBuilder() {}

    @Override
    public void seedInstance(ExercisePlayFragment instance) {
      seedFragment(instance);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }

    /**
     * Returns the subcomponent typed as the ExercisePlayCallback injector. build() hands it back
     * to the dispatcher, which then calls inject.
     */
    public ExercisePlayHolder.ExercisePlayCallback createSubcomponent() {
      Preconditions.checkBuilderRequirement(this.seedFragment, ExercisePlayFragment.class);
      return new DaggerAppComponent.ExercisePlaySubcomponentImpl(this);
    }

    public void seedFragment(ExercisePlayFragment fragment) {
      this.seedFragment = Preconditions.checkNotNull(fragment);
    }
  }

  final class ExercisePlaySubcomponentImpl implements ExercisePlayHolder.ExercisePlayCallback {
    private ExercisePlaySubcomponentImpl(ExercisePlaySubcomponentBuilder builder) {}

    @Override
    public void inject(ExercisePlayFragment fragment) {
      injectFragment(fragment);
    }

    private ExercisePlayFragment injectFragment(ExercisePlayFragment instance) {
      // Creates a new WorkoutVoicePresenter for each injected ExercisePlayFragment and sets it
      // through PresenterInjector.
      PresenterInjector.injectPresenter(instance, new WorkoutVoicePresenter());
      return instance;
    }
  }

  /**
   * Builder for FPReportFragment; the seed is still required even though injection sets nothing.
   */
  final class ReportSubcomponentBuilder extends ReportFragmentHolder.ReportCallback.ReportCallbackImpl {
    private FPReportFragment seedFragment;

    private ReportSubcomponentBuilder() {}

    @Override
    public void seedInstance(FPReportFragment instance) {
      seedFragment(instance);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }

    /**
     * Checks the report fragment seed before creating the subcomponent; a missing seed throws
     * IllegalStateException.
     */
    public ReportFragmentHolder.ReportCallback createSubcomponent() {
      Preconditions.checkBuilderRequirement(this.seedFragment, FPReportFragment.class);
      return new DaggerAppComponent.ReportSubcomponentImpl(this);
    }

    public void seedFragment(FPReportFragment fragment) {
      this.seedFragment = Preconditions.checkNotNull(fragment);
    }
  }

  final class ReportSubcomponentImpl implements ReportFragmentHolder.ReportCallback {
    private ReportSubcomponentImpl(ReportSubcomponentBuilder builder) {}

    /**
     * Injection is a no-op here: the report fragment receives no presenter or other value from
     * this component.
     */
    @Override
    public void inject(FPReportFragment fragment) {}
  }

  /**
   * Seed-then-build builder for FPCourseFragment.
   */
  final class CourseSubcomponentBuilder extends CourseHolder.CourseCallback.CourseCallbackImpl {
    private FPCourseFragment seedFragment;

    private CourseSubcomponentBuilder() {}

    @Override
    public void seedInstance(FPCourseFragment instance) {
      seedFragment(instance);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }

    /**
     * Validates the FPCourseFragment seed, then returns a subcomponent that creates one presenter
     * per inject call.
     */
    public CourseHolder.CourseCallback createSubcomponent() {
      Preconditions.checkBuilderRequirement(this.seedFragment, FPCourseFragment.class);
      return new DaggerAppComponent.CourseSubcomponentImpl(this);
    }

    public void seedFragment(FPCourseFragment fragment) {
      this.seedFragment = Preconditions.checkNotNull(fragment);
    }
  }

  final class CourseSubcomponentImpl implements CourseHolder.CourseCallback {
    private CourseSubcomponentImpl(CourseSubcomponentBuilder builder) {}

    @Override
    public void inject(FPCourseFragment fragment) {
      injectFragment(fragment);
    }

    private FPCourseFragment injectFragment(FPCourseFragment instance) {
      // Creates a new CategoryPresenter for each injected FPCourseFragment.
      PresenterInjector.injectPresenter(instance, new CategoryPresenter());
      return instance;
    }
  }

  /**
   * Seed-then-build builder for FPHomeFragment. This is the only fragment whose presenter needs a
   * component-level dependency.
   */
  final class HomeSubcomponentBuilder extends HomeFragmentInjector.Builder.BuilderBase {
    private FPHomeFragment seedFragment;

    private HomeSubcomponentBuilder() {}

    @Override
    public void seedInstance(FPHomeFragment instance) {
      seedFragment(instance);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }

    /**
     * Validates the FPHomeFragment seed; the returned subcomponent reaches the outer component's
     * repository provider.
     */
    public HomeFragmentInjector.Builder createSubcomponent() {
      Preconditions.checkBuilderRequirement(this.seedFragment, FPHomeFragment.class);
      return new DaggerAppComponent.HomeSubcomponentImpl(this);
    }

    /**
     * Null is rejected here, and a second call replaces the earlier seed.
     */
    public void seedFragment(FPHomeFragment fragment) {
      this.seedFragment = Preconditions.checkNotNull(fragment);
    }
  }

  final class HomeSubcomponentImpl implements HomeFragmentInjector.Builder {
    private HomeSubcomponentImpl(HomeSubcomponentBuilder builder) {}

    @Override
    public void inject(FPHomeFragment fragment) {
      injectFragment(fragment);
    }

    private FPHomeFragment injectFragment(FPHomeFragment instance) {
      // Builds the presenter through createPresenter before storing it, so the presenter already
      // holds its repository when the fragment receives it.
      PresenterInjector.injectPresenter(instance, createPresenter());
      return instance;
    }

    /**
     * StepDaoFactory.newInstance() supplies a new StatsPresenter, which injectDependencies then
     * completes.
     */
    private StatsPresenter createPresenter() {
      return injectDependencies(StepDaoFactory.newInstance());
    }

    private StatsPresenter injectDependencies(StatsPresenter instance) {
      // helperProvider is DoubleCheck-backed, so every home fragment's presenter receives the same
      // ItemRepository, created on first use.
      FieldInjector.injectDependency(instance, (ItemRepository)DaggerAppComponent.this.helperProvider.get());
      return instance;
    }
  }

  /**
   * Builder for StepsActivity; its subcomponent gives the activity a fragment dispatcher rather
   * than a presenter.
   */
  final class FragmentSubcomponentBuilder extends CourseCallbacks.Listener.ListenerImpl {
    private StepsActivity seedActivity;

    private FragmentSubcomponentBuilder() {}

    @Override
    public void seedInstance(StepsActivity instance) {
      seedActivity(instance);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }

    /**
     * Checks the StepsActivity seed, then returns the subcomponent that builds the activity's
     * fragment dispatcher.
     */
    public CourseCallbacks.Listener createSubcomponent() {
      Preconditions.checkBuilderRequirement(this.seedActivity, StepsActivity.class);
      return new DaggerAppComponent.FragmentSubcomponentImpl(this);
    }

    public void seedActivity(StepsActivity activity) {
      // Null is rejected at once, and a later call replaces the earlier activity.
      this.seedActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Holds its own copy of the eleven-entry map, built from the outer component's provider fields,
   * so fragments hosted by StepsActivity resolve to the same builders as at application level.
   */
  final class FragmentSubcomponentImpl implements CourseCallbacks.Listener {
    private FragmentSubcomponentImpl(FragmentSubcomponentBuilder builder) {}

    /**
     * A new dispatcher and a new map are built each time the activity is injected.
     */
    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(fragmentInjectors(), Collections.emptyMap());
    }

    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectors() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(11).put(MainActivity.class, (Provider)DaggerAppComponent.this.workoutBuilderProvider).put(CourseDetailActivity.class, (Provider)DaggerAppComponent.this.profileBuilderProvider).put(ExerciseActivity.class, (Provider)DaggerAppComponent.this.profileBuilderProviderHolder).put(CourseListActivity.class, (Provider)DaggerAppComponent.this.detailBuilderProvider).put(StepsActivity.class, (Provider)DaggerAppComponent.this.fragmentBuilderProvider).put(FPHomeFragment.class, (Provider)DaggerAppComponent.this.homeBuilderProvider).put(FPCourseFragment.class, (Provider)DaggerAppComponent.this.courseBuilderProvider).put(FPReportFragment.class, (Provider)DaggerAppComponent.this.reportBuilderProvider).put(ExercisePlayFragment.class, (Provider)DaggerAppComponent.this.exercisePlayBuilderProvider).put(FPStepsDetailFragment.class, (Provider)DaggerAppComponent.this.stepsDetailBuilderProvider).put(FPDailyStepsDetailFragment.class, (Provider)DaggerAppComponent.this.dailyStepsDetailBuilderProvider).build();
    }

    @Override
    public void inject(StepsActivity activity) {
      injectActivity(activity);
    }

    private StepsActivity injectActivity(StepsActivity instance) {
      // Writes the dispatcher into StepsActivity.fragmentInjector, so fragments injected through
      // that field use this activity-level map.
      ReportFragmentInjections.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }
  }

  /**
   * Builder for CourseListActivity.
   */
  final class DetailSubcomponentBuilder extends ScreenInjector.Builder.BuilderBase {
    private CourseListActivity seedActivity;

    private DetailSubcomponentBuilder() {}

    @Override
    public void seedInstance(CourseListActivity instance) {
      seedActivity(instance);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }

    /**
     * Validates the CourseListActivity seed; the subcomponent it returns only sets a presenter.
     */
    public ScreenInjector.Builder createSubcomponent() {
      Preconditions.checkBuilderRequirement(this.seedActivity, CourseListActivity.class);
      return new DaggerAppComponent.DetailSubcomponentImpl(this);
    }

    public void seedActivity(CourseListActivity activity) {
      this.seedActivity = Preconditions.checkNotNull(activity);
    }
  }

  final class DetailSubcomponentImpl implements ScreenInjector.Builder {
    private DetailSubcomponentImpl(DetailSubcomponentBuilder builder) {}

    @Override
    public void inject(CourseListActivity activity) {
      injectActivity(activity);
    }

    private CourseListActivity injectActivity(CourseListActivity instance) {
      // Stores a new CourseListPresenter on the activity through ValueSetter.setHolderValue.
      ValueSetter.setHolderValue(instance, new CourseListPresenter());
      return instance;
    }
  }

  /**
   * Builder for ExerciseActivity, whose subcomponent supplies a fragment dispatcher.
   */
  final class ProfileSubcomponentBuilder extends FragmentInjectorHolder.FragmentInjectorFactory.FactoryBase {
    private ExerciseActivity seedActivity;

    private ProfileSubcomponentBuilder() {}

    @Override
    public void seedInstance(ExerciseActivity instance) {
      seedActivity(instance);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }

    /**
     * Validates the ExerciseActivity seed before creating the subcomponent that builds the
     * activity's fragment dispatcher.
     */
    public FragmentInjectorHolder.FragmentInjectorFactory createSubcomponent() {
      Preconditions.checkBuilderRequirement(this.seedActivity, ExerciseActivity.class);
      return new DaggerAppComponent.ProfileSubcomponentImpl(this);
    }

    public void seedActivity(ExerciseActivity activity) {
      this.seedActivity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Like the StepsActivity subcomponent, it builds a private copy of the map for its activity's
   * fragments.
   */
  final class ProfileSubcomponentImpl implements FragmentInjectorHolder.FragmentInjectorFactory {
    private ProfileSubcomponentImpl(ProfileSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(fragmentInjectors(), Collections.emptyMap());
    }

    /**
     * This is another copy of the eleven-entry map. It must stay in step with the outer
     * fragmentInjectors whenever a screen is added.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectors() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(11).put(MainActivity.class, (Provider)DaggerAppComponent.this.workoutBuilderProvider).put(CourseDetailActivity.class, (Provider)DaggerAppComponent.this.profileBuilderProvider).put(ExerciseActivity.class, (Provider)DaggerAppComponent.this.profileBuilderProviderHolder).put(CourseListActivity.class, (Provider)DaggerAppComponent.this.detailBuilderProvider).put(StepsActivity.class, (Provider)DaggerAppComponent.this.fragmentBuilderProvider).put(FPHomeFragment.class, (Provider)DaggerAppComponent.this.homeBuilderProvider).put(FPCourseFragment.class, (Provider)DaggerAppComponent.this.courseBuilderProvider).put(FPReportFragment.class, (Provider)DaggerAppComponent.this.reportBuilderProvider).put(ExercisePlayFragment.class, (Provider)DaggerAppComponent.this.exercisePlayBuilderProvider).put(FPStepsDetailFragment.class, (Provider)DaggerAppComponent.this.stepsDetailBuilderProvider).put(FPDailyStepsDetailFragment.class, (Provider)DaggerAppComponent.this.dailyStepsDetailBuilderProvider).build();
    }

    @Override
    public void inject(ExerciseActivity activity) {
      injectActivity(activity);
    }

    private ExerciseActivity injectActivity(ExerciseActivity instance) {
      // FragmentInjections writes the dispatcher into ExerciseActivity.fragmentInjector.
      FragmentInjections.setFragmentInjector(instance, fragmentInjector());
      return instance;
    }
  }

  /**
   * Builder for CourseDetailActivity; its subcomponent sets both a presenter and a fragment
   * dispatcher.
   */
  final class SettingsSubcomponentBuilder extends CallbackContracts.Callback2.Adapter {
    private CourseDetailActivity seedActivity;

    private SettingsSubcomponentBuilder() {}

    @Override
    public void seedInstance(CourseDetailActivity instance) {
      seedActivity(instance);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }

    /**
     * Validates the CourseDetailActivity seed; the returned subcomponent reuses the outer
     * component's map.
     */
    public CallbackContracts.Callback2 createSubcomponent() {
      Preconditions.checkBuilderRequirement(this.seedActivity, CourseDetailActivity.class);
      return new DaggerAppComponent.SettingsSubcomponentImpl(this);
    }

    public void seedActivity(CourseDetailActivity activity) {
      this.seedActivity = Preconditions.checkNotNull(activity);
    }
  }

  final class SettingsSubcomponentImpl implements CallbackContracts.Callback2 {
    private SettingsSubcomponentImpl(SettingsSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      // Reuses the outer component's fragmentInjectors() instead of a local copy; the entries are
      // the same eleven bindings.
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(DaggerAppComponent.this.fragmentInjectors(), Collections.emptyMap());
    }

    @Override
    public void inject(CourseDetailActivity activity) {
      injectActivity(activity);
    }

    private CourseDetailActivity injectActivity(CourseDetailActivity instance) {
      // Sets the presenter first, then the fragment dispatcher; both are new objects on each
      // injection of the activity.
      ValueSetter.setHolderValue(instance, new TaskListPresenter());
      ScreenFragmentBinder.bindFragment(instance, fragmentInjector());
      return instance;
    }
  }

  /**
   * Builder for MainActivity.
   */
  final class WorkoutSubcomponentBuilder extends ServiceInjector.Builder.BuilderBase {
    private MainActivity seedActivity;

    private WorkoutSubcomponentBuilder() {}

    @Override
    public void seedInstance(MainActivity instance) {
      seedActivity(instance);
    }

    @Override
    public AndroidInjector build() {
      return createSubcomponent();
    }

    /**
     * Checks the MainActivity seed, then creates the subcomponent that binds the tab fragment
     * dispatcher.
     */
    public ServiceInjector.Builder createSubcomponent() {
      Preconditions.checkBuilderRequirement(this.seedActivity, MainActivity.class);
      return new DaggerAppComponent.WorkoutSubcomponentImpl(this);
    }

    public void seedActivity(MainActivity activity) {
      this.seedActivity = Preconditions.checkNotNull(activity);
    }
  }

  final class WorkoutSubcomponentImpl implements ServiceInjector.Builder {
    private WorkoutSubcomponentImpl(WorkoutSubcomponentBuilder builder) {}

    private DispatchingAndroidInjector<Fragment> fragmentInjector() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(fragmentInjectors(), Collections.emptyMap());
    }

    /**
     * Holds the same eleven bindings as the outer map, rebuilt on each call, so fragments inside
     * MainActivity use the component's builder providers.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> fragmentInjectors() {
      return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(11).put(MainActivity.class, (Provider)DaggerAppComponent.this.workoutBuilderProvider).put(CourseDetailActivity.class, (Provider)DaggerAppComponent.this.profileBuilderProvider).put(ExerciseActivity.class, (Provider)DaggerAppComponent.this.profileBuilderProviderHolder).put(CourseListActivity.class, (Provider)DaggerAppComponent.this.detailBuilderProvider).put(StepsActivity.class, (Provider)DaggerAppComponent.this.fragmentBuilderProvider).put(FPHomeFragment.class, (Provider)DaggerAppComponent.this.homeBuilderProvider).put(FPCourseFragment.class, (Provider)DaggerAppComponent.this.courseBuilderProvider).put(FPReportFragment.class, (Provider)DaggerAppComponent.this.reportBuilderProvider).put(ExercisePlayFragment.class, (Provider)DaggerAppComponent.this.exercisePlayBuilderProvider).put(FPStepsDetailFragment.class, (Provider)DaggerAppComponent.this.stepsDetailBuilderProvider).put(FPDailyStepsDetailFragment.class, (Provider)DaggerAppComponent.this.dailyStepsDetailBuilderProvider).build();
    }

    @Override
    public void inject(MainActivity activity) {
      injectActivity(activity);
    }

    private MainActivity injectActivity(MainActivity instance) {
      // MainActivity gets only a fragment dispatcher, passed through
      // TabFragmentBinder.bindFragment.
      TabFragmentBinder.bindFragment(instance, fragmentInjector());
      return instance;
    }
  }

  /**
   * Collects the Application and an optional DatabaseModule; build validates them and creates the
   * component.
   */
  static final class Builder implements AppComponent.Builder {
    private Application application;

    /**
     * No setter for this field exists in the builder, so build fills it with a new DatabaseModule.
     */
    private DatabaseModule module;

    private Builder() {}

    @Override
    public AppComponent.Builder setApplication(Application application) {
      return setApplicationInternal(application);
    }

    @Override
    public AppComponent build() {
      // Defaulting here means a missing module never fails the build; only the application is
      // required.
      if (this.module == null) {
        this.module = new DatabaseModule();
      }
      // Throws IllegalStateException naming Application when setApplication was not called. The
      // module default is applied before this check.
      Preconditions.checkBuilderRequirement(this.application, Application.class);
      return new DaggerAppComponent(this);
    }

    /**
     * Rejects null at once via checkNotNull and returns this for chaining; calling it again
     * replaces the earlier application.
     */
    public Builder setApplicationInternal(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
