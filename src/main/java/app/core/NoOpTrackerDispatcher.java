/*
 * A TrackerDispatcher that adds no behaviour of its own.
 */
package app.core;

public final class NoOpTrackerDispatcher implements TrackerDispatcher {
}
