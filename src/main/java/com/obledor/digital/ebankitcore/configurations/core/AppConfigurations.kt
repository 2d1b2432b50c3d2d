/*
 * Holds the application section of the core configuration: the app name, page file name lists for
 * ebk and custom application and orchestrator pages, optional shortcut file names and optional
 * general settings.
 */
package com.obledor.digital.ebankitcore.configurations.core

/**
 * Only generalSettings (null) and shouldCheckBiometricsChanges (true) have defaults, so every
 * other field must be passed explicitly.
 */
data class AppConfigurations(
    val appName: String,
    val ebkApplicationPageFileNameList: ArrayList<String>,
    val customApplicationPageFileNameList: ArrayList<String>,
    val ebkOrchestratorPageFileNameList: ArrayList<String>,
    val customOrchestratorPageFileNameList: ArrayList<String>,
    val customProductOverviewShortcutsFileName: String?,
    val customCorporateProductOverviewShortcutsFileName: String?,
    val customProductListShortcutsFileName: String?,
    val customCorporateProductListShortcutsFileName: String?,
    val generalSettings: GeneralSettings? = null,
    val shouldCheckBiometricsChanges: Boolean = true
)
