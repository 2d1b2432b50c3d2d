/*
 * Serializable record of one item's value, display text, description and language, with its table
 * and parent-table details; every field may be null.
 */
package com.obledor.digital.ebankitbase.features.domain.outputs.settings.resources

import java.io.Serializable

data class GenericItem(
    var description: String?,
    var display: String?,
    var language: String?,
    var parentTableName: String?,
    var parentTableValue: String?,
    var tableDescription: String?,
    var tableName: String?,
    var value: String?
) : Serializable
