/*
 * Checks that ScheduleOptionsViewModel, given an earlier recurrent monthly schedule, offers seven
 * frequencies and three end types with that schedule's choices selected. The session is never
 * signed in here and is closed after the test. The view model's LiveData is polled on the main
 * looper until it holds Content or 30 seconds pass.
 */
package com.obledor.digital.ebankitbaseui

import android.app.Application
import android.os.Looper
import com.obledor.digital.ebankitapiauthentication.StandInSession
import com.obledor.digital.ebankitapiauthentication.obledorApiAuthenticationModule
import com.obledor.digital.ebankitbase.baseModule
import com.obledor.digital.ebankitbase.features.domain.outputs.schedule.scheduledOperations.SchedulePeriodicity
import com.obledor.digital.ebankitbaseui.features.orchestrator.scheduledOperations.step.ScheduleRecurrenceType
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.ScheduleOptionsViewModel
import com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.schedule.objects.ScheduleData
import com.obledor.digital.ebankitbaseui.modulesDefinitions.obledorBaseModuleUI
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.obledorCoreModuleUI
import com.obledor.digital.ebankitpublishing.obledorPublishingModule
import org.joda.time.DateTime
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The schedule options of a transfer offer the bank's frequencies and end types, with the earlier choice selected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScheduleOptionsTest {

    private val session = StandInSession(
        obledorApiAuthenticationModule, baseModule, obledorPublishingModule, obledorCoreModuleUI, obledorBaseModuleUI
    )

    @After
    fun tearDown() = session.close()

    @Test
    fun recurringChoiceIsOfferedAgain() {
        val options = session.koin.get<ScheduleOptionsViewModel>()
        // An empty observer keeps scheduleOptionsData active while the loop below polls its value.
        options.scheduleOptionsData.observeForever { }
        // The schedule is recurrent, starts three days from now and is Monthly with the label
        // "Monthly"; the remaining arguments are passed as they stand.
        options.getInitialData(ScheduleData(ScheduleRecurrenceType.Recurrent.id, DateTime.now().plusDays(3), null,
            SchedulePeriodicity.Monthly, "Monthly", 1, null))
        // Each round idles the main looper, so posted work runs, then sleeps 10 ms. If 30 seconds
        // pass without Content, the cast below fails the test.
        val deadline = System.currentTimeMillis() + 30_000
        while (options.scheduleOptionsData.value !is ViewModelOutputUIModel.Content<*> && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val ui = (options.scheduleOptionsData.value as ViewModelOutputUIModel.Content<*>).contentData
            as ScheduleOptionsViewModel.ScheduleOptionsUiData
        assertEquals(7, ui.frequencyItems.size)
        // Of the seven frequencies, only "Monthly" may be selected.
        assertEquals(listOf("Monthly"), ui.frequencyItems.filter { it.isSelected }.map { it.label1 })
        assertEquals(listOf("Until cancelled", "After a number of transfers", "On a date"), ui.scheduleEndItems.map { it.label1 })
        // Only the first end type is selected for this data.
        assertEquals(listOf("Until cancelled"), ui.scheduleEndItems.filter { it.isSelected }.map { it.label1 })
    }
}
