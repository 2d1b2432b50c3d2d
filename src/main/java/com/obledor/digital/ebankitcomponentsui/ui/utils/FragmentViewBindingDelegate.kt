/*
 * A read-only property delegate that builds a fragment's ViewBinding lazily from requireView() and
 * caches it. When the fragment is created, it watches viewLifecycleOwnerLiveData. For each view
 * lifecycle that appears, it registers an observer that clears the cache in onDestroy, so a
 * recreated view gets a fresh binding. Fragment.viewBinding creates it.
 */
package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.view.View

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class FragmentViewBindingDelegate<T : ViewBinding>(
    val fragment: Fragment,
    val viewBindingFactory: (View) -> T
) : ReadOnlyProperty<Fragment, T> {
    private var binding: T? = null

    init {
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            binding = null
                        }
                    })
                }
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        val current = binding
        current?.let {
            return current
        }

        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // DESTROYED is the only state below INITIALIZED, so this throws only for a destroyed view
        // lifecycle. viewLifecycleOwner itself throws when the fragment has no view.
        if (!lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
            throw IllegalStateException("Should not attempt to get bindings when Fragment views are destroyed.")
        }

        // The binding stays cached until the onDestroy observer registered in init resets it.
        return viewBindingFactory(thisRef.requireView()).also { this.binding = it }
    }
}
