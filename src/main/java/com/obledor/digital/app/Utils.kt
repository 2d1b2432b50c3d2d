package com.obledor.digital.app

/** `true` when Espresso is on the classpath, i.e. the app runs under instrumentation tests */
val isRunningTest by lazy {
    // Class.forName throws ClassNotFoundException when Espresso is not present.
    try {
        Class.forName("androidx.test.espresso.Espresso")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
