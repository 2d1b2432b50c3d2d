package com.obledor.digital.ebankitcomponentsui.ui.utils

import android.util.Log
import android.view.View

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * The binding is created from the fragment's view on first read and dropped when that view is
 * destroyed.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T) =
    FragmentViewBindingDelegate(this, viewBindingFactory)

/**
 * Should be used only to inline child [Fragment] into parent [Fragment]
 * If the transaction fails, the error is only logged
 */
fun Fragment.inflateFragmentNowToChildManager(
    fragmentToInflate: Fragment,
    @IdRes viewToInflate: Int
) {
    try {
        // commitNow runs the replace synchronously, so the child fragment is attached when this
        // returns.
        childFragmentManager.beginTransaction()
            .replace(viewToInflate, fragmentToInflate)
            .commitNow()
    } catch (ex: Exception) {
        Log.e(
            this::class.java.name,
            "Error instantiating the fragment ${fragmentToInflate::class.java.name}",
            ex
        )
    }
}
