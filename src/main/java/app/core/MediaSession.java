package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public interface MediaSession {
    LocaleStrings getNextItem();

    ArrayList<String> getQueue();

    LocaleStrings getCurrentItem();

    Logger5 getState();

    String getArtist();

    String getTitle();

    String getUrl();

    HashMap<Integer, String> getNames();

    HashMap<Integer, String> getLabels();

    ServerEndpoint playItem(Region region);

    boolean isMuted();

    void setMuted(boolean muted);
}
