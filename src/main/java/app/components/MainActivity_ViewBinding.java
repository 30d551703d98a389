/*
 * Binds MainActivity's five annotated view fields to views found under a source view, and clears
 * them again on unbind.
 */
package app.components;

import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup is by id and checked against the expected class; a missing view or one of
        // another type fails here with an exception that names the field.
        target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dr, StringDecoder.decode(""), DrawerLayout.class);
        target.mNavView = Utils.findRequiredViewAsType(source, R.id.i2, StringDecoder.decode(""), NavigationView.class);
        target.mIvDrawer = Utils.findRequiredViewAsType(source, R.id.g3, StringDecoder.decode(""), ImageView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pv, StringDecoder.decode(""), ViewPager.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.lm, StringDecoder.decode(""), TabLayout.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws, since target is cleared by the first.
        if (target == null) throw new IllegalStateException(StringDecoder.decode(""));
        this.target = null;

        // Clearing the fields drops the activity's references to its views.
        target.mDrawerLayout = null;
        target.mNavView = null;
        target.mIvDrawer = null;
        target.mViewPager = null;
        target.mTabLayout = null;
    }
}
