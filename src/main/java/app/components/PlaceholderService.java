/*
 * An empty service built on BaseStub. PollingService binds to it as a guard.
 */
package app.components;

import app.core.BaseStub;

public final class PlaceholderService extends BaseStub {
}
