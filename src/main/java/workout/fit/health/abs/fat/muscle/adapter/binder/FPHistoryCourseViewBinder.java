/*
 * Renders a CourseItem as one card in the horizontal history strip that FPHistoryViewBinder
 * builds. onBindViewHolder casts the holder and item and passes them to bindHistoryCourse. That
 * method reads the title and history image through item.course and shows item.index in a formatted
 * string. It then sets a HistoryCourseClickListener bound to this binder and the item.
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

import com.bumptech.glide.Glide;

import app.core.CourseItem;
import app.core.ProgramNameResolver;
import app.core.UrlUtils;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.view.FPRoundImageView;
import me.drakeet.multitype.ItemViewBinder;

public class FPHistoryCourseViewBinder extends ItemViewBinder {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Both casts throw ClassCastException if this binder is registered for a type other than
        // CourseItem.
        bindHistoryCourse((HistoryCourseHolder) holder, (CourseItem) item);
    }

    protected HistoryCourseHolder inflateHolder(LayoutInflater inflater, ViewGroup parent){
        View itemView = inflater.inflate(R.layout.d7, parent, false);
        return new HistoryCourseHolder(itemView);
    }

    protected void bindHistoryCourse(HistoryCourseHolder holder, final CourseItem item){
        Context context = holder.itemView.getContext();
        // The title is resolved from the nested course's courseId, so item.course must be
        // non-null.
        String title = ProgramNameResolver.resolve(item.course.courseId, ProgramNameResolver.ProgramNameType.PROGRAME_NAME);
        holder.tvTitle.setText(title);
        // item.index is the only argument to the string resource; with index 3, that format
        // receives 3 as its single argument.
        String times = String.format(context.getString(R.string.fq), item.index);
        holder.tvTimes.setText(times);
        // Glide loads historyUrl, not the smallcoverUrl that course cards use, after
        // ensureBasePrefix, and shows the placeholder until the bitmap arrives.
        Glide.with(context).asBitmap()
                .load(UrlUtils.ensureBasePrefix(item.course.historyUrl))
                .placeholder(R.drawable.bl)
                .centerCrop()
                .into(holder.rivCourse);
        // The listener is replaced on each bind and gets this binder and the item bound now; its
        // click behaviour is in HistoryCourseClickListener.
        holder.itemView.setOnClickListener(new HistoryCourseClickListener(this, item));
    }

    class HistoryCourseHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.jg)
        FPRoundImageView rivCourse;
        @BindView(R.id.ox)
        TextView tvTitle;
        @BindView(R.id.ow)
        TextView tvTimes;

        public HistoryCourseHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
