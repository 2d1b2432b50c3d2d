/*
 * Empty open Application subclass; it adds no behaviour and can be extended.
 */
package com.obledor.digital.app

import android.app.Application

open class MyApplication : Application() {
}
