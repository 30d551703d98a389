package app.core;

import android.view.View;

import com.dorvitec.business.func.material.enterskip.SplashCounterMaterial.SkipClickListener;

/**
 * 用保存的状态把跳过按钮的点击交给 SkipClickListener 处理
 */
public class SplashCounterTask extends ActionTask {
    public SplashCounterTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        SkipClickListener.handleSkipClick(
                (SkipClickListener) this.state[0],
                (View) this.state[1],
                (AppCallback) this.state[2]
        );
        return null;
    }
}
