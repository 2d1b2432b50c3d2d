/*
 * Links a view id to optional lists of mutable property references on an output, a body and
 * additional info, all typed to the same value D.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase.utils

import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput
import kotlin.reflect.KMutableProperty1

/**
 * A null list means no mapping from that source.
 */
data class ProductComponentId<T : BaseOutput, B : BaseBody, A : BaseAdditionalInfo, D>(
    val viewId: String,
    val additionalInfoPropertyName: List<KMutableProperty1<A, D>>? = null,
    val bodyPropertyName: List<KMutableProperty1<B, D>>? = null,
    val requestName: List<KMutableProperty1<T, D>>? = null
)
