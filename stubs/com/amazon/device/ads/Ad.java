package com.amazon.device.ads;

/* Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which no registry this build reaches serves: never fills an ad. Only the members the app calls (app.core.Amazon*). */
public interface Ad {
}
