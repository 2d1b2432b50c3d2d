/*
 * Tests the generic filter view model: it is fed a filter input, asked for the picker items it
 * builds from that input, given selections by id and a minimum amount, and then cleared.
 * setFiltersInput has to run first, because the picker mappings and the selected-label lookups
 * resolve the ids against that input.
 */
package com.obledor.digital.marketplacebaseui

import android.app.Application
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilter
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilterOption
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilterPickerItem
import com.obledor.digital.marketplacebaseui.components.filters.GenericFilterViewModel
import com.obledor.digital.marketplacebaseui.components.filters.StatusFilter
import com.obledor.digital.marketplacebaseui.module.marketplaceBaseUIModule
import com.obledor.digital.marketplacebaseui.utils.GeneralStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GenericFilterViewModelTest {

    /**
     * A new session is built for each test, because JUnit creates a fresh instance of the class
     * per test method; tearDown closes it after each one.
     */
    private val session = StandInSession(obledorApiAuthenticationModule, obledorCoreModuleUI, marketplaceBaseUIModule)

    @After
    fun tearDown() = session.close()

    /** The filter offers the list's statuses and transfer methods, keeps what is picked, and clearing drops it. */
    @Test
    fun picksAndClearsFilters() {
        // Resolved through the session's Koin container, from the modules the session was built
        // with.
        val viewModel = session.koin.get<GenericFilterViewModel>()
        // Two statuses and one transfer method, none preselected (the false flags); the ids
        // "1"/"2" on statuses and "1" on the method are what the setters below refer to.
        viewModel.setFiltersInput(GenericFilter(
            status = listOf(StatusFilter(GeneralStatus("1", "Active", null), false), StatusFilter(GeneralStatus("2", "Cancelled", null), false)),
            transferMethod = listOf(GenericFilterPickerItem(GenericFilterOption("E-mail", "1"), false))))

        // Picker items keep the input order, with label1 taken from each status's name.
        assertEquals(listOf("Active", "Cancelled"), viewModel.mapOperationStatusToPickerItems().map { it.label1 })
        assertEquals(listOf("E-mail"), viewModel.mapOperationTransferMethodToPickerItems().map { it.label1 })
        // Selections are made by id, so "2" picks the second status and "1" picks the only
        // transfer method.
        viewModel.setSelectedStatus(listOf("2"))
        viewModel.setSelectedTransferMethod(listOf("1"))
        viewModel.setMinAmount(10.0)
        // The getters return labels rather than ids: status "2" comes back as "Cancelled", method
        // "1" as "E-mail".
        assertEquals(listOf("Cancelled"), viewModel.getSelectedStatusList())
        assertEquals(listOf("E-mail"), viewModel.getSelectedTransferMethodList())
        // A minimum amount of 10.0 on its own is enough for the amount section to count as
        // filtered.
        assertTrue(viewModel.amountSectionContainsFilters())

        // Clearing drops the status selection (an empty list, not null) and the amount filter.
        viewModel.clearFilters()
        assertEquals(listOf<String>(), viewModel.getSelectedStatusList())
        assertEquals(false, viewModel.amountSectionContainsFilters())
    }
}
