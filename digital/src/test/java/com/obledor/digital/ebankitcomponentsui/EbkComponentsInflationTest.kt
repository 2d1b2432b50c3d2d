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
import com.google.android.material.textfield.TextInputLayout
import com.obledor.digital.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Each Ebk* component that the program's layouts give attributes to, inflated from such a layout under the
 * program's theme (AppTheme, as PrivateActivity and PublicActivity set it), shows what its attributes say.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EbkComponentsInflationTest {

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
        val rows = listOf(
            Row(R.layout.fragment_base_orchestrator_api_authentication, R.id.continueButton, activity.getString(R.string.general_continue)),
            Row(R.layout.fragment_transaction_generic_end_page, R.id.viewDetailsButton, R.attr.state_secondary) { it.drawableState.toList() },
            Row(R.layout.create_stop_cheques_fragment, R.id.chequeDate, activity.getString(R.string.stopCheques_chequeDateLabel)),
            Row(R.layout.add_payee_form_fragment, R.id.categoryPicker, activity.getString(R.string.payees_addPayeeCategoryLabel)),
            Row(R.layout.add_payee_form_fragment, R.id.accountNumberTextField, activity.getString(R.string.payees_addPayeeAccountNumberLabel)),
            // textFieldInputType 25 (a decimal number): a numeric keyboard (the component's digits listener keeps the class only).
            Row(R.layout.fragment_operations_history_filters, R.id.ebkMinAmountEditText, InputType.TYPE_CLASS_NUMBER) {
                all(it).filterIsInstance<EditText>().single().inputType and InputType.TYPE_MASK_CLASS
            },
            Row(R.layout.ebk_group_list_item, R.id.ebkGroupListItemPanel, true) { it.findViewById<View>(R.id.ebkGroupListItemHeader).hasOnClickListeners() },
        )
        val failures = rows.mapNotNull { row ->
            val name = activity.resources.getResourceEntryName(row.layout) + "/" + activity.resources.getResourceEntryName(row.id)
            runCatching {
                val root = LayoutInflater.from(activity).inflate(row.layout, activity.findViewById(android.R.id.content), false)
                activity.setContentView(root)
                shadowOf(Looper.getMainLooper()).idle()
                val actual = row.read(root.findViewById(row.id))
                val shown = if (actual is Iterable<*>) actual.any { it == row.expected || (it is String && "${row.expected}" in it) } else actual == row.expected
                if (shown) null else "$name: ${row.expected} not in $actual"
            }.getOrElse { "$name: $it" }
        }
        assertEquals(emptyList<String>(), failures)
    }

    private companion object {
        fun all(view: View): List<View> =
            listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

        fun labels(view: View): List<String> = all(view).flatMap {
            when (it) {
                is TextView -> listOfNotNull(it.text?.toString(), it.hint?.toString())
                is TextInputLayout -> listOfNotNull(it.hint?.toString())
                else -> emptyList()
            }
        }
    }
}
