package app.core;

public class Requester implements Sender {
    @Override
    public void submit(String endpoint, String body, Callback3 callback) {
        Transport.send(endpoint, body, callback);
    }
}
