package app.core;

import android.view.View;

public class ViewTask2 extends ActionTask {
        public ViewTask2(Object[] params){
            super(params);
        }

        @Override
        public Object run(Object[] params){
            BaseActivity3Helper.handle((BaseActivity3Helper)state[0], (View)state[1], (AppCallback)state[2]);
            return null;
        }
}
