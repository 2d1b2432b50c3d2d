/*
 * Pairs a button's string resource id with the listener to run when it is tapped.
 */
package com.obledor.digital.ebankitcoreui.orchestratorBase.error.objects

import android.view.View

class ErrorButtonActionData(
    val buttonResource: Int,
    val clickListener: View.OnClickListener
)
