package com.vivo.push;

/**
 * Stand-in for vivo's push SDK callback (com.vivo.push.IPushActionListener), which no registry this
 * build reaches serves; the stand-in PushClient never calls it. Only the member the app implements
 * (app.components.VivoPushReceiver).
 */
public interface IPushActionListener {
    void onStateChanged(int state);
}
