package app.core;

import java.util.Map;

/**
 * Sends the tracer's records (a record type such as "PAGE" or "EVENT" and its fields) on a
 * reporting channel; given to Tracer.init.
 */
public interface TraceEventSender {
   void send(String channel, String type, Map<String, String> data);
}
