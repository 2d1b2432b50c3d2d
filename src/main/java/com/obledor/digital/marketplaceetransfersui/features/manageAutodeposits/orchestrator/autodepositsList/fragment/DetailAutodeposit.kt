/*
 * Holds one autodeposit id in a Serializable data class.
 */
package com.obledor.digital.marketplaceetransfersui.features.manageAutodeposits.orchestrator.autodepositsList.fragment

import java.io.Serializable

data class DetailAutodeposit(
    var autodepositId: String,
) : Serializable
