/*
 * Callback for saving the current tab and refreshing, storable as Parcelable or Serializable.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.util

import android.os.Parcelable
import java.io.Serializable

interface ManageUserAccessActionsListener: Parcelable, Serializable {
    fun saveCurrentTab()
    fun doOnRefresh()
}
