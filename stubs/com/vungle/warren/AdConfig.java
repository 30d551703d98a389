package com.vungle.warren;

/* Stand-in for the Vungle SDK (com.vungle.warren), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.Vungle*). */
public class AdConfig {
    private boolean muted;

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
