package com.obledor.digital.ebankitcomponentsui.ui.components.ebkGroupList.model

import java.io.Serializable

/**
 * A section of a group: its optional title and its rows. The rows are replaced when one item is
 * updated.
 */
data class EbkGroupListSection(
    val id: Int,
    val sectionTitle: String?,
    var items: List<EbkGroupListItem>
) : Serializable
