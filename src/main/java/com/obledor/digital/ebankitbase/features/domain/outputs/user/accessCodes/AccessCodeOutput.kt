/*
 * Describes one access code inside a BaseOutput: numeric ids for its type, status and delivery
 * type, failure and reset counts, a level, and creation, update and expiry dates kept as strings.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.user.accessCodes

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ProgressObj
import com.obledor.digital.ebankitcore.domain.outputs.BaseOutput

/**
 * Only isPrimary and requiresChallenge default to false rather than null; the last four parameters
 * go unchanged to BaseOutput.
 */
class AccessCodeOutput(
    var id: String? = null,
    var accessCodeTypeId: Int? = null,
    var isPrimary: Boolean = false,
    var statusId: Int? = null,
    var failures: Int? = null,
    var resetCount: Int? = null,
    var externalId: String? = null,
    var deliveryTypeId: Int? = null,
    var requiresChallenge: Boolean = false,
    var level: Int? = null,
    var creationDate: String? = null,
    var updateDate: String? = null,
    var expirationDate: String? = null,

    operationId: String? = null,
    progressObj: ProgressObj? = null,
    refreshContext: Boolean? = null,
    headers: Map<String, List<String>> = mapOf()

) : BaseOutput(operationId, progressObj, refreshContext, headers)
