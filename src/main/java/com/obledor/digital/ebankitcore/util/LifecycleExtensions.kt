package com.obledor.digital.ebankitcore.util

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * initWith hands the observer its owner first, so the catch-up events from addObserver find it set.
 */
fun Lifecycle.addObserver(observer: ActivityLifecycleObserver, activity: Activity) {
    observer.initWith(activity)
    this.addObserver(observer)
}

fun Lifecycle.addObserver(observer: FragmentLifecycleObserver, fragment: Fragment) {
    observer.initWith(fragment)
    this.addObserver(observer)
}
