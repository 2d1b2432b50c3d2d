/*
 * A plain data class rather than a ServiceInput. Every field has a default, and isShared defaults
 * to false rather than null.
 */
package com.obledor.digital.ebankitbase.features.remote.serviceInputs.personalization.favourites

data class EditItemFavouriteServiceInput(
    val functionalityId: Int? = null,
    val visibility: Boolean? = null,
    val order: Int? = null,
    val isShared: Boolean = false
)
