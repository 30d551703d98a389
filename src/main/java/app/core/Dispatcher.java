/*
 * Package-private contract that hands an event object over together with the Registration it
 * belongs to.
 */
package app.core;

interface Dispatcher {
    void dispatch(Registration registration, Object event);
}
