package com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage

import com.google.gson.annotations.SerializedName

/**
 * One page of an orchestrator pages file: the client id ("PageName") the server sends, the step
 * fragment class that shows it and the functionality ids it serves (all when absent).
 */
class OrchestratorPageGroup(
    @SerializedName("PageName") val pageName: String,
    @SerializedName("ClassName") val className: String,
    @SerializedName("FunctionalityIds") val functionalityIds: List<String>?
)
