package app.core;

import java.io.IOException;

/**
 * Thrown when protocol-buffer bytes cannot be parsed; may carry the part of the message read so far.
 */
public class ups extends IOException {
    private upg unfinishedMessage;

    public ups(String description) {
        super(description);
    }

    public ups setUnfinishedMessage(upg unfinishedMessage) {
        this.unfinishedMessage = unfinishedMessage;
        return this;
    }

    public upg getUnfinishedMessage() {
        return unfinishedMessage;
    }
}
