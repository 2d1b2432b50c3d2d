package com.obledor.digital.app

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.R
import com.obledor.digital.ebankitbaseui.rows
import com.obledor.digital.ebankitbaseui.tapRow
import com.obledor.digital.ebankitbaseui.tapText
import com.obledor.digital.ebankitbaseui.texts
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The notifications pages of the demo customer, from the launcher: the profile's notifications menus, the
 * alerts, channels and language and account alerts saved at the stand-in bank, and the history of what
 * the bank then sent, one of them read.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsJobsTest : SignedInAsDemo() {

    /** The profile's notifications menu leads to the history and the settings; the settings list the three settings pages. */
    @Test
    fun notificationsMenusListTheirPages() {
        openNotificationSettings()
    }

    /** An alert switched on and saved on the alerts page is on when the page opens again. */
    @Test
    fun savedAlertIsOnWhenThePageOpensAgain() {
        openNotificationSettings()
        openAlert("Security", "Password changed", on = false)
        toggle("Password changed")!!.performClick()
        save()
        back()
        openAlert("Security", "Password changed", on = true)
    }

    /** An alert switched on is still on back from its limits page (526), and off again once the page is left unsaved. */
    @Test
    fun unsavedAlertKeptAcrossItsLimitsPageOnly() {
        openWeeklySummaryLimitsSwitchedOn()
        program.runUntil { it.currentDestinationName() != "OrchestratorNotificationsGlobalFragment" }
        back()
        program.runUntil { it.currentDestinationName() == "OrchestratorNotificationsGlobalFragment" }
        expand("Account activity", "Weekly balance summary")
        program.runUntil { toggle("Weekly balance summary")?.isChecked == true }
        back()
        program.runUntil { it.currentDestinationName() == "NotificationsSettingsFragment" }
        openAlert("Account activity", "Weekly balance summary", on = false)
    }

    /** The limits page (526) still offers its frequencies once the program is back from the background. */
    @Test
    fun limitsPageOffersItsFrequenciesAfterThePause() {
        openWeeklySummaryLimitsSwitchedOn()
        program.runUntil { it.field(R.id.notificationsGlobalLimitsFrequencyPv) != null }
        ReflectionHelpers.callInstanceMethod<Unit>(program.current, "performPause")
        ReflectionHelpers.callInstanceMethod<Unit>(program.current, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "background"))
        program.runUntil { it.field(R.id.notificationsGlobalLimitsFrequencyPv) != null }
        program.field(R.id.notificationsGlobalLimitsFrequencyPv)!!.performClick()
        program.runUntil(10_000) { it.dialogTexts().containsAll(listOf("Daily", "Weekly")) }
    }

    /** The channel and language chosen and saved are the page's choice when it opens again. */
    @Test
    fun savedChannelAndLanguageAreShownWhenThePageOpensAgain() {
        openNotificationSettings()
        openSettingsPage(R.string.menu_notificationsChannelsLanguage, "OrchestratorNotificationsChannelsLanguageFragment")
        program.runUntil { toggle("Push notifications")?.isChecked == true && toggle("Email")?.isChecked == false && "English" in it.screenTexts() }
        toggle("Email")!!.performClick()
        program.field(R.id.notificationsLanguageOptions)!!.performClick()
        program.tapInPopup("Portuguese")
        save()
        back()
        openSettingsPage(R.string.menu_notificationsChannelsLanguage, "OrchestratorNotificationsChannelsLanguageFragment")
        program.runUntil { toggle("Email")?.isChecked == true && "Portuguese" in it.screenTexts() }
    }

    /** The incoming-transfer alert switched on and saved for the everyday account is on when the page opens again. */
    @Test
    fun savedAccountAlertIsOnWhenThePageOpensAgain() {
        openNotificationSettings()
        switchOnIncomingTransferAlert()
        back()
        openSettingsPage(R.string.menu_notificationsAccount, "OrchestratorNotificationsAccountFragment")
        expand("Movements", "Incoming transfer")
        program.runUntil { toggle("Incoming transfer")?.isChecked == true }
    }

    /** With the incoming-transfer alert on, the history (the dashboard toolbar's overflow item) lists what the bank sent. */
    @Test
    fun historyListsTheSentNotifications() {
        openNotificationSettings()
        switchOnIncomingTransferAlert()
        backTo("DashboardFragment")
        program.runUntil { toolbarMenu()?.findItem(R.id.action_notifications_history) != null }
        toolbarMenu()!!.performIdentifierAction(R.id.action_notifications_history, 0)
        program.runUntil { it.currentDestinationName() == "OrchestratorNotificationsHistoryFragment" && "Incoming transfer" in it.screenTexts() }
    }

    /** A notification tapped in the history opens on its own page, with its message and channel. */
    @Test
    fun tappedNotificationShowsItsDetails() {
        openHistory()
        val list = program.current.findViewById<RecyclerView>(R.id.notificationsHistoryList)
        val message = texts(rows(list).first()).first { "received on" in it }
        tapText(list, message)
        program.runUntil { it.currentDestinationName() == "OrchestratorNotificationsDetailsFragment" && it.screenTexts().containsAll(listOf(message, "Push")) }
    }

    /** The history's filter page (540, its toolbar's filter) filters by date: from today on, only today's notifications are listed. */
    @Test
    fun historyFilteredByDate() {
        openHistory()
        val today = SimpleDateFormat("MM/dd/yyyy", Locale.US).format(Date())
        fun days() = rows(program.current.findViewById<RecyclerView>(R.id.notificationsHistoryList))
            .mapNotNull { row -> texts(row).firstOrNull { it.matches(Regex("""\d\d/\d\d/\d{4}.*""")) }?.take(10) }
        program.runUntil { days().any { it != today } }
        program.runUntil { toolbarMenu()?.findItem(R.id.action_filter) != null }
        toolbarMenu()!!.performIdentifierAction(R.id.action_filter, 0)
        program.runUntil { it.currentDestinationName() == "NotificationsHistoryFiltersFragment" && "Date" in it.screenTexts() }
        program.tap("Date")
        // The page has set its date range up from the history's filters (the earliest day it searches).
        val from = program.current.findViewById<EbkDateSelectorView>(R.id.startDatePicker)
        program.runUntil { from.minDate != null }
        from.setSelectedDateTimestamp(System.currentTimeMillis())
        program.tap(R.id.applyButton)
        program.runUntil { it.currentDestinationName() == "OrchestratorNotificationsHistoryFragment" && days().isNotEmpty() && days().all { d -> d == today } }
    }

    /** Opens the alerts page and the group of [alert], and waits until the alert is switched [on] or off. */
    private fun openAlert(group: String, alert: String, on: Boolean) {
        openSettingsPage(R.string.menu_notificationsGlobal, "OrchestratorNotificationsGlobalFragment")
        expand(group, alert)
        program.runUntil { toggle(alert)?.isChecked == on }
    }

    /** The alert switched on, then back to the notifications menu, whose first entry is the history. */
    /** The weekly balance summary's alert, off, switched on, then its limits page (526) opened. */
    private fun openWeeklySummaryLimitsSwitchedOn() {
        openNotificationSettings()
        openAlert("Account activity", "Weekly balance summary", on = false)
        toggle("Weekly balance summary")!!.performClick()
        program.tap("Weekly balance summary")
    }

    private fun openHistory() {
        openNotificationSettings()
        switchOnIncomingTransferAlert()
        backTo("NotificationsFragment")
        tapRow(program.current.findViewById<RecyclerView>(R.id.notificationsMenu), text(R.string.menu_notificationsHistory))
        program.runUntil { it.currentDestinationName() == "OrchestratorNotificationsHistoryFragment" && "Incoming transfer" in it.screenTexts() }
    }

    private fun switchOnIncomingTransferAlert() {
        openSettingsPage(R.string.menu_notificationsAccount, "OrchestratorNotificationsAccountFragment")
        program.runUntil { "Everyday Account" in it.screenTexts() }
        expand("Movements", "Incoming transfer")
        program.runUntil { toggle("Incoming transfer")?.isChecked == false }
        toggle("Incoming transfer")!!.performClick()
        save()
    }

    /** Back, page by page, to the page [name]. */
    private fun backTo(name: String) {
        while (program.currentDestinationName() != name) {
            val page = program.currentDestinationName()
            back()
            program.runUntil { it.currentDestinationName() != page }
        }
    }

    /** The menu of the shown toolbar, as the page has filled it. */
    private fun toolbarMenu() = program.shownViews().filterIsInstance<Toolbar>().firstOrNull()?.menu

    private fun text(id: Int) = program.current.getString(id)

    /** The profile (the dashboard toolbar's picture), its notifications menu and the notification settings. */
    private fun openNotificationSettings() {
        fun picture() = program.shownViews().filter { it.id == R.id.toolbar }.flatMap { program.all(it) }.firstOrNull { it is ImageButton && it.isShown }
        program.runUntil { picture() != null }
        picture()!!.performClick()
        program.tap(text(R.string.menu_notifications))
        program.runUntil { it.currentDestinationName() == "NotificationsFragment" && text(R.string.menu_notificationsHistory) in it.screenTexts() }
        program.tap(text(R.string.menu_notificationsSettings))
        val pages = listOf(R.string.menu_notificationsGlobal, R.string.menu_notificationsChannelsLanguage, R.string.menu_notificationsAccount).map(::text)
        program.runUntil { it.currentDestinationName() == "NotificationsSettingsFragment" && it.screenTexts().containsAll(pages) }
    }

    /** Opens the alert group [group] until its alert [label] shows (the page may lay its list out again once the bank answers). */
    private fun expand(group: String, label: String) {
        var tapped = 0L
        program.runUntil { p ->
            toggle(label) != null || false.also {
                if (System.currentTimeMillis() - tapped > 2_000 && group in p.screenTexts()) {
                    p.tap(group)
                    tapped = System.currentTimeMillis()
                }
            }
        }
    }

    /** The switch of the shown row labelled [label]. */
    private fun toggle(label: String): CompoundButton? {
        var row: View = program.shownViews().firstOrNull { it is TextView && it.text.toString() == label } ?: return null
        while (program.all(row).none { it is EbkToggleView } && row.parent is View) row = row.parent as View
        return program.all(row).filterIsInstance<EbkToggleView>().firstOrNull()
            ?.findViewById(com.obledor.digital.ebankitcomponentsui.R.id.toggleButton)
    }

    /** Opens the settings page [menu] from the notification settings, hosted by [host]. */
    private fun openSettingsPage(menu: Int, host: String) {
        program.tap(text(menu))
        program.runUntil { it.currentDestinationName() == host }
    }

    /** The toolbar's save action, once the page has enabled it; the page says the settings were saved. */
    private fun save() {
        program.runUntil { it.current.findViewById<View>(R.id.action_save)?.isEnabled == true }
        program.current.findViewById<View>(R.id.action_save).performClick()
        val saved = text(R.string.myProfile_notificationsSuccessMessage)
        program.runUntil { saved in it.dialogTexts() || saved in it.screenTexts() }
    }

    private fun back() = (program.current as FragmentActivity).onBackPressedDispatcher.onBackPressed()
}

private fun StartedProgram.shownViews() = all(current.window.decorView).filter { it.isShown }

private fun StartedProgram.all(view: View): List<View> =
    listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
