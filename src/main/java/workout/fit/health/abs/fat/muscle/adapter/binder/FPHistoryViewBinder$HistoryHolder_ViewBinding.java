/*
 * Attaches a HistoryHolder's RecyclerView field to its row's view, and later detaches it, for
 * ButterKnife.bind in the holder's constructor.
 */
package workout.fit.health.abs.fat.muscle.adapter.binder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.core.StringDecoder;

import workout.fit.health.abs.fat.muscle.R;

public class FPHistoryViewBinder$HistoryHolder_ViewBinding implements Unbinder {
  private FPHistoryViewBinder.HistoryHolder target;

  public FPHistoryViewBinder$HistoryHolder_ViewBinding(FPHistoryViewBinder.HistoryHolder target,
      View source) {
    this.target = target;

    // Throws while the holder is built if the row has no view with this id, or if that view is not
    // a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.j8, StringDecoder.decode(""), RecyclerView.class);
  }

  @Override
  public void unbind() {
    // A second unbind finds target already null and throws IllegalStateException.
    FPHistoryViewBinder.HistoryHolder target = this.target;
    if (target == null){
      throw new IllegalStateException(StringDecoder.decode(""));
    }
    this.target = null;

    target.recyclerView = null;
  }
}
