/*
 * Packages a relation UUID and an Android Bitmap for setting a profile image, and forwards the
 * extended properties, extra headers and cache flag to ServiceInput.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.profileImage

import android.graphics.Bitmap
import com.obledor.digital.ebankitcore.datastore.remote.ServiceInput
import com.obledor.digital.ebankitcore.datastore.remote.datamodel.apibase.ExtendedPropertie
import java.util.UUID

/**
 * profileImage holds the caller's Bitmap reference, so later changes the caller makes to that
 * bitmap show through this input.
 */
class SetProfileImageServiceInput(val contractUserRelationId: UUID,
                                  val profileImage: Bitmap,
                                  extendedProperties: MutableList<ExtendedPropertie> = mutableListOf(),
                                  extraHeaders: MutableMap<String, String> = mutableMapOf(),
                                  useCache: Boolean = false) : ServiceInput(extendedProperties, extraHeaders, useCache)
