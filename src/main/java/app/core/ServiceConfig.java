package app.core;

import android.app.Service;

/**
 * The services a Guardian keeps alive; the tertiary one is the job service JobTaskScheduler schedules.
 */
public final class ServiceConfig {
    private final ServiceInfo tertiary;

    public ServiceConfig(ServiceInfo tertiary) {
        this.tertiary = tertiary;
    }

    public ServiceInfo getTertiary() {
        return tertiary;
    }

    public static final class ServiceInfo {
        private final Class<? extends Service> serviceClass;

        public ServiceInfo(Class<? extends Service> serviceClass) {
            this.serviceClass = serviceClass;
        }

        public Class<? extends Service> getServiceClass() {
            return serviceClass;
        }
    }
}
