package app.core;

/**
 * Base of BaseServiceImpl: a service that does nothing of its own and can be bound, as BaseStub.
 */
public abstract class PlaceholderServiceBase extends BaseStub {
}
