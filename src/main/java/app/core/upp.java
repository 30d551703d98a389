package app.core;

/**
 * Parser of one lite protocol-buffer message type.
 */
public interface upp<MessageType> {
    MessageType parsePartialFrom(upr input, upi extensionRegistry) throws ups;
}
