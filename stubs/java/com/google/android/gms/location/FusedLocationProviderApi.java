// Stand-in for Google Play services' FusedLocationProviderApi (the Play services location client needs
// the Play services app, which this host lacks): hands on to the platform's LocationManager.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * The device's location, from the platform's location providers. Callers hold the location
 * permission, as with the real API.
 */
@SuppressLint("MissingPermission")
public class FusedLocationProviderApi {

    FusedLocationProviderApi() {
    }

    /**
     * The newest last known location of the enabled providers, or null when none has one.
     */
    public Location getLastLocation(GoogleApiClient client) {
        // Reads the platform providers' cached fixes, where the real API returns the fused
        // provider's own last location.
        LocationManager manager = locationManager(client);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /**
     * Delivers the locations of the GPS provider (high accuracy) or the network provider on the
     * main looper, until the request's number of updates is reached.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        LocationManager manager = locationManager(client);
        // Uses a single platform provider chosen by priority, where the real API fuses several
        // location sources.
        String provider = request.priority == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? LocationManager.GPS_PROVIDER
                : LocationManager.NETWORK_PROVIDER;
        manager.requestLocationUpdates(provider, request.fastestInterval, 0, new android.location.LocationListener() {
            private int updates;

            @Override
            public void onLocationChanged(Location location) {
                if (++updates >= request.numUpdates) {
                    manager.removeUpdates(this);
                }
                listener.onLocationChanged(location);
            }
        }, Looper.getMainLooper());
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }
}
