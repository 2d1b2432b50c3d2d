/*
 * Gets the device position for callers: provideLocation first calls isLocationInfoAvailable, then
 * asks the location service for the cached fix of each enabled provider and keeps the newest. Each
 * of its four returns fills exactly one field of ServiceErrorResult: either the error text or the
 * coordinates.
 */
package com.obledor.digital.ebankitcore.services

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat

/**
 * Gives the device's last known location ("latitude,longitude") from the location service, when
 * the app may read it.
 */
class LocationProviderImpl(private val context: Context) : LocationProvider {

    override fun isLocationInfoAvailable(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

    @Suppress("MissingPermission")
    override suspend fun provideLocation(): ServiceErrorResult {
        if (!isLocationInfoAvailable()) {
            return ServiceErrorResult("Location permission not granted", null)
        }
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return ServiceErrorResult("Location service not available", null)
        // Providers with no cached fix give null and drop out, and the latest time wins, so a
        // 10-minute-old GPS fix loses to a 1-minute-old network fix. No fix at all ends in the
        // third error.
        val location = locationManager.getProviders(true)
            .mapNotNull { provider -> locationManager.getLastKnownLocation(provider) }
            .maxByOrNull { it.time }
            ?: return ServiceErrorResult("Location not available", null)
        // The coordinates use Kotlin's default Double text, for example "38.7223,-9.1393".
        return ServiceErrorResult(null, "${location.latitude},${location.longitude}")
    }
}
