package com.obledor.digital.ebankitcore.util

import android.app.Activity
import androidx.lifecycle.LifecycleObserver

/**
 * A [LifecycleObserver] that is set up with an [Activity] through [initWith].
 *
 * @see LifecycleObserver
 * @see Activity
 */
interface ActivityLifecycleObserver : LifecycleObserver {
    /**
     * Binds the observer to [owner]; what it keeps of it is left to implementations.
     */
    fun initWith(owner: Activity)
}
