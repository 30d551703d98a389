package app.core;

/**
 * Switches of the in-house ad SDK: when enabled, tracking requests are sent signed
 * (RequestSigner) and, with logging on, rich media creatives are kept for inspection.
 */
public class DebugFlags {
    public static Boolean enabled = Boolean.TRUE;
}
