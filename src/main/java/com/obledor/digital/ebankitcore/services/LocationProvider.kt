package com.obledor.digital.ebankitcore.services

interface LocationProvider {

    /**
     * Suspending call, so it can only be invoked from a coroutine or another suspend function.
     */
    suspend fun provideLocation(): ServiceErrorResult

}
