package com.mopub.nativeads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the MoPub SDK's native ad positioning (com.mopub, not served here; the app calls its
 * copy method under the SDK's obfuscated name www). Only the members the app uses are here.
 */
public class MoPubNativeAdPositioning {

    /** Returns a copy of the given positioning. */
    public static MoPubClientPositioning www(MoPubClientPositioning positioning) {
        MoPubClientPositioning copy = new MoPubClientPositioning();
        copy.fixedPositions.addAll(positioning.fixedPositions);
        copy.repeatInterval = positioning.repeatInterval;
        return copy;
    }

    /** Positions of native ads in a stream, set by the app. */
    public static class MoPubClientPositioning {
        final List<Integer> fixedPositions = new ArrayList<Integer>();
        int repeatInterval = Integer.MAX_VALUE;
    }
}
