package app.core;

import android.content.DialogInterface;

import com.facebook.login.widget.LoginButton$wwo$1;

public class FacebookLoginDialogTask extends StateTask {
    public FacebookLoginDialogTask(Object[] paramArrayOfObject) {
        super(paramArrayOfObject);
    }

    public Object run(Object[] paramArrayOfObject)
    {
        Object arrayOfObject[] = this.state;
        LoginButton$wwo$1.www((LoginButton$wwo$1)arrayOfObject[0], (DialogInterface)arrayOfObject[1], ArgUtil.unwrap(arrayOfObject[2]), (JoinPoint)arrayOfObject[3]);
        return null;
    }
}
