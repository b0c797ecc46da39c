package com.drabera.mobilemoney.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import com.google.android.gms.common.api.f_2;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;

import d.c.a.a.e.e_2;
import d.c.a.a.e.g;

import java.util.concurrent.TimeUnit;

/**
 * One-shot fetch that uses the last known location if there is one and otherwise requests live
 * updates.
 */
public class LocationFetcher implements f_2.b_2 , f_2.c_2 {

    private FetchLocationCallback locationCallback = null;

    public interface FetchListener {
        void onLocationFetched(Location location);
        void onFetchStarted();
        void onFetchFailed();
        void onGpsDisabled();
    }

    private com.google.android.gms.location.b_2 fusedClient;
    private Context context;
    private LocationManager locationManager;
    private FetchListener listener;

    public LocationFetcher(Context context, FetchListener listener) {
        this.context = context;
        this.listener = listener;
        fusedClient = com.google.android.gms.location.f_2.a(context);
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private LocationRequest createLocationRequest() {
        LocationRequest locationRequest = LocationRequest.c();
        locationRequest.c(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // Five seconds converted to 5000 ms.
        locationRequest.b(TimeUnit.SECONDS.toMillis(5));

        return locationRequest;
    }

    /**
     * Left empty; nothing in this class registers it as a connection listener.
     */
    @Override
    public void b(int i) {

    }

    @Override
    public void d(Bundle bundle) {

    }

    @Override
    public void a(com.google.android.gms.common.b_2 connectionResult) {

    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        // Each call replaces the stored callback, so only the newest one is referenced here.
        locationCallback = new FetchLocationCallback();
        fusedClient.a(createLocationRequest(), locationCallback, null);
    }

    private class FetchLocationCallback extends com.google.android.gms.location.d_2 {
        @Override
        public void a(LocationResult locationResult) {
            super.a(locationResult);
            Location location = locationResult.b();
            if (location != null) {
                listener.onLocationFetched(location);
                fusedClient.a(locationCallback);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public void fetchLocation() {
        // Always reported before any result of this call, since the task callbacks run later.
        listener.onFetchStarted();
        g<Location> task = fusedClient.g();
        task.a(new e_2<Location>() {
            @Override
            public void a(Location location) {
                if (location != null) {
                    listener.onLocationFetched(location);
                } else {
                    // onGpsDisabled is reported but updates are requested anyway, so
                    // onLocationFetched may still follow.
                    if (LocationHelper.isLocationEnabled(context)) {
                        requestLocationUpdates();
                    } else {
                        listener.onGpsDisabled();
                        requestLocationUpdates();
                    }
                }
            }
        });

        task.a(new d.c.a.a.e.d_2() {
            @Override
            public void a(Exception e) {
                // Any exception from the task ends up as onFetchFailed, without detail.
                listener.onFetchFailed();
            }
        });
    }

    public boolean isGpsEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
