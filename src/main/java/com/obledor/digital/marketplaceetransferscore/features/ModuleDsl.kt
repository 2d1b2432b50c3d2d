package com.obledor.digital.marketplaceetransferscore.features

import com.obledor.digital.ebankitcore.AppModule
import org.koin.core.module.Module

/**
 * Groups the declarations of one feature inside an appModule block; they all go to the
 * AppModule they are declared in.
 */
fun AppModule.module(block: AppModule.() -> Unit) = block()

/**
 * Declares services and use cases straight on the AppModule's use case module, so they are loaded
 * with it.
 */
fun AppModule.useCasesModule(block: Module.() -> Unit) = getUseCasesModule().block()
