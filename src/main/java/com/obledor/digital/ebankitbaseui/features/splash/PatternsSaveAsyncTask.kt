/*
 * Writes the date, number and amount patterns into the core module data store, in that order, then
 * tells the splash view model to load the menu and application pages. Each utility is created over
 * the same store.
 */
package com.obledor.digital.ebankitbaseui.features.splash

import com.obledor.digital.ebankitcore.util.globalization.AmountPatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.DatePatternsUtils
import com.obledor.digital.ebankitcore.util.globalization.NumberPatternsUtils

@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
internal class PatternsSaveAsyncTask(private val viewModel: SplashViewModel) {
    suspend fun execute() {
        val dpu = DatePatternsUtils(viewModel.coreModuleDataStore)
        dpu.savePatternsOnStore()
        val npu = NumberPatternsUtils(viewModel.coreModuleDataStore)
        npu.savePatternsOnStore()
        val apu = AmountPatternsUtils(viewModel.coreModuleDataStore)
        apu.savePatternsOnStore()
        // Runs only after all three save calls have returned.
        viewModel.loadMenuAndApplicationPages()
    }
}
