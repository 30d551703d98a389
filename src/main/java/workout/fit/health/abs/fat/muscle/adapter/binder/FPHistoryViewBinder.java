/*
 * Renders a CourseList as a row that holds its own horizontal RecyclerView. onBindViewHolder casts
 * the holder and item and passes them to bindHistory. bindHistory builds a new adapter for that
 * list's courses, with FPHistoryCourseViewBinder drawing each CourseItem.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.core.CourseItem;
import app.core.CourseList;
import app.core.ItemListAdapter;

import workout.fit.health.abs.fat.muscle.R;
import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;

public class FPHistoryViewBinder extends ItemViewBinder {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return inflateHolder(inflater, parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object item) {
        // Both casts throw ClassCastException if this binder is registered for a type other than
        // CourseList.
        bindHistory((HistoryHolder) holder, (CourseList) item);
    }

    protected HistoryHolder inflateHolder(LayoutInflater inflater, ViewGroup parent){
        View itemView = inflater.inflate(R.layout.d6, parent, false);
        return new HistoryHolder(itemView);
    }

    protected void bindHistory(HistoryHolder holder, CourseList item){
        Context context = holder.itemView.getContext();
        // A new horizontal, non-reversed layout manager and adapter are made on every bind, so a
        // recycled row carries no items or scroll setup from its previous CourseList.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        ItemListAdapter adapter = new ItemListAdapter();
        // Registering CourseItem before adding items lets the adapter find a binder for each
        // entry; other types in courses would have no binder.
        adapter.register(CourseItem.class, new FPHistoryCourseViewBinder());
        // An empty courses list gives an empty nested strip.
        adapter.addItems(new Items(item.courses));
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(adapter);
    }

    class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.j8)
        RecyclerView recyclerView;

        public HistoryHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
