package com.obledor.digital.ebankitcoreui.storage.objects

/**
 * Data to be sent to start the public activity.
 *
 * @property showDialog if the activity always show the errorDialog or not.
 * @property dialogMessage a message to be displayed on the dialog.
 */
class PublicActivityData (
    val showDialog: Boolean = false,
    val dialogMessage: String? = null
)
