package com.obledor.digital.ebankitcore.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver

/**
 * Observer that needs its Fragment; LifecycleExtensions calls initWith right before registering it.
 */
interface FragmentLifecycleObserver: LifecycleObserver {
	fun initWith(owner: Fragment)
}
