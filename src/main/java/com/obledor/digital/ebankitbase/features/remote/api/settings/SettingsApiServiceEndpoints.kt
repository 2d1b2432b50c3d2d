/*
 * Holds the settings endpoint paths as compile-time constants, so that Retrofit annotations can
 * reference them.
 */
package com.obledor.digital.ebankitbase.features.remote.api.settings

object SettingsApiServiceEndpoints {

    private const val API_VERSION = "v1"
    const val Countries = "/$API_VERSION/settings/configurations/countries"
    const val GetGenericItems = "/$API_VERSION/settings/resources/generic-items"
}
