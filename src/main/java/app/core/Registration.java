/*
 * Links a subscriber object to one SubscriberMethod, plus an active flag that starts as true. The
 * flag is volatile, so a change made on one thread is seen by others.
 */
package app.core;

final class Registration {
    final Object target;
    final SubscriberMethod handler;
    volatile boolean active;

    Registration(Object target, SubscriberMethod handler) {
        this.target = target;
        this.handler = handler;
        this.active = true;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Registration) {
            Registration o = (Registration) other;
            // Two registrations are equal only if they share the same target instance (compared by
            // identity) and their handlers are equal; hashCode adds target.hashCode to
            // handler.key.hashCode.
            return target == o.target
                    && handler.equals(o.handler);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return target.hashCode() + handler.key.hashCode();
    }
}
