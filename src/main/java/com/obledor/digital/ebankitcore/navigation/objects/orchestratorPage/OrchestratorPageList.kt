package com.obledor.digital.ebankitcore.navigation.objects.orchestratorPage

import com.google.gson.annotations.SerializedName

/**
 * An *OrchestratorPages.json file: the step pages that orchestrator client ids open.
 */
class OrchestratorPageList(
    @SerializedName("Pages") val pages: List<OrchestratorPageGroup>
)
