package com.vungle.warren;

/* Stand-in for the Vungle SDK (com.vungle.warren), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.Vungle*). */
/* The app's implementations override none of the SDK's callback methods, so none are declared here. */
public interface InitCallback {
}
