/*
 * Renders an FPCourse as a course card in a MultiType list. onBindViewHolder casts the holder and
 * item and hands them to bindCourse. bindCourse takes the title from the course id and uses
 * isPremium to choose between a kcal and duration text or a challenge-info panel. It then loads
 * the small cover with Glide and sets a click that posts StartCourseDetailEvent through the
 * EventBusHelper instance. The binder keeps no state between binds, apart from the TAG constant.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import app.core.StartCourseDetailEvent;
import app.core.DebugLog;
import app.core.EventBusHelper;
import app.core.ProgramNameResolver;
import app.core.StringDecoder;
import app.core.UrlUtils;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.db.bean.FPCourse;
import workout.fit.health.abs.fat.muscle.view.FPRoundImageView;
import me.drakeet.multitype.ItemViewBinder;

public class FPCourseViewBinder extends ItemViewBinder {
    private static final String TAG = FPCourseViewBinder.class.getSimpleName();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        bindCourse((CourseViewHolder) holder, (FPCourse) item);
    }

    protected CourseViewHolder inflateHolder(LayoutInflater inflater, ViewGroup parent){
        View itemView = inflater.inflate(R.layout.d0, parent, false);
        return new CourseViewHolder(itemView);
    }

    protected void bindCourse(CourseViewHolder viewHolder, FPCourse course){
        Context context = viewHolder.itemView.getContext();
        DebugLog.logInfo(TAG, StringDecoder.decode("") + course.courseId);

        // The title is resolved from courseId by ProgramNameResolver, not read from a field of the
        // course.
        String title = ProgramNameResolver.resolve(course.courseId, ProgramNameResolver.ProgramNameType.PROGRAME_NAME);
        viewHolder.tvTitle.setText(title);
        // Each branch sets the visibility of both views, since a recycled holder may have last
        // shown the other kind of course.
        if (course.isPremium()) {
            viewHolder.tvContent.setVisibility(View.GONE);
            viewHolder.llChallengeInfo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvContent.setVisibility(View.VISIBLE);
            viewHolder.llChallengeInfo.setVisibility(View.GONE);
            // kcal and getDurationMinutes are passed in that order, so the resource's placeholders
            // must expect them that way; kcal 120 and 15 minutes become the first and second
            // arguments.
            String content = String.format(context.getString(R.string.cz), course.kcal, course.getDurationMinutes());
            viewHolder.tvContent.setText(content);
        }

        // Glide is tied to the row's context and decodes a bitmap. The placeholder drawable shows
        // until the cover loads, and smallcoverUrl goes through ensureBasePrefix before loading.
        Glide.with(context).asBitmap()
                .load(UrlUtils.ensureBasePrefix(course.smallcoverUrl))
                .placeholder(R.drawable.bl)
                .centerCrop()
                .into(viewHolder.rivCourse);
        // The lambda captures this bind's course and replaces any listener left from an earlier
        // item.
        viewHolder.itemView.setOnClickListener((view) -> postCourseClick(course, view));
    }

    private static void postCourseClick(FPCourse course, View view) {
        EventBusHelper.getInstance().post(new StartCourseDetailEvent(course));
    }

    class CourseViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.jg)
        FPRoundImageView rivCourse;
        @BindView(R.id.ox)
        TextView tvTitle;
        @BindView(R.id.mx)
        TextView tvContent;
        @BindView(R.id.h_)
        LinearLayout llChallengeInfo;

        public CourseViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
