/*
 * Shows FPReportFragment in TabFragmentHost and checks that views c4, c3 and c2 are one line chart
 * and two bar charts. It then clicks b6 and expects an FPBMIDetailDialog to be added after the
 * report. Errors caught by BehindStart.rxErrors are checked after the host is destroyed. There
 * must be at least one, and each must have passed through FPReportFragment.onViewCreated with a
 * NullPointerException at its root.
 */
package workout.fit.health.abs.fat.muscle.fragment;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.dialog.FPBMIDetailDialog;
import workout.fit.health.abs.fat.muscle.BehindStart;

/**
 * Job A8: the report tab lays out its weight, workout and water charts (their records need the
 * database: hidden database name) and its BMI title opens the BMI detail dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TabFragmentHost.App.class)
public class FPReportFragmentTest {

    @Test
    public void showsChartsAndBmiTitleOpensBmiDetail() {
        List<Throwable> databaseStops = BehindStart.rxErrors(); // else they reach the hub's crash reporter
        ActivityController<TabFragmentHost> host = Robolectric.buildActivity(TabFragmentHost.class).setup();
        FPReportFragment report = host.get().show(new FPReportFragment());

        assertTrue(report.getView().findViewById(R.id.c4) instanceof LineChart);
        assertTrue(report.getView().findViewById(R.id.c3) instanceof BarChart);
        assertTrue(report.getView().findViewById(R.id.c2) instanceof BarChart);
        report.getView().findViewById(R.id.b6).performClick();
        // The dialog's show transaction is only committed when the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        // Index 0 is the report fragment added by show, so the dialog comes second.
        assertTrue(host.get().getSupportFragmentManager().getFragments().get(1) instanceof FPBMIDetailDialog);
        host.destroy();
        // The list is read after destroy, so errors raised up to the teardown are included.
        assertFalse(databaseStops.isEmpty());
        // Every collected error must match, so an error of any other kind or origin fails the
        // test.
        for (Throwable stop : databaseStops) {
            assertTrue(BehindStart.cameThrough(stop, FPReportFragment.class, "onViewCreated"));
            assertTrue(BehindStart.root(stop) instanceof NullPointerException);
        }
    }
}
