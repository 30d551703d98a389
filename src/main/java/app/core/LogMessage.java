/*
 * Debug logger bound to a fixed string, which is passed as Logger5's tag on each line.
 */
package app.core;

public class LogMessage {
    public String message;

    public LogMessage(String message2) {
        this.message = message2;
    }

    public void log(String text) {
        Logger5.debug(this.message, text);
    }
}
