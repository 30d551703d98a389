/*
 * Caches the integer codes of Region.US, Region.EU and Region.AP and maps each to a display
 * string. The nested RegionNames holds a SparseArray keyed by those codes, filled once in its
 * static initializer through RegionHelper's accessors. getRegionName asks
 * RegionResolver.resolveRegion(true) for the current region and looks its code up in that array.
 */
package app.core;

import android.util.SparseArray;

public final class RegionHelper {

    public static final RegionHelper INSTANCE = new RegionHelper();
    /**
     * These fields are read once when the class loads. The static accessors below return them and
     * ignore their RegionHelper argument.
     */
    private static final int usRegion = Region.US.getRegion();
    private static final int euRegion = Region.EU.getRegion();
    private static final int apRegion = Region.AP.getRegion();

    private RegionHelper() {
        super();
    }

    public static final int getEuRegion(RegionHelper helper) {
        return euRegion;
    }

    public static final int getApRegion(RegionHelper helper) {
        return apRegion;
    }

    public static final int getUsRegion(RegionHelper helper) {
        return usRegion;
    }

    public static final class RegionNames {

        public static final RegionNames INSTANCE = new RegionNames();
        private static final SparseArray<String> names = new SparseArray<>();

        static {
            // Reading RegionHelper's accessors here triggers RegionHelper's class initialization
            // first, so the three codes are set before they become keys.
            names.put(RegionHelper.getUsRegion(RegionHelper.INSTANCE), StringDecoder.decode(""));
            names.put(RegionHelper.getEuRegion(RegionHelper.INSTANCE), StringDecoder.decode(""));
            names.put(RegionHelper.getApRegion(RegionHelper.INSTANCE), StringDecoder.decode(""));
        }

        private RegionNames() {
            super();
        }

        public final String getRegionName() {
            // When the resolved region's code is not one of the three cached codes,
            // SparseArray.get returns null and so does this method.
            Object name = names.get(RegionResolver.resolveRegion(true).getRegion());
            return (String) name;
        }

        /**
         * The result is a fixed decoded string and does not depend on the resolved region.
         */
        public final String getDefaultName() {
            return StringDecoder.decode("");
        }
    }
}
