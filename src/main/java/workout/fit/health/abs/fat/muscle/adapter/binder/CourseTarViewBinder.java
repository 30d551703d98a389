/*
 * Multitype binder that inflates a target row and fills it from a ToggleItem: the text comes from
 * value, and the text color and underline visibility come from enabled. Tapping a row logs the
 * item's label and posts it in a TextHolder on the event bus, so any reaction to the selection
 * happens in whatever subscribes to that event.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.DebugLog;
import app.core.EventBusHelper;
import app.core.StringDecoder;
import app.core.TextHolder;
import app.core.ToggleItem;

import workout.fit.health.abs.fat.muscle.R;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 课程目标视图绑定：负责绑定目标文字展示。
 */
public class CourseTarViewBinder extends ItemViewBinder {

    /**
     * Built from the holder's class name, not this binder's.
     */
    private static final String TAG = CourseTargetViewHolder.class.getSimpleName();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Unchecked casts: the adapter must register this binder only for ToggleItem rows, or
        // binding throws ClassCastException.
        bindTarget((CourseTargetViewHolder) holder, (ToggleItem) item);
    }

    protected CourseTargetViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.d1, parent, false);
        CourseTargetViewHolder holder = new CourseTargetViewHolder(root);
        return holder;
    }

    protected void bindTarget(CourseTargetViewHolder holder, ToggleItem item) {
        Context context = holder.itemView.getContext();
        holder.tvTarget.setText(item.value);
        int colorId = item.enabled
                ? R.color.dk
                : R.color.g2;
        holder.tvTarget.setTextColor(context.getResources().getColor(colorId));
        // A disabled row uses INVISIBLE rather than GONE, so the line keeps its space and the row
        // height does not change.
        holder.viewLine.setVisibility(item.enabled ? View.VISIBLE : View.INVISIBLE);

        // Replaced on every bind, so a recycled holder reports the item it currently shows.
        holder.itemView.setOnClickListener(v -> onTargetClick(item, v));
    }

    private static void onTargetClick(ToggleItem item, View view) {
        DebugLog.logInfo(TAG, StringDecoder.decode("") + item.label);
        // Posting does not change the item, so the row's color and line change only when the list
        // is rebound with new data.
        EventBusHelper.getInstance().post(new TextHolder(item.label));
    }

    class CourseTargetViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.op)
        TextView tvTarget;
        @BindView(R.id.pt)
        View viewLine;

        public CourseTargetViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind finds the matching _ViewBinding class and fills tvTarget and
            // viewLine through it.
            ButterKnife.bind(this, itemView);
        }
    }
}
