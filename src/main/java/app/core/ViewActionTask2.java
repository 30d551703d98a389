package app.core;

import android.view.View;

import com.das.ads.view.ViewBinder;

public class ViewActionTask2 extends ActionTask {

    public ViewActionTask2(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state)  {
        // arguments come from the state captured at construction
        ViewBinder.bindView((ViewBinder) this.state[0], (View) this.state[1], (AppCallback) this.state[2]);
        return null;
    }
}
