package com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model

/**
 * List modes. The comments below say which item actions each mode allows.
 */
enum class ListState {
    SelectionMode, // if the list is on selection mode, allow the selection of the items displayed
    DragAndDropMode, // when the list is under transformation the available actions cant be done and the items shall be animated
    EditMode, // while on edit mode only the items that allow edit can be transformed, elsewhere are disabled
    ListMode // normal list mode, regular states and actions
}
