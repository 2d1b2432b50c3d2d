/*
 * Carries the display values for one list row: a payment id, four text labels, an optional header
 * title, a ListIcon, a status color and a flag for viewing details.
 */
package com.obledor.digital.marketplaceetransfersui.features.eTransfersHistory.fragment

import android.content.Context

import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.ListIcon

import java.io.Serializable

/**
 * Not a data class, so equality is by identity rather than by value; headerTitle alone defaults to
 * null, so positional calls must still pass it to reach icon.
 */
open class Item(
    val context: Context,
    val paymentId: String?,
    var firstLabel: String?,
    var secondLabel: String?,
    var thirdLabel: String?,
    var fourthLabel: String?,
    val headerTitle: String? = null,
    val icon: ListIcon?,
    var statusColor: String?,
    var canViewDetails: Boolean?
) : Serializable
