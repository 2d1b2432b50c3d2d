package com.obledor.digital.ebankitcore

import com.obledor.digital.ebankitcore.util.utilsModule

/**
 * The core's own modules, which CoreInit puts in front of the client's modules.
 */
object ModuleRegistry {
    val appModules: List<AppModule> = listOf(obledorCoreModule, utilsModule)
}
