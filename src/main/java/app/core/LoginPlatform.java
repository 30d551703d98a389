/*
 * getPlatformName gives each platform's constant name as written, for example "FACEBOOK".
 */
package app.core;

/**
 * 第三方登录平台。
 */
public enum LoginPlatform {
    FACEBOOK,
    GOOGLE;

    public String getPlatformName() {
        return name();
    }
}
