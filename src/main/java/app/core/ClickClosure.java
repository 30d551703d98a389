package app.core;

import android.view.View;

public class ClickClosure extends ActionTask {
    @Override
    public Object run(Object[] objArr) {
        Object[] objArr2 = this.state;
        CloseClickListener.onCloseClick((CloseClickListener) objArr2[0], (View) objArr2[1], (JoinPointData) objArr2[2]);
        return null;
    }

    public ClickClosure(Object[] objArr) {
        super(objArr);
    }
}
