package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model

import java.io.Serializable

/**
 * One row of a group list section: a label with an optional note and button text, and a toggle.
 * A row with headerTitle is a section header made by EbkSectionListAdapter.
 */
data class EbkGroupListItem(
    val id: Int,
    val label: String,
    val note: String? = null,
    val button: String? = null,
    var isChecked: Boolean = false,
    val isEnable: Boolean = true,
    val headerTitle: String? = null,
    val tag: Any? = null
) : Serializable
