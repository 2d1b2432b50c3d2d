/*
 * Runs one account-opening step where the user enters first name, last name, birth date and
 * nationality. onCreateView inflates the layout and resolves its views into a BindingManager,
 * which every other method reads, so it must run first. setupUI fills the fields from the view
 * model's UI data, sets up the progress tracker, date limits and a country picker dialog, and
 * validates text fields when they lose focus. validateData marks every invalid field. getData
 * passes the typed values to the view model, which already holds the country chosen in the picker.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.personalInformationName

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountPersonalInformationNameBinding
import com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.personalInformationName.OpenAccountPersonalInformationViewModel.OpenAccountPersonalInformationUiData
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.Country
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkDateSelector.EbkDateSelectorView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcore.util.convertToCalendar
import com.obledor.digital.ebankitcore.util.convertToDateTime
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import org.joda.time.DateTime
import java.io.Serializable

/**
 * Step fragment typed by its body, additional-info, UI-data and view-model classes; the view model
 * instance comes from the base class through viewModelClass.
 */
class OpenAccountPersonalInformationFragment : OrchestratorStepBaseFragment<OpenAccountPersonalInformationBody, OpenAccountPersonalInformationAdditionalInfo, OpenAccountPersonalInformationUiData, OpenAccountPersonalInformationViewModel>(
    viewModelClass = OpenAccountPersonalInformationViewModel::class
) {

    companion object {
        /**
         * Tag the country picker dialog is shown under in the activity's fragment manager.
         */
        private const val DIALOG_TAG = "CountriesList"
    }

    /**
     * Class objects handed to the base class for the body and additional-info types of this step.
     */
    override val bodyClass: Class<OpenAccountPersonalInformationBody> =
        OpenAccountPersonalInformationBody::class.java
    override val additionalInfoClass: Class<OpenAccountPersonalInformationAdditionalInfo> =
        OpenAccountPersonalInformationAdditionalInfo::class.java
    /**
     * Null before onCreateView and after onDestroyView, because it just returns the backing
     * binding.
     */
    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Set by onCreateView and set back to null by onDestroyView.
     */
    private var binding: FragmentOpenAccountPersonalInformationNameBinding? = null
    /**
     * lateinit, so touching it before onCreateView throws UninitializedPropertyAccessException;
     * onDestroyView swaps in an empty holder instead of clearing it.
     */
    private lateinit var bindingManager: BindingManager

    /**
     * Holds nullable view references, all defaulting to null, so BindingManager() is an empty
     * holder and callers use safe calls that do nothing for a missing view.
     */
    class BindingManager(
        val personalInformationNameLl: LinearLayout? = null,
        val personalInformationNameTrackerLl: LinearLayout? = null,
        val personalInformationNameProgressTracker: EbkProgressTrackerView? = null,
        val personalInformationNameHeaderMessage: TextView? = null,
        val personalInformationNameInfoMessage: TextView? = null,
        val personalInformationFirstNameTf: EbkTextField? = null,
        val personalInformationLastNameTf: EbkTextField? = null,
        val personalInformationBirthdayDsv: EbkDateSelectorView? = null,
        val personalInformationNationalityPv: EbkPickerView? = null
    ) : Serializable {

        companion object {
            /**
             * A null binding or root gives an empty holder; each lookup uses as?, so a view that
             * is absent or of another type becomes null instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return if (viewDataBinding != null) {
                    viewDataBinding.root?.let { rootView ->
                        BindingManager(
                            personalInformationNameLl = rootView.findViewById<View>(R.id.personalInformationNameLl) as? LinearLayout,
                            personalInformationNameTrackerLl = rootView.findViewById<View>(
                                R.id.personalInformationNameTrackerLl
                            ) as? LinearLayout,
                            personalInformationNameProgressTracker = rootView.findViewById<View>(
                                R.id.personalInformationNameProgressTracker
                            ) as? EbkProgressTrackerView,
                            personalInformationNameHeaderMessage = rootView.findViewById<View>(R.id.personalInformationNameHeaderMessage) as? TextView,
                            personalInformationNameInfoMessage = rootView.findViewById<View>(R.id.personalInformationNameInfoMessage) as? TextView,
                            personalInformationFirstNameTf = rootView.findViewById<View>(R.id.personalInformationFirstNameTf) as? EbkTextField,
                            personalInformationLastNameTf = rootView.findViewById<View>(R.id.personalInformationLastNameTf) as? EbkTextField,
                            personalInformationBirthdayDsv = rootView.findViewById<View>(
                                R.id.personalInformationBirthdayDsv
                            ) as? EbkDateSelectorView,
                            personalInformationNationalityPv = rootView.findViewById<View>(
                                R.id.personalInformationNationalityPv
                            ) as? EbkPickerView
                        )
                    } ?: BindingManager()
                } else BindingManager()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false, so the inflated layout is not added to container here.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_open_account_personal_information_name, container, false
        )
        // Must follow the inflate, since contentBinding reads the binding just assigned.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * Replacing bindingManager with an empty holder means any later call through it finds only
     * null views and skips them.
     */
    override fun onDestroyView() {
        binding = null
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * A missing view yields a null argument; nationality is not read here because
     * setSelectedCountry already stored it in the view model.
     */
    override fun getData(): String? {
        with(bindingManager) {
            val firstName = personalInformationFirstNameTf?.getTextFieldInputText()
            val lastName = personalInformationLastNameTf?.getTextFieldInputText()
            val birthday = personalInformationBirthdayDsv?.getSelectedDate()
            return viewModel.getFinalResult(
                firstName = firstName,
                lastName = lastName,
                birthDate = birthday
            )
        }
    }

    override fun validateData(): Boolean {
        with(bindingManager) {
            // Clear previous errors
            personalInformationFirstNameTf?.clearError()
            personalInformationLastNameTf?.clearError()
            personalInformationBirthdayDsv?.clearDateSelectorErrorText()
            personalInformationNationalityPv?.hideError()

            // All four checks run without short-circuiting, so every invalid field shows its error
            // at once; a missing view makes its let yield null, which fails the == true test
            // below.
            val isFirstNameValid = personalInformationFirstNameTf?.let {
                validateTextField(it, getString(R.string.openAccount_personalInformationFirstNameCharactersError))
            }
            val isLastNameValid = personalInformationLastNameTf?.let {
                validateTextField(it, getString(R.string.openAccount_personalInformationLastNameCharactersError))
            }

            val isNationalityValid =
                personalInformationNationalityPv?.let { validateNationality(it) }
            val isBirthDateValid =
                personalInformationBirthdayDsv?.let { validateBirthdayDate(it) }

            // Check if all validations passed
            return isFirstNameValid == true && isLastNameValid == true
                    && isNationalityValid == true && isBirthDateValid == true
        }
    }

    override fun setupUI(body: OpenAccountPersonalInformationUiData) {
        setPageTitle(getString(R.string.openAccount_personalInformationHeader))
        removeTopPagePadding()
        with(bindingManager) {
            // Lets bound LiveData in the layout update with the view's lifecycle.
            contentBinding?.setLifecycleOwner(viewLifecycleOwner)
            personalInformationNameProgressTracker?.apply {
                // Example: numberOfGroups 4 with currentGroupId 2 gives a tracker of 4 pages, each
                // with a fixed 3 steps, showing progress at group 2.
                reset(
                    EbkProgressTrackerContent(
                        nbOfPages = body.numberOfGroups,
                        nbOfSteps = 3
                    )
                )
                setProgress(currentGroupId)
            }

            // With no country list the picker is disabled and gets no click listener, so the user
            // cannot choose a nationality.
            body.countries?.let { setupNationalityEtf(it) }
                ?: run { personalInformationNationalityPv?.isEnabled = false }

            personalInformationFirstNameTf?.let {
                setupEditText(it, body.firstName, getString(R.string.openAccount_personalInformationFirstNameCharactersError))
            }
            personalInformationLastNameTf?.let {
                setupEditText(it, body.lastName, getString(R.string.openAccount_personalInformationLastNameCharactersError))
            }
            personalInformationBirthdayDsv?.let { setupDatePicker(it, body.birthDate) }
        }
    }

    /**
     * Invalid only when no date has been selected; the bound birthday view then shows its error.
     */
    private fun validateBirthdayDate(dateSelector: EbkDateSelectorView): Boolean {
        return with(bindingManager) {
            if (personalInformationBirthdayDsv?.getSelectedDate() == null) {
                personalInformationBirthdayDsv?.showError()
                return@with false
            }
            true
        }
    }

    private fun setupDatePicker(dateSelector: EbkDateSelectorView, date: String?) {
        with(bindingManager) {
            dateSelector.apply {
                setDateFormat(viewModel.getDateFormat())
                // Caps the selectable date at the current moment so a future birth date cannot be
                // picked.
                maxDate = DateTime.now()
                // A stored date string is parsed to a DateTime, turned into a Calendar and passed
                // as epoch milliseconds; if parsing yields null, nothing is preselected.
                date?.convertToDateTime()?.let { setSelectedDateTimestamp(it.convertToCalendar().timeInMillis) }
            }
        }
    }

    /**
     * Prefills only when text is non-null, then validates on focus loss so errors appear before
     * the user submits.
     */
    private fun setupEditText(field: EbkTextField, text: String?, errorMessage: String) {
        text?.let { field.setTextFieldInputText(it) }
        field.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                validateTextField(field, errorMessage)
            }
        }
    }

    private fun setupNationalityEtf(countries: List<EbkPickerViewItem>) {
        // The first item flagged isSelected drives the preselection; its tag is expected to be a
        // Country and is cast directly.
        val selectedCountry = countries.firstOrNull { it.isSelected }
        with(bindingManager) {
            personalInformationNationalityPv?.apply {
                selectedCountry?.let {
                    setText(it.label1)
                    val country: Country = it.tag as Country
                    viewModel.setSelectedCountry(country)
                }
                // Clearing focus on both name fields fires their focus-loss listeners, so they get
                // validated when the picker opens.
                setOnSingleClickListenerWithBlock {
                    hideKeyboard()
                    personalInformationFirstNameTf?.clearFocus()
                    personalInformationLastNameTf?.clearFocus()
                    // The dialog lists the countries showing label1 for each item; its callback
                    // receives the display string and the chosen items.
                    EbkPickerListDialogFragment.newInstance(
                        EbkPickerListDialogFragment.EbkPickerListData(
                            titleText = getString(R.string.openAccount_personalInformationNationalityField),
                            options = countries,
                            encodeProperties = listOf(EbkPickerViewItem::label1) // Field shown for each list item
                        )
                    ) { resultString, resultList ->
                        val selectedCountry: Country? = resultList.firstOrNull()?.tag as? Country
                        viewModel.setSelectedCountry(selectedCountry)
                        setText(resultString)
                        hideError()
                    }.also {
                        // Shown on the activity's fragment manager rather than this fragment's
                        // child manager.
                        it.show(requireActivity().supportFragmentManager, DIALOG_TAG)
                    }
                }
            }
        }
    }

    /**
     * Validity is judged from the picker's displayed text, not from the country stored in the view
     * model.
     */
    private fun validateNationality(picker: EbkPickerView): Boolean {
        with(bindingManager) {
            // While the text still contains the placeholder string from
            // openAccount_personalInformationSelectDropdown, no country has been chosen; a null
            // text does not match this test and counts as valid.
            if (picker.getText()?.contains(getString(R.string.openAccount_personalInformationSelectDropdown)) == true) {
                picker.showDefaultError()
                return false
            }
            return true
        }
    }

    /**
     * Three outcomes: null or blank text shows the default error; text that viewModel.isValidName
     * rejects shows the given message; otherwise the error is cleared and true returned.
     */
    private fun validateTextField(field: EbkTextField, errorMessage: String): Boolean {
        // orEmpty turns a null input into "", so it falls into the blank case; "   " does too.
        val text = field.getTextFieldInputText().orEmpty()
        return when {
            text.isBlank() -> {
                field.showDefaultError()
                false
            }
            !viewModel.isValidName(text) -> {
                field.showError(errorText = errorMessage, accessibilityErrorText = errorMessage)
                false
            }
            else -> {
                field.clearError()
                true
            }
        }
    }
}
