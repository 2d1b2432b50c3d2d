/*
 * Carries general settings as an immutable value: mostly optional names of settings files, plus a
 * PIN attempt limit and a release-notes error bypass flag.
 */
package com.obledor.digital.ebankitcore.configurations.core

/**
 * Only customDashboardSettingsFileName has no default, so every constructor call must pass it,
 * even if the value is null.
 */
data class GeneralSettings(
    val productsSettingsFilename: String? = null,
    val customTransactionsSettingsFilename: String? = null,
    // Dashboard Settings
    val customDashboardSettingsFileName: String?,
    val customRegexValidationSettingsFilename: String? = null,
    val customDeeplinksListFilename: String? = null,
    val maximumPinAttempts: Int? = null,
    val customMyProductsWidgetSettingsFilename: String? = null,
    val customProductCardsWidgetSettingsFilename: String? = null,
    val releaseNotesErrorBypass: Boolean = false
)
