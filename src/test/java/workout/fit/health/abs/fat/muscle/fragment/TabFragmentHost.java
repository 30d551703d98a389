package workout.fit.health.abs.fat.muscle.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import app.components.MainActivity;
import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;
import workout.fit.health.abs.fat.muscle.BehindStart;
import workout.fit.health.abs.fat.muscle.FPApplication;
import workout.fit.health.abs.fat.muscle.R;

/**
 * Hosts one tab fragment with the fragment injector that the app's component gives MainActivity
 * (MainActivity itself stops before it adds its tabs, see MainActivityTest).
 */
public class TabFragmentHost extends AppCompatActivity implements HasSupportFragmentInjector {

    /** FPApplication's hub and component steps (initCallbacks, initComponent): the component sets the activity injector, then stops at the hidden database name. */
    public static class App extends FPApplication {
        @Override
        public void onCreate() {
            BehindStart.start(this);
        }
    }

    private final MainActivity main = new MainActivity();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        ((FPApplication) getApplication()).activityInjector().inject(main);
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.e_);
        setContentView(container);
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return main.fragmentInjector;
    }

    public <T extends Fragment> T show(T fragment) {
        getSupportFragmentManager().beginTransaction().add(R.id.e_, fragment).commitNow();
        return fragment;
    }
}
