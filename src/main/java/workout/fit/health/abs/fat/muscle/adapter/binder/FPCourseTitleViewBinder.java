/*
 * Renders a SettingItem as a title row in a MultiType list. onCreateViewHolder inflates the row
 * into a CourseTitleHolder, whose fields ButterKnife fills. onBindViewHolder casts the holder and
 * item and passes them to bindCourseTitle. Subclasses can override the protected inflateHolder and
 * bindCourseTitle steps.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.SettingItem;

import workout.fit.health.abs.fat.muscle.R;
import me.drakeet.multitype.ItemViewBinder;

public class FPCourseTitleViewBinder extends ItemViewBinder {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Both casts throw ClassCastException if this binder is registered for a type other than
        // SettingItem.
        bindCourseTitle((CourseTitleHolder) holder, (SettingItem) item);
    }

    protected CourseTitleHolder inflateHolder(LayoutInflater inflater, ViewGroup parent){
        View itemView = inflater.inflate(R.layout.d2, parent, false);
        return new CourseTitleHolder(itemView);
    }

    protected void bindCourseTitle(CourseTitleHolder holder, final SettingItem item) {
        Context context = holder.itemView.getContext();
        holder.tvTitle.setText(item.titleRes);
        holder.ivIcon.setImageResource(item.iconRes);
        // Visibility is set in both cases because a recycled holder keeps the state of its last
        // item; checked true shows tvMore, false sets it to GONE.
        holder.tvMore.setVisibility(item.checked ? View.VISIBLE : View.GONE);
        // A new listener is attached on each bind so that it holds this item and context, not
        // those of a row the holder showed before.
        holder.tvMore.setOnClickListener(new CourseTitleMoreClickListener(this, context, item));
    }

    class CourseTitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ox)
        TextView tvTitle;
        @BindView(R.id.gb)
        ImageView ivIcon;
        @BindView(R.id.o0)
        TextView tvMore;

        public CourseTitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
