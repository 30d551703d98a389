/*
 * Acts as the app's splash component and is created lazily as a single instance.
 * InstanceHolder.getInstance creates it under double-checked locking and registers it with
 * AppHolder.services once. Its getters hand out other shared objects: the splash settings, the
 * splash manager and two material singletons. release clears the session state, and the enabled
 * flag is a plain field with no locking.
 */
package app.core;

import com.dorvitec.business.func.material.enterskip.SplashCounterMaterial;
import com.dorvitec.business.func.material.resume.ResumeMaterial;
import kotlin.jvm.internal.Intrinsics;

public final class MainBridge implements SplashComponent {
    private boolean enabled;

    private static volatile MainBridge instance;


    /**
     * 单例
     */
    public static final InstanceHolder factory = new InstanceHolder();

    private MainBridge() {}

    public static final class InstanceHolder {
        private InstanceHolder() {}

        public final MainBridge getInstance() {
            // The volatile field is read outside the lock and read again inside it, so concurrent
            // first calls create and register only one instance.
            MainBridge inst = MainBridge.getInstance();
            if (inst == null) {
                synchronized(this) {
                    inst = MainBridge.getInstance();
                    if (inst == null) {
                        inst = new MainBridge();
                        MainBridge.setInstance(inst);
                        AppHolder.services.register(inst);
                    }
                }
            }
            return inst;
        }
    }

    public ExitFragmentProvider getService() {
        // The public service field must be assigned before this getter runs, because a null value
        // throws an uninitialized-property exception.
        ExitFragmentProvider instance = this.service;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringDecoder.decode(""));
        }
        return instance;
    }

    public ExitFragmentProvider service;

    @Override public void release() {
        AppHolder.services.getSession().clearState();
    }

    @Override public void setEnabled(boolean enabled) { this.enabled = enabled; }

    @Override public boolean isEnabled() { return this.enabled; }

    @Override
    public SplashSettings getSettings() {
        return SplashSettings.holder.getSharedInstance();
    }

    @Override
    public SplashAdManager getSplashManager() {
        return SplashAdManager.factory.get();
    }

    @Override
    public ResumeMaterial getResumeMaterial() {
        return ResumeMaterial.Companion.getInstance();
    }

    @Override
    public SplashCounterMaterial getSplashMaterial() {
        return SplashCounterMaterial.Companion.getInstance();
    }

    public static final MainBridge getInstance() {
        return instance;
    }

    public static final void setInstance(MainBridge v) {
        instance = v;
    }
}
