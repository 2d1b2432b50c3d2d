/*
 * Builds the utilsModule Koin definitions, registering a Base64ImageConverter and a
 * LocationProvider as singletons, each through its own generalModule block.
 */
package com.obledor.digital.ebankitcore.util

import com.obledor.digital.ebankitcore.AppModule
import com.obledor.digital.ebankitcore.appModule
import com.obledor.digital.ebankitcore.services.LocationProvider
import com.obledor.digital.ebankitcore.services.LocationProviderImpl
import com.obledor.digital.ebankitcore.util.base64ImageConverter.Base64ImageConverter
import com.obledor.digital.ebankitcore.util.base64ImageConverter.Base64ImageConverterImpl
import org.koin.core.module.Module
import org.koin.core.scope.Scope

val utilsModule = appModule { registerModules() }

private fun AppModule.registerModules() {
    generalModule { registerBase64ImageConverter() }
    generalModule { registerLocationProvider() }
}

private fun Module.registerLocationProvider() {
    single<LocationProvider> { createLocationProvider() }
}

private fun Module.registerBase64ImageConverter() {
    single<Base64ImageConverter> { createBase64ImageConverter() }
}

/**
 * get() resolves the implementation's constructor argument from the Koin graph when the singleton
 * is first created, so that dependency must be registered in the graph.
 */
private fun Scope.createLocationProvider(): LocationProvider =
    LocationProviderImpl(get())

private fun Scope.createBase64ImageConverter(): Base64ImageConverter =
    Base64ImageConverterImpl()
