/*
 * Collects authorization use-case definitions into an AppModule. authorizationUseCase registers
 * each interactor as a factory in the use-cases module. authorizationAppModule runs the caller's
 * block, then appends the use-cases and view-models modules to moduleList.
 */
package com.obledor.digital.ebankitapiauthentication

import com.obledor.digital.ebankitapiauthentication.useCases.AuthorizationUseCaseInteractor
import com.obledor.digital.ebankitcore.AppModule
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier

class AuthorizationAppModule : AppModule() {
    /**
     * T is reified so the factory is keyed by the concrete interactor type, and definition is
     * noinline because it is stored rather than invoked here.
     */
    inline fun <reified T : AuthorizationUseCaseInteractor<*, *, *>> authorizationUseCase(
        qualifier: Qualifier? = null,
        noinline definition: Definition<T>
    ) {
        getUseCasesModule().factory(qualifier, definition)
    }
}

fun authorizationAppModule(moduleDefinition: AuthorizationAppModule.() -> Unit): AuthorizationAppModule {
    val authorizationAppModule = AuthorizationAppModule()

    authorizationAppModule.moduleDefinition()
    authorizationAppModule.moduleList.addAll(
        arrayOf(
            authorizationAppModule.getUseCasesModule(),
            authorizationAppModule.getViewModelsModule(),
        ),
    )

    return authorizationAppModule
}
