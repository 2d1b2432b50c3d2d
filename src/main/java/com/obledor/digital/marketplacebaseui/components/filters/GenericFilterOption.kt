package com.obledor.digital.marketplacebaseui.components.filters

import java.io.Serializable

/**
 * One choice of a generic filter list (a transfer method, a target account...): the text the picker shows and the
 * id sent back with the filters.
 */
open class GenericFilterOption(var description: String?, var id: String?) : Serializable {
    /** The text the picker shows. */
    val text: String? get() = description
}
