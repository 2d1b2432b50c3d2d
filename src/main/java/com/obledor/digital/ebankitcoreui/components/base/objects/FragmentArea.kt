/*
 * Serializable holder pairing a fragment with its area position, plus optional layout parameters
 * and a target view group.
 */
package com.obledor.digital.ebankitcoreui.components.base.objects

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import java.io.Serializable

open class FragmentArea(
    val position: AreaPosition,
    val fragment: Fragment,
    val groupParams: ViewGroup.LayoutParams? = null,
    val viewToAddArea: ViewGroup? = null
): Serializable
