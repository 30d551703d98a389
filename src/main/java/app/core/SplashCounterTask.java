/*
 * Wraps a deferred skip-button click as an AspectJ around closure. run ignores its argument and
 * calls SplashSkipClickListener.handleSkipClick with the stored state, which must hold the
 * listener, the view and the join point in that order, or the casts fail.
 */
package app.core;

import android.view.View;

import com.dorvitec.business.func.material.enterskip.SplashSkipClickListener;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

/**
 * 用保存的状态把跳过按钮的点击交给 SkipClickListener 处理
 */
public class SplashCounterTask extends AroundClosure {
    public SplashCounterTask(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        SplashSkipClickListener.handleSkipClick(
                (SplashSkipClickListener) this.state[0],
                (View) this.state[1],
                (JoinPoint) this.state[2]
        );
        return null;
    }
}
