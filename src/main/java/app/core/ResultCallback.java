package app.core;

/**
 * Receives the outcome of an activation (ActivateClient.init): the payload that ActivateService sends
 * back, with the activation token as its text when it succeeded.
 */
public interface ResultCallback {
    void accept(Payload payload);
}
