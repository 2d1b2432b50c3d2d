/*
 * The step body; its labelGroup list is read from the JSON key labels, not labelGroup.
 */
package com.obledor.digital.marketplaceetransfersui.features.interacProfile.orchestrator.consultInteracProfile.fragment

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.google.gson.annotations.SerializedName

data class LabelGroupList(
    @SerializedName("labels")
    var labelGroup: List<LabelGroup>
) : BaseBody
