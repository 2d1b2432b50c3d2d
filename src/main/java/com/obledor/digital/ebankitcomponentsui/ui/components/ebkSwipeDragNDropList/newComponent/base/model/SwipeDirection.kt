/*
 * Swipe directions, each tied to the view id used as its accessibility action id.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model

import com.obledor.digital.ebankitcomponentsui.R

enum class SwipeDirection(val id: Int){
    Right(R.id.swipeRightAction),
    Left(R.id.swipeLeftAction)
}
