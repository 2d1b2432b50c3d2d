/*
 * Holds a titled group of list items with a count and access by position; two sections are equal
 * when both titles match and their item lists match element by element.
 */
package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model

open class EbkGenericListSection(val sectionTitle: String, val sectionAccessibilityTitle:String, val items: List<EbkGenericListItem>) {

    val itemsCount: Int
        get() = items.size

    fun getItem(position: Int): EbkGenericListItem {
        // A position outside 0 until itemsCount throws IndexOutOfBoundsException.
        return items[position]
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EbkGenericListSection) return false

        if(sectionTitle != other.sectionTitle) return false
        if(sectionAccessibilityTitle != other.sectionAccessibilityTitle) return false
        if (items != other.items) return false

        return true
    }
}
