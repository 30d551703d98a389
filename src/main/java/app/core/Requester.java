/*
 * Implements Sender by passing endpoint, body and callback unchanged to Transport.send.
 */
package app.core;

public class Requester implements Sender {
    @Override
    public void submit(String endpoint, String body, EventUploadCallback callback) {
        Transport.send(endpoint, body, callback);
    }
}
