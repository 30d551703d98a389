/*
 * Renders one day cell of a plan from a StatusSnapshot whose fields are read here as day number,
 * unlocked, rest-day and completed flags. The rest flag picks the background and the number style,
 * while completed and unlocked pick one of two icons, with the plain day number as the fallback.
 * Tapping a cell posts a ProgressState with the day and its flags on the event bus, then sends an
 * analytics event carrying the day.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.Analytics;
import app.core.EventBusHelper;
import app.core.HealthRepository;
import app.core.ProgressState;
import app.core.StatusSnapshot;
import app.core.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import workout.fit.health.abs.fat.muscle.R;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 计划日程视图绑定：负责日程图标与点击事件。
 */
public class CustomizedDayProViewBinder extends ItemViewBinder {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Unchecked casts: this binder must be registered only for StatusSnapshot rows.
        bindDay((DayProcessViewHolder) holder, (StatusSnapshot) item);
    }

    protected DayProcessViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.d3, parent, false);
        return new DayProcessViewHolder(root);
    }

    protected void bindDay(DayProcessViewHolder holder, StatusSnapshot item) {
        // Field mapping used below: itemCount is the day index, includeBlank means unlocked,
        // ignoreSubFolders means rest day and flatten means completed.
        int dayIndex = item.itemCount;
        boolean isUnlocked = item.includeBlank;
        boolean isRest = item.ignoreSubFolders;
        boolean isCompleted = item.flatten;
        // Label is the StringDecoder result followed by the day number.
        String dayText = StringDecoder.decode("") + dayIndex;

        // In both branches completed wins over unlocked, so a day that is both shows the completed
        // icon. Only a day that is neither shows its number; for example, rest day 3 in that state
        // shows "3" at 15sp in white on the rest background.
        if (isRest) {
            holder.rlRoot.setBackgroundResource(R.drawable.aj);
            if (isCompleted) {
                holder.ivRest.setVisibility(View.VISIBLE);
                holder.tvDay.setVisibility(View.GONE);
                // The icon and the number are mutually exclusive: each branch sets both
                // visibilities, so a recycled cell never shows both.
                holder.ivRest.setImageResource(R.drawable.j0);
            } else if (isUnlocked) {
                holder.ivRest.setVisibility(View.VISIBLE);
                holder.tvDay.setVisibility(View.GONE);
                holder.ivRest.setImageResource(R.drawable.iz);
            } else {
                holder.ivRest.setVisibility(View.GONE);
                holder.tvDay.setVisibility(View.VISIBLE);
                holder.tvDay.setText(dayText);
                holder.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                holder.tvDay.setTextColor(Color.WHITE);
            }
        } else {
            holder.rlRoot.setBackgroundResource(R.drawable.ak);
            if (isCompleted) {
                holder.ivRest.setVisibility(View.VISIBLE);
                holder.tvDay.setVisibility(View.GONE);
                holder.ivRest.setImageResource(R.drawable.j0);
            } else if (isUnlocked) {
                holder.ivRest.setVisibility(View.VISIBLE);
                holder.tvDay.setVisibility(View.GONE);
                holder.ivRest.setImageResource(R.drawable.iz);
            } else {
                holder.ivRest.setVisibility(View.GONE);
                holder.tvDay.setVisibility(View.VISIBLE);
                holder.tvDay.setText(dayText);
                holder.tvDay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f);
                // Non-rest days show the number smaller, at 12sp, in white with 0xCC alpha, which
                // is about 80% opacity.
                holder.tvDay.setTextColor(0xCCFFFFFF);
            }
        }

        // Captures this bind's values, so a recycled holder reports the day it currently shows;
        // the rest flag is not passed on.
        holder.rlRoot.setOnClickListener(v -> onDaySelected(dayIndex, isUnlocked, isCompleted, v));

    }

    private void onDaySelected(int dayIndex, boolean isUnlocked, boolean isCompleted, View view) {
        // The event is posted before the analytics call, so subscribers run even if tracking fails
        // afterwards.
        EventBusHelper.getInstance().post(new ProgressState(dayIndex, isUnlocked, isCompleted));
        trackDaySelection(dayIndex);
    }

    private void trackDaySelection(int dayIndex) {
        Map<String, Object> params = new HashMap<>();
        // The first parameter's value depends on whether HealthRepository's stored count equals 1;
        // the second parameter carries the tapped day index.
        params.put(StringDecoder.decode(""), StringDecoder.decode(HealthRepository.getInstance().getStoredCount() == 1 ? "" : ""));
        params.put(StringDecoder.decode(""), dayIndex);
        Analytics.trackEventWithParams(StringDecoder.decode(""), params);
    }

    class DayProcessViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.c9)
        RelativeLayout rlRoot;
        @BindView(R.id.mj)
        TextView tvDay;
        @BindView(R.id.fs)
        ImageView ivRest;

        public DayProcessViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills rlRoot, tvDay and ivRest through the matching _ViewBinding
            // class.
            ButterKnife.bind(this, itemView);
        }
    }
}
