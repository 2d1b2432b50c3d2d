package com.obledor.digital.ebankitcore.services

interface LocationProvider {

    /**
     * Whether the app may read the device's location.
     */
    fun isLocationInfoAvailable(): Boolean

    /**
     * Suspending call, so it can only be invoked from a coroutine or another suspend function.
     */
    suspend fun provideLocation(): ServiceErrorResult

}
