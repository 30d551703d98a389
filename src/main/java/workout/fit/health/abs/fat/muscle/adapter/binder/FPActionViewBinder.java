/*
 * Fills an exercise row from an FPAction. The title is resolved from actionId, the time text
 * formats duration through a string resource, and the cover loads with Glide from coverUrl after
 * UrlUtils adds a base prefix. Each bind also attaches a click listener built around this binder.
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

import com.bumptech.glide.Glide;

import app.core.ProgramNameResolver;
import app.core.UrlUtils;

import workout.fit.health.abs.fat.muscle.R;
import workout.fit.health.abs.fat.muscle.db.bean.FPAction;
import me.drakeet.multitype.ItemViewBinder;

/**
 * 动作视图绑定：负责动作封面、标题、时长文本。
 */
public class FPActionViewBinder extends ItemViewBinder {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return createViewHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Unchecked casts: the adapter must map FPAction items to this binder.
        bindAction((ActionViewHolder) holder, (FPAction) item);
    }

    protected ActionViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.cx, parent, false);
        return new ActionViewHolder(root);
    }

    protected void bindAction(ActionViewHolder holder, FPAction item) {
        Context context = holder.itemView.getContext();
        // Text and image are set only when the context is non-null, but the click listener below
        // is attached in either case.
        if (context != null) {
            String actionName = ProgramNameResolver.resolve(item.actionId, ProgramNameResolver.ProgramNameType.ACTION_NAME);
            holder.tvTitle.setText(actionName);
            // duration fills the resource's format placeholder, so that placeholder must match the
            // field's type or String.format throws.
            String duration = String.format(context.getString(R.string.ae), item.duration);
            holder.tvTime.setText(duration);

            // into() cancels any earlier Glide request on the same ImageView, so a recycled row
            // does not end up with a previous item's cover; the placeholder shows until the bitmap
            // arrives, and centerCrop fills the view.
            Glide.with(context).asBitmap().load(UrlUtils.ensureBasePrefix(item.coverUrl)).placeholder(R.drawable.bl).centerCrop().into(holder.ivAction);
        }

        // A new listener is created on every bind; it receives this binder, not the bound item.
        holder.itemView.setOnClickListener(new ActionItemClickListener(this));
    }

    class ActionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ft)
        ImageView ivAction;
        @BindView(R.id.ot)
        TextView tvTime;
        @BindView(R.id.ox)
        TextView tvTitle;

        public ActionViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills the three views through the matching _ViewBinding class.
            ButterKnife.bind(this, itemView);
        }
    }
}
