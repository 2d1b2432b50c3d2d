/*
 * Gathers Koin modules for one feature: freely declared modules from generalModule, plus two fixed
 * modules that receive use-case and view-model factories. A name and a settings list are taken
 * from lambdas. The appModule builder runs the definition first, then appends the use-case and
 * view-model modules to moduleList.
 */
package com.obledor.digital.ebankitcore

import androidx.lifecycle.ViewModel
import com.obledor.digital.ebankitcore.domain.UseCaseInteractor
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

open class AppModule {

    private var moduleName = String()

    private val useCasesModule  = module { }
    @JvmField val viewModelsModule = module { }

    val moduleList: MutableList<Module> = ArrayList()

    var settingsActions: List<Any> = ArrayList()

    fun generalModule(createdAtStart: Boolean = false, moduleDeclaration: ModuleDeclaration) {
        // Each call builds a separate Module, passing createdAtStart through to it.
        moduleList.add(Module(createdAtStart).apply(moduleDeclaration))
    }

    fun moduleName(block: () -> String) {
        // The block runs once, right away, and a later call replaces the stored name.
        moduleName = block.invoke()
    }

    fun settings(block: () -> List<Any>) {
        settingsActions = block.invoke()
    }

    inline fun <reified T : UseCaseInteractor<*, *, *>> useCase(
        qualifier: Qualifier? = null,
        noinline definition: Definition<T>
    ) {
        // A factory definition reruns definition on every resolution of T, so no instance is
        // shared.
        getUseCasesModule().factory(qualifier, definition)
    }

    inline fun <reified T : ViewModel> viewModel(
        qualifier: Qualifier? = null,
        noinline definition: Definition<T>
    ) {
        getViewModelsModule().factory(qualifier, definition)
    }

    fun getUseCasesModule(): Module = useCasesModule

    fun getViewModelsModule(): Module = viewModelsModule
}
