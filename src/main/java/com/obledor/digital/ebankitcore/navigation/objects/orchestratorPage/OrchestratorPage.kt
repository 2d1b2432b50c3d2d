/*
 * Holds a page's name, class name and optional functionality ids.
 */
package com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage

data class OrchestratorPage(
    val pageName: String,
    val className: String,
    val functionalityIds: List<String>?
)
