package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.decorators

/**
 * Which side of the items a space decoration applies to: All puts the space below every item, Top
 * and Bottom put it only above or below one item.
 */
enum class DecoratorType {
    All,
    Top,
    Bottom
}
