package workout.fit.health.abs.fat.muscle.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * pager of the course banners on the courses tab
 */

public class FPBannerViewPager extends ViewPager {

    public FPBannerViewPager(Context context) {
        super(context);
    }

    public FPBannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
