package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model

/**
 * This class represents an item in the EbkGenericList
 *
 * @property iconResource Resource Id of the icon for this item
 * @property label Text that is displayed for this item
 * @property description Description that is displayed below the label
 * @property mTag Tag or ID for this item
 */
open class EbkGenericListItem(val iconResource: Int = 0,
                              val label: String,
                              val accessibility: String,
                              val headerTitle: String? = null,
                              val description: String? = null,
                              val isEnabled: Boolean = true,
                              val mTag: Any? = null) {

    /**
     * Not a constructor property, so copies made from the constructor arguments start unselected.
     */
    private var mIsSelected = false

    open fun toggleSelected() {
        mIsSelected = !mIsSelected
    }

    open fun deselect() {
        mIsSelected = false
    }

    open val isSelected: Boolean
        get() = mIsSelected

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EbkGenericListItem) return false

        val item = other as EbkGenericListItem?

        if (iconResource != item!!.iconResource) return false
        if (label != item.label) return false
        if (accessibility != item.accessibility) return false
        if (description != item.description) return false
        if (isEnabled != item.isEnabled) return false
        if (mTag != item.mTag) return false
        // Selection counts toward equality, so an item stops equalling an unselected twin after
        // toggleSelected().
        if (mIsSelected != item.mIsSelected) return false
        return headerTitle == item.headerTitle
    }
}
