/*
 * Obtains one location fix at a time and stores its latitude, longitude and accuracy as strings
 * through CmsAdPreferences. requestLocation is the entry point. It exits unless tracking is
 * allowed and the refresh interval has passed, then asks for a single update from the first
 * enabled of two providers, or falls back to last-known locations. onLocationChanged records the
 * fetch time, saves the fix and unregisters the listener. The other listener callbacks do nothing.
 */
package app.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

public class LocationTracker implements LocationListener {

    private final Context context;

    protected LocationManager locationManager;
    PrefStore locationStore;
    CmsAdPreferences throttle;

    public LocationTracker(Context context) {
        // Keeps the application context so the tracker does not hold on to an activity.
        this.context = context.getApplicationContext();
        locationStore = new PrefStore(this.context);
        throttle = new CmsAdPreferences(this.context);
    }

    /**
     * Uses the absolute difference, so a stored time in the future still counts once it is far
     * enough away. With last 1000, now 7000 and interval 5000, the difference of 6000 is due; a
     * difference exactly equal to the interval is not.
     */
    private boolean isDue() {
        long last = throttle.getLastUpdateTime();
        long now = System.currentTimeMillis();
        long diff = Math.abs(now - last);
        long interval = throttle.getRefreshInterval();
        boolean due = (diff > interval);
        return due;

    }


    @Override
    public void onLocationChanged(Location location) {
        String tag = StringDecoder.decode("");

        String message = StringDecoder.decode("");

        Logger5.debug(tag, message);
        long now = System.currentTimeMillis();
        // The time is recorded before saving, so a requestLocation call within the interval
        // returns early.
        throttle.setLastFetchTime(now);
        saveLocation(location);
        // Stops listening after the first fix. locationManager has already been set by
        // requestLocation before any update can arrive.
        locationManager.removeUpdates(this);
    }

    private void saveLocation(Location location) {
        String prefix = StringDecoder.decode("");

        String message = prefix + location;
        Logger5.debug(StringDecoder.decode(""), message);
        // A null location is logged but leaves the stored values unchanged.
        if (location != null) {
            double lat = location.getLatitude();
            double lng = location.getLongitude();
            float accuracy = location.getAccuracy();
            throttle.saveCredentials(String.valueOf(lat), String.valueOf(lng),
                    String.valueOf(accuracy));
        }
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void requestLocation() {
        boolean enabled = throttle.isTrackingAllowed();
        if (!enabled) {
            return;
        }

        if (!isDue()) {
            return;
        }

        try {
            String service = StringDecoder.decode("");

            // Kept in the field so onLocationChanged can remove this listener later.
            locationManager = (LocationManager) context.getSystemService(service);

            String gpsProvider = StringDecoder.decode("");

            boolean gpsEnabled = locationManager.isProviderEnabled(gpsProvider);

            String networkProvider = StringDecoder.decode("");

            boolean networkEnabled = locationManager.isProviderEnabled(networkProvider);

            String gpsTag = StringDecoder.decode("");
            String gpsMessage = StringDecoder.decode("") + gpsEnabled;
            Logger5.debug(gpsTag, gpsMessage);

            String networkTag = StringDecoder.decode("");
            String networkMessage = StringDecoder.decode("") + networkEnabled;
            Logger5.debug(networkTag, networkMessage);

            String tag = LocationTracker.class.getSimpleName();
            String message = StringDecoder.decode("");

            Logger5.debug(tag, message);
            // At most one single-update request is made. gpsProvider wins when both are enabled,
            // and returning skips the last-known fallback. The result arrives later through
            // onLocationChanged on the calling thread's looper, since no looper is passed.
            if (gpsEnabled) {
                String provider = StringDecoder.decode("");

                locationManager.requestSingleUpdate(provider, this, null);
                return;
            } else if (networkEnabled) {
                String provider = StringDecoder.decode("");

                locationManager.requestSingleUpdate(provider, this, null);
                return;
            }

            // When neither provider is enabled, a cached fix from either of two providers is saved
            // directly. The fetch time is not updated, so the next call is not throttled.
            String firstProvider = StringDecoder.decode("");

            Location location = locationManager.getLastKnownLocation(firstProvider);
            if (location == null) {
                String secondProvider = StringDecoder.decode("");

                location = locationManager.getLastKnownLocation(secondProvider);
            }
            if (location != null) {
                saveLocation(location);
            }
        } catch (Throwable th) {
            // Any throwable, such as a SecurityException when permission is missing, is logged and
            // swallowed.
            Logger5.logException(th);
        }
    }
}
