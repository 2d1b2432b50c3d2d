/*
 * Inflates the program's layouts under AppTheme and checks that each Ebk* component shows what its
 * attributes say. Rows of layout, view id and expected value are all checked, and failures are
 * gathered so that one run reports every broken component. A second test scrolls a one-row
 * RecyclerView to check that a reused row drops the previous item's fourth label and bottom-sheet
 * options. The companion's all() flattens a view tree, and labels() collects the texts and hints
 * in it.
 */
package com.obledor.digital.ebankitcomponentsui

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.obledor.digital.R
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBottomSheet.model.EbkBottomSheetItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.adapter.EbkListWithIconAndBottomSheetOptionsAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkItemWithIconAndBottomSheetOptions.model.EbkListWithIconAndBottomSheetOptionsItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * Each Ebk* component that the program's layouts give attributes to, inflated from such a layout under the
 * program's theme (AppTheme, as PrivateActivity and PublicActivity set it), shows what its attributes say.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EbkComponentsInflationTest {

    /**
     * Sets AppTheme before super.onCreate, so views inflated into this activity resolve the
     * theme's attributes.
     */
    class ProgramThemeActivity : FragmentActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    /** [layout]'s view [id] shows [expected], as [read] finds it (by default among the texts and hints it shows). */
    private class Row(val layout: Int, val id: Int, val expected: Any, val read: (View) -> Any? = ::labels)

    @Test
    fun componentsShowTheAttributesOfTheirLayouts() {
        val activity = Robolectric.buildActivity(ProgramThemeActivity::class.java).setup().get()
        /**
         * Each row names a layout, a view in it and the expected value; rows without a reader
         * compare against labels().
         */
        val rows = listOf(
            Row(R.layout.fragment_base_orchestrator_api_authentication, R.id.continueButton, activity.getString(R.string.general_continue)),
            Row(R.layout.fragment_transaction_generic_end_page, R.id.viewDetailsButton, R.attr.state_secondary) { it.drawableState.toList() },
            Row(R.layout.create_stop_cheques_fragment, R.id.chequeDate, activity.getString(R.string.stopCheques_chequeDateLabel)),
            Row(R.layout.add_payee_form_fragment, R.id.categoryPicker, activity.getString(R.string.payees_addPayeeCategoryLabel)),
            Row(R.layout.add_payee_form_fragment, R.id.accountNumberTextField, activity.getString(R.string.payees_addPayeeAccountNumberLabel)),
            // textFieldInputType 25 (a decimal number): a numeric keyboard (the component's digits listener keeps the class only).
            Row(R.layout.fragment_operations_history_filters, R.id.ebkMinAmountEditText, InputType.TYPE_CLASS_NUMBER) {
                // Masking with TYPE_MASK_CLASS drops the flags, so only the class is compared. For
                // example, TYPE_CLASS_NUMBER or TYPE_NUMBER_FLAG_DECIMAL masks down to
                // TYPE_CLASS_NUMBER.
                all(it).filterIsInstance<EditText>().single().inputType and InputType.TYPE_MASK_CLASS
            },
            Row(R.layout.ebk_group_list_item, R.id.ebkGroupListItemPanel, true) { it.findViewById<View>(R.id.ebkGroupListItemHeader).hasOnClickListeners() },
        )
        /**
         * Each row gives a message or null, so the failures list names every failing row rather
         * than stopping at the first one.
         */
        val failures = rows.mapNotNull { row ->
            val name = activity.resources.getResourceEntryName(row.layout) + "/" + activity.resources.getResourceEntryName(row.id)
            // Any exception thrown while inflating or reading becomes a "layout/id: exception"
            // message for that row.
            runCatching {
                // Inflating against the content frame without attaching it applies the parent's
                // layout params; the root then becomes the activity's content.
                val root = LayoutInflater.from(activity).inflate(row.layout, activity.findViewById(android.R.id.content), false)
                activity.setContentView(root)
                // Idling the main looper runs work the components posted during inflation before
                // the view is read.
                shadowOf(Looper.getMainLooper()).idle()
                val actual = row.read(root.findViewById(row.id))
                // For a list, one element that equals the expected value, or a string that
                // contains it, is enough. For example, expected "Name" is found in a hint "Name
                // (optional)". Other results are compared with ==.
                val shown = if (actual is Iterable<*>) actual.any { it == row.expected || (it is String && "${row.expected}" in it) } else actual == row.expected
                if (shown) null else "$name: ${row.expected} not in $actual"
            }.getOrElse { "$name: $it" }
        }
        /**
         * Comparing with an empty list prints every failure message in one assertion.
         */
        assertEquals(emptyList<String>(), failures)
    }

    /** A list row scrolled out and reused for an item with no fourth label and no options shows only that item, and offers no options. */
    @Test
    fun reusedListRowShowsOnlyItsOwnItem() {
        val activity = Robolectric.buildActivity(ProgramThemeActivity::class.java).setup().get()
        // The single option is given only to the first item.
        val options = listOf(EbkBottomSheetItem(code = "REMOVE_ACCESS", label = "Remove access", accessibility = "Remove access"))
        val items = listOf(
            EbkListWithIconAndBottomSheetOptionsItem("Ann Lee", fourthLabelText = "Annie", moreOptions = options),
            EbkListWithIconAndBottomSheetOptionsItem("Bob Ray"),
            EbkListWithIconAndBottomSheetOptionsItem("Cy Moe"),
        )
        // One row high and no view cache, so each scroll reuses the row that went out of sight.
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            setItemViewCacheSize(0)
            adapter = EbkListWithIconAndBottomSheetOptionsAdapter(items, activity.supportFragmentManager)
        }
        activity.setContentView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
        // Scrolling to positions 0, 1 and 2, with a second of idling each time, binds the row to
        // Ann Lee, then Bob Ray, then Cy Moe.
        for (position in 0..2) {
            list.scrollToPosition(position)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        }
        val row = list.getChildAt(0)
        // Only texts that are shown and not empty count, so Ann Lee's "Annie" left visible in the
        // fourth label would fail this.
        assertEquals(listOf("Cy Moe"), all(row).filterIsInstance<TextView>().filter { it.isShown && it.text.isNotEmpty() }.map { "${it.text}" })
        // Cy Moe has no options, so clicking the row's click area must not add a fragment tagged
        // "EBK_BOTTOM_SHEET_TAG".
        row.findViewById<View>(R.id.ebkItemWithIconAndBottomSheetOptionsClickArea).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("EBK_BOTTOM_SHEET_TAG"))
    }

    private companion object {
        /**
         * Lists the view itself first, then each child's subtree in child order; a view that is
         * not a ViewGroup yields only itself.
         */
        fun all(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

        /**
         * Collects each TextView's text and hint and each TextInputLayout's hint. An EditText
         * matches the TextView branch, and nulls are dropped.
         */
        fun labels(view: View): List<String> = all(view).flatMap {
            when (it) {
                is TextView -> listOfNotNull(it.text?.toString(), it.hint?.toString())
                is TextInputLayout -> listOfNotNull(it.hint?.toString())
                else -> emptyList()
            }
        }
    }
}
