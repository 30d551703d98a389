/*
 * Supplies a fixed MediaSession whose getters return constants, decoded strings or null. Nothing
 * reads instance state, so every call returns the same values. Only playItem's endpoint varies,
 * choosing its title and subject by Region.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

public class AppConfigProvider implements MediaSession {

    @Override
    public HashMap<Integer, String> getNames() {
        // Callers must handle null here and in getArtist, getUrl, getState and getLabels.
        return null;
    }

    @Override
    public String getArtist() {
        return null;
    }

    @Override
    public ArrayList<String> getQueue() {
        // The list is built on each call, so callers may change it.
        ArrayList<String> list = new ArrayList<>();
        list.add(StringDecoder.decode(""));
        return list;
    }

    @Override
    public String getTitle() {
        return StringDecoder.decode("");
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public Logger5 getState() {
        return null;
    }

    @Override
    public PackageIdentity getNextItem() {
        // The anonymous identity is rebuilt on each call and holds no fields of its own.
        return new PackageIdentity() {
            @Override
            public String getAppKey() {
                return StringDecoder.decode("");
            }

            @Override
            public String getPackageName() {
                return StringDecoder.decode("");
            }

            @Override
            public String getChannel() {
                return StringDecoder.decode("");
            }
        };
    }

    @Override
    public PackageIdentity getCurrentItem() {
        return new PackageIdentity() {
            @Override
            public String getAppKey() {
                return StringDecoder.decode("");
            }

            @Override
            public String getPackageName() {
                return StringDecoder.decode("");
            }

            @Override
            public String getChannel() {
                return StringDecoder.decode("");
            }
        };
    }

    @Override
    public HashMap<Integer, String> getLabels() {
        return null;
    }

    @Override
    public RegionEndpoint playItem(Region region) {
        // The endpoint captures the region argument and checks it each time getTitle or getSubject
        // runs.
        return new RegionEndpoint() {
            @Override
            public int getCode() {
                // getCode always gives 80 and getLevel always gives 443, whatever the region.
                return 80;
            }

            @Override
            public int getLevel() {
                return 443;
            }

            @Override
            public String getTitle() {
                if(region == Region.US){
                    return StringDecoder.decode("");
                }else if(region == Region.EU){
                    return StringDecoder.decode("");
                }else if(region == Region.AP){
                    return StringDecoder.decode("");
                }

                // Used for null and any region besides US, EU and AP.
                return StringDecoder.decode("");
            }

            @Override
            public String getSubject() {
                if (region == Region.US) {
                    return StringDecoder.decode("");
                }
                if (region == Region.EU) {
                    return StringDecoder.decode("");
                }
                if (region == Region.AP) {
                    return StringDecoder.decode("");
                }
                return StringDecoder.decode("");
            }
        };
    }

    /**
     * setMuted stores nothing, so isMuted stays false after any call.
     */
    @Override
    public void setMuted(boolean value) {
    }

    @Override
    public boolean isMuted() {
        return false;
    }
}
