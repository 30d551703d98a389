/*
 * Runs one-time SDK setup through a lazily created single instance. InitializerHolder.getInstance
 * creates it under double-checked locking and registers it with AppHolder.services once. init
 * copies the debug setting into DebugFlag and then attaches a new ReportFacade, together with the
 * app context, to the consent manager.
 */
package app.core;

public final class SdkInitializer implements Initializer {
    private static volatile SdkInitializer instance;


    /**
     * 单例
     */
    public static final InitializerHolder factory = new InitializerHolder();

    public static final SdkInitializer getInstance() {
        return instance;
    }

    public static final void setInstance(SdkInitializer v) {
        instance = v;
    }

    public static final class InitializerHolder {
        private InitializerHolder() { }

        public final SdkInitializer getInstance() {
            SdkInitializer inst = SdkInitializer.getInstance();
            if (inst == null) {
                synchronized(this) {
                    inst = SdkInitializer.getInstance();
                    if (inst == null) {
                        inst = new SdkInitializer();
                        SdkInitializer.setInstance(inst);
                        AppHolder.services.register(inst);
                    }
                }
            }

            return inst;
        }
    }

    private SdkInitializer() {
    }

    @Override
    public void init() {
        DebugFlag.INSTANCE.setDebugEnabled(AppHolder.services.isDebug());
        // Each call to init attaches a fresh ReportFacade, so calling it again hands the consent
        // manager a new delegate object.
        ConsentManager3.factory.attachDelegate(AppHolder.services.getContext(), new ReportFacade());
    }
}
