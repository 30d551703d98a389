/*
 * Copies a fetched platform profile into the stored user info and then saves it. The copied values
 * are the nickname, head image and email, and the current user id is stored as the token. After
 * that it posts GET_FB_USER_INFO_SUCCESS on the event bus.
 */
package app.core;

import workout.fit.health.abs.fat.muscle.login.model.bean.PlatformUserInfo;
import workout.fit.health.abs.fat.muscle.login.model.bean.TrdUserInfo;

public final class FbUserInfoCallback implements FacebookUserFetcher.ResultCallback {
    FbUserInfoCallback() {
    }

    @Override
    public void onResult(PlatformUserInfo info) {
        TrdUserInfo userInfo = LoginState.INSTANCE.getUserInfo();
        if (userInfo != null) {
            String nickName;
            // A null profile or a null field becomes an empty string, while the email further down
            // stays null in the same case.
            if (info == null || (nickName = info.getUserNickName()) == null) {
                nickName = "";
            }
            userInfo.setUserNickName(nickName);
        }
        if (userInfo != null) {
            String headImg;
            if (info == null || (headImg = info.getUserHeadImg()) == null) {
                headImg = "";
            }
            userInfo.setUserHeadImg(headImg);
        }
        if (userInfo != null) {
            String currentUserId = AppHolder.services.getCurrentUserId();
            userInfo.setUserToken(currentUserId == null ? "" : currentUserId);
        }
        if (userInfo != null) {
            userInfo.setUserEmail(info != null ? info.getUserEmail() : null);
        }
        // saveUserInfo ignores null, so when no user info is stored nothing is saved, but the
        // success event is still posted.
        LoginState.INSTANCE.saveUserInfo(userInfo);
        EventBusHelper.getInstance().post(SignInType.GET_FB_USER_INFO_SUCCESS);
    }
}
