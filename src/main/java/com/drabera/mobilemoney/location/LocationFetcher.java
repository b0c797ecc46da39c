/*
 * Fetches a single device location for a listener. fetchLocation first asks the fused client for
 * its cached last location and delivers it at once if there is one. Otherwise it starts a
 * five-second high-accuracy update request, which delivers the first non-null location and then
 * removes itself. When device location is off, the listener gets onGpsDisabled, but the update
 * request still starts. A failed last-location task reports onFetchFailed.
 */
package com.drabera.mobilemoney.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.concurrent.TimeUnit;

public class LocationFetcher implements GoogleApiClient.ConnectionCallbacks , GoogleApiClient.OnConnectionFailedListener {

    /**
     * Holds the latest one-shot callback; each requestLocationUpdates call replaces it.
     */
    private FetchLocationCallback locationCallback = null;

    public interface FetchListener {
        void onLocationFetched(Location location);
        void onFetchStarted();
        void onFetchFailed();
        void onGpsDisabled();
    }

    private com.google.android.gms.location.FusedLocationProviderClient fusedClient;
    private Context context;
    private LocationManager locationManager;
    private FetchListener listener;

    public LocationFetcher(Context context, FetchListener listener) {
        this.context = context;
        this.listener = listener;
        fusedClient = com.google.android.gms.location.LocationServices.getFusedLocationProviderClient(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * High accuracy with a 5000 ms interval; no fastest interval or expiry is set, so the request
     * stays active until its callback removes it.
     */
    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(TimeUnit.SECONDS.toMillis(5));

        return locationRequest;
    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnected(Bundle bundle) {

    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {

    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        locationCallback = new FetchLocationCallback();
        fusedClient.requestLocationUpdates(createLocationRequest(), locationCallback, null);
    }

    /**
     * Removes itself after delivering the first non-null location, so each fallback request yields
     * at most one location; null results keep the request running.
     */
    private class FetchLocationCallback extends com.google.android.gms.location.LocationCallback {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            Location location = locationResult.getLastLocation();
            if (location != null) {
                listener.onLocationFetched(location);
                fusedClient.removeLocationUpdates(this);
            }
        }
    }

    /**
     * onFetchStarted fires synchronously, before any result; the outcome arrives later through the
     * task listeners.
     */
    @SuppressLint("MissingPermission")
    public void fetchLocation() {
        listener.onFetchStarted();
        Task<Location> task = fusedClient.getLastLocation();
        task.addOnSuccessListener(new OnSuccessListener<Location>() {
            @Override
            public void onSuccess(Location location) {
                if (location != null) {
                    listener.onLocationFetched(location);
                } else {
                    if (LocationHelper.isLocationEnabled(context)) {
                        requestLocationUpdates();
                    } else {
                        listener.onGpsDisabled();
                        requestLocationUpdates();
                    }
                }
            }
        });

        task.addOnFailureListener(new com.google.android.gms.tasks.OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                listener.onFetchFailed();
            }
        });
    }

    /**
     * Checks the GPS provider alone, unlike LocationHelper.isLocationEnabled, which reads the
     * system location mode.
     */
    public boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
