package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model

import java.io.Serializable

/**
 * An expandable group of the group list: title, description and its sections.
 */
data class EbkGroupListGroup(
    val sectionTitle: String,
    val sectionDescription: String? = null,
    val sections: List<EbkGroupListSection>,
    var isExpanded: Boolean = false
) : Serializable
