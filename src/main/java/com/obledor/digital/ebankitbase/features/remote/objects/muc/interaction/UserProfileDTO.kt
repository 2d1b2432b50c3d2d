/*
 * Holds one user profile for a contract as read through Gson: contract and relation identifiers,
 * profile, segment and relation type ids, extended properties, transaction rule ids, and last
 * access details. Its accountFilters field nests UserProfileAccountFiltersDTO, which in turn holds
 * UserProfileAccountDTO entries, and those two types are also Serializable.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.muc.interaction

import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.UUID

/**
 * The ArrayList defaults for extendedProperties and transactionRules apply only when Kotlin code
 * calls the constructor without those arguments. Their declared types still allow null, so readers
 * should handle null.
 */
data class UserProfileDTO(
        @SerializedName("contractNumber")
        var contractNumber: Int,
        @SerializedName("contractUserRelationId")
        var contractUserRelationId: UUID,
        @SerializedName("customerId")
        var customerId: String?,
        @SerializedName("contractName")
        var contractName: String?,
        @SerializedName("profileTypeId")
        var profileTypeId: Int,
        @SerializedName("segmentId")
        var segmentId: Int,
        @SerializedName("userRelationTypeId")
        var userRelationTypeId: Int,
        @SerializedName("extendedPropertiesSetId")
        var extendedPropertiesSetId: UUID,
        @SerializedName("extendedProperties")
        val extendedProperties: List<ExtendedPropertie>? = ArrayList(),
        @SerializedName("transactionRules")
        val transactionRules: List<Int>? = ArrayList(),
        @SerializedName("lastAccessChannelId")
        var lastAccessChannelId: Int,
        @SerializedName("lastAccessDate")
        var lastAccessDate: String,
        @SerializedName("accountFilters")
        var accountFilters: UserProfileAccountFiltersDTO?,
        @SerializedName("applyMenuFilters")
        var applyMenuFilters: Boolean?
):Serializable {

    // applyMenuFilters is not part of the textual representation
    override fun toString(): String {
        // Only toString is overridden, so the generated equals, hashCode and copy still include
        // applyMenuFilters. In this text only lastAccessDate is wrapped in single quotes. The
        // nested accountFilters is printed by the data class toString of
        // UserProfileAccountFiltersDTO.
        return "UserProfileDTO(contractNumber=$contractNumber, contractUserRelationId=$contractUserRelationId, " +
                "customerId=$customerId, contractName=$contractName, profileTypeId=$profileTypeId, " +
                "segmentId=$segmentId, userRelationTypeId=$userRelationTypeId, " +
                "extendedPropertiesSetId=$extendedPropertiesSetId, extendedProperties=$extendedProperties, " +
                "transactionRules=$transactionRules, lastAccessChannelId=$lastAccessChannelId, " +
                "lastAccessDate='$lastAccessDate', accountFilters=$accountFilters)"
    }
}
