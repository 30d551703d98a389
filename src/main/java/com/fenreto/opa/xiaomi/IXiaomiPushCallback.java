package com.fenreto.opa.xiaomi;

/**
 * Marks a receiver of the Xiaomi push channel's results; MiPushClientWrapper keeps the one that
 * registered (app.core.PushRegistrar).
 */
public interface IXiaomiPushCallback {
}
