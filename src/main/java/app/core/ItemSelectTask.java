package app.core;

import android.view.View;
import android.widget.AdapterView;

import app.components.ItemClickListener;

/**
 * Closure that forwards a list item click to ItemClickListener.
 */
public class ItemSelectTask extends ActionTask {

    public ItemSelectTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] s = this.state;
        ItemClickListener.handleItemClick((ItemClickListener) s[0], (AdapterView) s[1], (View) s[2], ArgUtil.toInt(s[3]), ArgUtil.toLong(s[4]), (InvocationPoint) s[5]);
        return null;
    }
}
