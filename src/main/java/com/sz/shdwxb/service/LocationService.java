/*
 * Wraps GPS updates from LocationManager. start subscribes this object, each fix is geocoded on
 * one background thread, and the result is posted back to the main thread for every registered
 * listener. Listeners are kept in a copy-on-write list, so adding or removing one during delivery
 * leaves the loop in progress untouched. stop must be called to end updates, because the manager
 * keeps a reference to this object.
 */
package com.sz.shdwxb.service;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * My position from the device's GPS, with its address from the Geocoder, handed to the
 * registered listeners on the main thread.
 */
public class LocationService implements LocationListener {

    public interface OnLocationListener {
        void onLocation(double lat, double lon, String address);
    }

    private final LocationManager locationManager;
    private final Geocoder geocoder;
    private final List<OnLocationListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    /**
     * A single thread handles lookups one at a time in arrival order, so listeners also receive
     * the fixes in order.
     */
    private final ExecutorService geocoding = Executors.newSingleThreadExecutor();

    public LocationService(Context context) {
        // Locale.CHINA sets the language of the returned address lines.
        geocoder = new Geocoder(context, Locale.CHINA);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerListener(OnLocationListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(OnLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        try {
            // Asks for at most one update every 5000 ms and only after a move of 10 m, delivered
            // on the main looper. Without location permission the SecurityException is logged and
            // no fixes arrive.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 5000, 10, this, Looper.getMainLooper());
        } catch (SecurityException e) {
            Log.e("LocationService", "no location permission", e);
        }
    }

    public void stop() {
        // This does not shut down the geocoding thread, so a fix that is already queued is still
        // delivered.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // The plain coordinates are captured here because the lookup and delivery run later on
        // other threads.
        double lat = location.getLatitude();
        double lon = location.getLongitude();
        geocoding.execute(() -> {
            String address = address(lat, lon);
            main.post(() -> {
                for (OnLocationListener listener : listeners) {
                    listener.onLocation(lat, lon, address);
                }
            });
        });
    }

    /**
     * Geocoder lookups block, which is why this runs on the geocoding thread. When no address line
     * is found or the lookup fails, the coordinates become the address, e.g. 22.5, 114.05 gives
     * "22.500000,114.050000".
     */
    private String address(double lat, double lon) {
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lon, 1);
            if (addresses != null && !addresses.isEmpty() && addresses.get(0).getAddressLine(0) != null) {
                return addresses.get(0).getAddressLine(0);
            }
        } catch (IOException e) {
            Log.e("LocationService", "no address", e);
        }
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
        return String.format(Locale.ENGLISH, "%.6f,%.6f", lat, lon);
    }
}
