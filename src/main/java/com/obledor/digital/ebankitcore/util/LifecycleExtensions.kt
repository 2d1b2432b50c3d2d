package com.obledor.digital.ebankitcore.util

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

/**
 * Catch-up events from addObserver reach the observer before initWith hands it the owner.
 */
fun Lifecycle.addObserver(observer: ActivityLifecycleObserver, activity: Activity) {
    this.addObserver(observer)
    observer.initWith(activity)
}

fun Lifecycle.addObserver(observer: FragmentLifecycleObserver, fragment: Fragment) {
    this.addObserver(observer)
    observer.initWith(fragment)
}
