/*
 * AspectJ around-closure whose run passes its stored DeviceShareButton$1 instance, View and
 * JoinPoint to DeviceShareButton$1.www, then returns null.
 */
package app.core;

import android.view.View;

import com.facebook.share.widget.DeviceShareButton$1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DeviceShareButtonTask extends AroundClosure {
   public DeviceShareButtonTask(Object[] objs) {
      super(objs);
   }

   @Override
   public Object run(Object[] objs) {
      Object[] state = this.state;
      // The run arguments are ignored; only the state captured by the constructor is used.
      DeviceShareButton$1.www((DeviceShareButton$1)state[0], (View)state[1], (JoinPoint)state[2]);
      return null;
   }
}
