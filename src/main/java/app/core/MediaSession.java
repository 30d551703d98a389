package app.core;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Declares a session contract: current and next items, a queue, a state object, title, artist and
 * URL strings, two integer-keyed string maps, a mute flag, and playing an item for a region.
 */
public interface MediaSession {
    PackageIdentity getNextItem();

    ArrayList<String> getQueue();

    PackageIdentity getCurrentItem();

    Logger5 getState();

    String getArtist();

    String getTitle();

    String getUrl();

    HashMap<Integer, String> getNames();

    HashMap<Integer, String> getLabels();

    RegionEndpoint playItem(Region region);

    boolean isMuted();

    void setMuted(boolean muted);
}
