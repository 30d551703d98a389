/*
 * Declares the login contract: start a login from an activity with a result listener, forward
 * activity results, and release, reset or log out.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;

import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;

/**
 * 控制登录逻辑.
 */
public interface LoginController {

    void login(Activity activity, PlatformListener<PlatformUserInfo> listener);

    void onActivityResult(int i, int resultCode, Intent data);

    void release();

    void reset();

    void logout();
}
