/*
 * Shows a banner ad inside a list row. The IndexHolder's index selects the slot, and AdManager
 * renders into the row's material view using a native layout descriptor. The outer container is
 * made visible only when the manager reports success through the listener.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorvitec.business.func.fluyt.WKBaseMaterialViewCompat;

import app.core.AdManager;
import app.core.IndexHolder;
import app.core.NativeAdViewHolder;

import workout.fit.health.abs.fat.muscle.R;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 广告视图绑定：根据广告 index 展示广告并处理回调。
 */
public class FPAdViewBinder extends ItemViewBinder {

    private static final String TAG = AdViewHolder.class.getSimpleName();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Unchecked casts: only IndexHolder items may be mapped to this binder.
        bindAd((AdViewHolder) holder, (IndexHolder) item);
    }

    protected AdViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.cy, parent, false);
        return new AdViewHolder(root);
    }

    protected void bindAd(AdViewHolder holder, IndexHolder item) {
        int adIndex = item.index;     // 当前广告位序号
        // The listener is anonymous and holds the holder, so a late result updates whatever row
        // that holder shows by then.
        AdManager.INSTANCE.showBannerAd(adIndex, holder.materialView, new NativeAdViewHolder(R.layout.db, 2.0F), new AdManager.BannerListener() {
            @Override
            public void onResult(boolean b) {
                // A false result changes nothing, so the container keeps the visibility left by
                // the layout or an earlier bind.
                if (b) {
                    holder.adView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onShown() {
            }
        });
    }


    class AdViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.a3)
        WKBaseMaterialViewCompat materialView;
        @BindView(R.id.ag)
        ViewGroup adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills materialView and adView through the matching _ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
