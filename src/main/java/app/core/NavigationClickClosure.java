/*
 * Holds the listener, the view and the join point, so that the around-advice can run the real
 * click handling through NavigationClickListener.onClickBody.
 */
package app.core;

import android.view.View;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;

public class NavigationClickClosure extends AroundClosure {
        public NavigationClickClosure(Object[] params){
            super(params);
        }

        @Override
        public Object run(Object[] params){
            NavigationClickListener.onClickBody((NavigationClickListener)state[0], (View)state[1], (JoinPoint)state[2]);
            return null;
        }
}
