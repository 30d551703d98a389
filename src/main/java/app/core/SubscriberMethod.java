/*
 * Describes one event-handler method with its event type, thread mode, priority and sticky flag.
 * Equality compares a lazily built method signature key.
 */
package app.core;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.ThreadMode;

public class SubscriberMethod {
    final Method method;
    final ThreadMode threadMode;
    final Class<?> eventType;
    final int priority;
    final boolean sticky;
    /** Used for efficient comparison */
    String key;

    public SubscriberMethod(Method method, Class<?> eventType, ThreadMode threadMode, int priority, boolean sticky) {
        this.method = method;
        this.threadMode = threadMode;
        this.eventType = eventType;
        this.priority = priority;
        this.sticky = sticky;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (other instanceof SubscriberMethod) {
            // Both sides build their keys before comparing, so equality ignores threadMode,
            // priority and sticky.
            checkMethodString();
            SubscriberMethod otherSubscriberMethod = (SubscriberMethod)other;
            otherSubscriberMethod.checkMethodString();
            return key.equals(otherSubscriberMethod.key);
        } else {
            return false;
        }
    }

    /**
     * Builds the key once from the declaring class, method name and event type, for example
     * com.a.Foo#onEvent(com.a.Bar. It is synchronized so that concurrent callers build the key
     * only once.
     */
    private synchronized void checkMethodString() {
        if (key == null) {
            StringBuilder builder = new StringBuilder(64);
            builder.append(method.getDeclaringClass().getName());
            builder.append('#').append(method.getName());
            builder.append('(').append(eventType.getName());
            key = builder.toString();
        }
    }

    @Override
    public int hashCode() {
        // Method.hashCode covers the declaring class and the method name, both of which are in the
        // key, so equal objects hash alike.
        return method.hashCode();
    }
}
