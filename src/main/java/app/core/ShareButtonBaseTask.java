/*
 * AspectJ around-closure whose run passes its stored ShareButtonBase$1 instance, View and
 * JoinPoint to ShareButtonBase$1.www, then returns null.
 */
package app.core;

import android.view.View;

import com.facebook.share.widget.ShareButtonBase$1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ShareButtonBaseTask extends AroundClosure {
   public ShareButtonBaseTask(Object[] objs) {
      super(objs);
   }

   @Override
   public Object run(Object[] objs) {
      Object[] state = this.state;
      // The run arguments are ignored; only the state captured by the constructor is used.
      ShareButtonBase$1.www((ShareButtonBase$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
