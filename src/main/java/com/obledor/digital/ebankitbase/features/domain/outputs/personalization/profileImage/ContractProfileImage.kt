/*
 * Serializable holder that ties one profile image string and its ProfileImageType to a contract
 * id, with every field mutable.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.personalization.profileImage

import com.obledor.digital.ebankitbase.features.remote.objects.personalization.profileImage.ProfileImageType

import java.io.Serializable

data class ContractProfileImage(
    var type: ProfileImageType,
    var profileImage: String,
    var contractId: Int
): Serializable
