/*
 * An AspectJ around-closure whose run unpacks its state array, in order, as the target, the
 * dialog, an integer and the join point. It passes these to LoginButton$wwo$1.www and returns
 * null.
 */
package app.core;

import android.content.DialogInterface;

import com.facebook.login.widget.LoginButton$wwo$1;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;

public class FacebookLoginDialogTask extends AroundClosure {
    public FacebookLoginDialogTask(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    public Object run(Object[] paramArrayOfObject)
    {
        Object arrayOfObject[] = this.state;
        LoginButton$wwo$1.www((LoginButton$wwo$1)arrayOfObject[0], (DialogInterface)arrayOfObject[1], Conversions.intValue(arrayOfObject[2]), (JoinPoint)arrayOfObject[3]);
        return null;
    }
}
