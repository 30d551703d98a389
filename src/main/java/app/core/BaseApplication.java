/*
 * BroadcastActions casts the application context to this type, so the app's Application class must
 * extend it.
 */
package app.core;

import android.app.Application;

/**
 * 应用基类：子类给出本应用的包名前缀。
 */
public abstract class BaseApplication extends Application {

    public abstract String getPackagePrefix();
}
