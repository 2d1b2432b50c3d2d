/*
 * Serializable profile of a user within one contract, holding ids, segment, last access, extended
 * properties, transaction rules and account filters. isCorporateGroup compares segmentId with
 * SegmentId.CorporateGroups.id, and toString builds a fixed text of the fields for logging.
 */
package com.obledor.digital.ebankitcore.datastore.local.user

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import com.obledor.digital.ebankitcore.domain.objects.Channel
import java.io.Serializable
import java.util.UUID

/**
 * extendedProperties and transactionRules default to empty lists but stay nullable, so a caller
 * can still pass null and readers must check for it.
 */
class UserProfile(
        var profileTypeId: Int,
        var userRelationTypeId: Int,
        var extendedPropertiesSetId: UUID,
        var contractName: String?,
        var contractNumber: Int,
        var segmentId: Int,
        var customerId: String?,
        var contractUserRelationId: UUID,
        var lastAccessDate: String,
        var lastAccessChannel: Channel,
        val extendedProperties: List<ExtendedPropertie>? = ArrayList(),
        val transactionRules: List<Int>? = ArrayList(),
        var accountFilters: UserProfileAccountFilters?,
        var applyMenuFilters: Boolean?
) : Serializable {
    /**
     * True only when segmentId equals the id of SegmentId.CorporateGroups; every other segment
     * returns false.
     */
    fun isCorporateGroup(): Boolean {
        return segmentId == SegmentId.CorporateGroups.id
    }

    /**
     * Fields are listed by hand, so a new property appears here only once added to this string;
     * applyMenuFilters is not printed.
     */
    override fun toString(): String {
        return "UserProfile(profileTypeId=$profileTypeId, userRelationTypeId=$userRelationTypeId, extendedPropertiesSetId=$extendedPropertiesSetId, contractName=$contractName, contractNumber=$contractNumber, segmentId=$segmentId, " +
                "customerId=$customerId, contractUserRelationId=$contractUserRelationId, lastAccessDate='$lastAccessDate', lastAccessChannel=$lastAccessChannel, extendedProperties=$extendedProperties, transactionRules=$transactionRules, accountFilters=$accountFilters)"
    }

}
