/*
 * Pager adapter that shows one ad view per ConfigData item, each inside a new FrameLayout that is
 * itself the page object. instantiateItem fills a page when the item's target size is positive.
 * setPrimaryItem fills the page that becomes current if it is still empty and untagged, and tags
 * it with its position. destroyItem destroys a contained ad view before removing the page.
 * setItems swaps the list, clears the remembered position and asks for all pages to be rebuilt.
 */
package app.core;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.cms.ads.view.ad.AdView;
import com.das.ads.factory.AdViewFactory;

import java.util.List;

public class AdPagerAdapter extends PagerAdapter {
    private AdViewFactory adFactory;
    /**
     * Last position handled by setPrimaryItem. The value -1 means none, so the first call after
     * setItems never matches it.
     */
    private int currentPosition = -1;
    private List<ConfigData> items;

    public AdPagerAdapter(AdViewFactory factory) {
        adFactory = factory;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof FrameLayout) {
            View child = ((FrameLayout) object).getChildAt(0);
            if (child instanceof AdView) {
                ((AdView) child).destroy();
            }
        }
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as gone after notifyDataSetChanged, so
        // setItems causes all pages to be recreated.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout layout = new FrameLayout(container.getContext());
        // The frame is added and returned even when no ad view goes into it, so the pager gets a
        // page for every position.
        container.addView(layout);
        if (adFactory != null && items != null && !items.isEmpty()) {
            try {
                // Wraps the position onto the list: position 7 with 3 items reads item 1.
                int actualPosition = position % getCount();
                ConfigData config = items.get(actualPosition);
                if (config != null && config.target != null && config.target.size > 0) {
                    AdView adView = adFactory.createAdView(config);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.gravity = android.view.Gravity.CENTER;
                    layout.addView(adView, params);
                }
            } catch (Exception ex) {
                Logger5.logException(ex);
            }
        }
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the FrameLayouts returned by instantiateItem, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        if (items != null && !items.isEmpty() && adFactory != null && object instanceof FrameLayout) {
            // Repeated calls for the same position return here without touching the page.
            if (currentPosition == position) return;
            try {
                currentPosition = position;
                FrameLayout layout = (FrameLayout) object;
                // A frame that already holds an ad or carries a tag is left alone, so
                // setPrimaryItem adds no second ad to it.
                if (layout.getChildCount() > 0 || layout.getTag() != null) return;

                if (position <= items.size()) {
                    // The tag is set before the ad is created, so if creation throws, the frame
                    // stays tagged and is not retried.
                    layout.setTag(position);
                    ConfigData config = items.get(position);
                    AdView adView = adFactory.createAdView(config);
                    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.WRAP_CONTENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT
                    );
                    params.gravity = android.view.Gravity.CENTER;
                    layout.addView(adView, params);
                }
            } catch (Exception ex) {
                Logger5.logException(ex);
            }
        }
    }

    public void setItems(List<ConfigData> configs) {
        this.items = configs;
        currentPosition = -1;
        notifyDataSetChanged();
    }
}
