package com.obledor.digital.ebankitcore

/**
 * Builds an [AppModule] and registers its use case and view model modules in its module list.
 */
fun appModule(moduleDefinition: AppModule.() -> Unit): AppModule = AppModule().apply {
    moduleDefinition.invoke(this)
    // Added after the block runs so that its useCase and viewModel registrations are included.
    moduleList.addAll(arrayOf(getUseCasesModule(), getViewModelsModule()))
}
