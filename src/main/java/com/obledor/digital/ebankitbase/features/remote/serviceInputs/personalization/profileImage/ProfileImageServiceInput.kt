/*
 * Describes a profile image lookup for one integer contract id, optionally narrowed to a list of
 * ProfileImageType values, and adds no behaviour beyond what ServiceInput provides.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.profileImage

import com.obledor.digital.ebankitbase.features.remote.objects.personalization.profileImage.ProfileImageType
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie

/**
 * contractId has no default and must always be given, whereas types defaults to null rather than
 * to an empty list.
 */
class ProfileImageServiceInput(val contractId: Int,
                               val types: List<ProfileImageType>? = null,
                               extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
                               extraHeaders: MutableMap<String, String> = mutableMapOf(),
                               useCache: Boolean = false): ServiceInput(extendedProperties, extraHeaders, useCache)
