/*
 * Keeps one shared LocationListener that registers for network and GPS updates and caches the last
 * known fix as a Location, along with string latitude and longitude. getLocationManager creates
 * the instance on its first call and runs initLocationService again on each later call, so every
 * call requests updates again and refreshes the cached fix. The listener callbacks are empty, so
 * the cached values change only during initialisation or through the setters. stopLocationListener
 * unregisters the listener.
 */
package com.obledor.android.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

public class LocationService implements LocationListener {

    /**
     * Holds the instance that every getLocationManager call returns.
     */
    public static LocationService instance = null;
    public String longitude;
    public String latitude;
    public boolean gpsEnabled = false;
    public LocationManager locationManager;
    public Location location;

    /**
     * Later calls pass the new context to initLocationService, which rechecks permission and
     * registers for updates again through that context's LocationManager.
     */
    public static LocationService getLocationManager(Context context){
        if(instance == null){
            instance = new LocationService(context);
        }else {
            instance.initLocationService(context);
        }
        return instance;
    }

    public LocationService(Context context) {
        initLocationService(context);
        LogUtils.e("LocationService", "LocationService: ");
    }

    public String getLatitude() {
        return latitude;
    }

    public Location getLocation() {
        return location;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Does nothing unless fine or coarse location permission is granted. The network provider is
     * read first and GPS second, so when both have a last known fix, the GPS fix overwrites the
     * network one. A provider with no fix leaves the earlier cached fix in place. Exceptions are
     * logged and swallowed.
     */
    public void initLocationService(Context context) {

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            try {
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                if (locationManager != null) {
                    // getting GPS status
                    gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

                    // First get location from Network Provider
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        // Following requestLocationUpdates(provider, minTimeMs, minDistanceM,
                        // listener), this asks for a minimum of 10 ms and 10000 m between updates.
                        locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 10, 10000, this);

                        if (locationManager != null) {
                            Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                            if (location != null) {
                                this.location = location;
                            }

                            if (this.location != null) {
                                // Stored as decimal strings through String.valueOf(double), so
                                // 40.4168 becomes "40.4168".
                                longitude = String.valueOf(this.location.getLongitude());
                                latitude = String.valueOf(this.location.getLatitude());
                            }
                        }
                    }

                    if (gpsEnabled) {
                        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 10, 10000, this);

                        if (locationManager != null) {
                            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                            if (location != null) {
                                this.location = location;
                            }

                            if (this.location != null) {
                                longitude = String.valueOf(this.location.getLongitude());
                                latitude = String.valueOf(this.location.getLatitude());
                            }
                        }
                    }
                }

            } catch (Exception e) {
                LogUtils.e("LocationService", "Error creating location service: " + e.getMessage());
            }
        }
    }


    /**
     * Unregisters from the LocationManager obtained by the most recent initLocationService.
     */
    public void stopLocationListener() {
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }

    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

}
