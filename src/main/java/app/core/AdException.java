package app.core;

/**
 * Failure of the in-house ad pipeline, carrying its {@link ActionTarget} error kind.
 */
public class AdException extends RuntimeException {
    private final ActionTarget target;

    public AdException(ActionTarget target) {
        super(target != null ? target.getErrorMessage() : null);
        this.target = target;
    }

    public ActionTarget getTarget() {
        return target;
    }

    public ActionTarget getError() {
        return target;
    }
}
