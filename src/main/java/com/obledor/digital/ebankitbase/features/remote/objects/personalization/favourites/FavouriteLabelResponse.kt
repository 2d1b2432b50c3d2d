/*
 * Maps one label of a favourite: a numeric id and an optional text value.
 */
package com.obledor.digital.ebankitbase.features.remote.objects.personalization.favourites

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FavouriteLabelResponse(@SerializedName("labelId") var labelId: Int, @SerializedName("value") var value: String?) : Serializable
