/*
 * Serializable stroke flag with a drawable background, defaulting to the stroked item shape.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model

import com.obledor.digital.ebankitcomponentsui.R
import java.io.Serializable

class StrokeInfo(
    val hasStroke : Boolean,
    val strokeBackground : Int = R.drawable.shape_ebk_product_item_background_with_stroke
) : Serializable
