package com.obledor.digital.ebankitcoreui.utils

import android.view.View
import android.view.ViewGroup
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.navigation.NavigationBarView

/**
 * Runs [onClick] whenever an item of the activity's bottom navigation is tapped while this
 * fragment's view exists. The tap still goes on to the navigation (the item listener returns
 * false), and the listeners are taken off when the view is destroyed.
 */
fun Fragment.setOnBottomNavigationClickListener(onClick: () -> Unit) {
    val bottomNavigation = activity?.window?.decorView?.findNavigationBarView() ?: return
    bottomNavigation.menu.forEach { item ->
        item.setOnMenuItemClickListener {
            onClick()
            false
        }
    }
    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            bottomNavigation.menu.forEach { it.setOnMenuItemClickListener(null) }
        }
    })
}

private fun View.findNavigationBarView(): NavigationBarView? {
    if (this is NavigationBarView) return this
    if (this is ViewGroup) {
        for (index in 0 until childCount) {
            getChildAt(index).findNavigationBarView()?.let { return it }
        }
    }
    return null
}
