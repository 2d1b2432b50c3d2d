/*
 * Runs one step of an orchestrated account-opening flow that collects a country, post code,
 * address and town. onCreateView inflates the data-binding layout and caches its views in a
 * BindingManager, which every setup and validation method reads; onDestroyView drops both. setupUI
 * takes the view model's UI data, sets up the progress tracker and prefills the fields, while the
 * country picker dialog pushes the chosen Country into the view model. validateData clears all
 * error states and then runs every field check, and getData hands the three text values to the
 * view model to build the step result.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.personalInformationAddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountPersonalInformationAddressBinding
import com.obledor.digital.ebankitbase.features.domain.outputs.settings.configuration.Country
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPicker.EbkPickerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.EbkPickerListDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPickerList.model.EbkPickerViewItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable
import java.util.regex.Pattern

class OpenAccountPersonalInformationAddressFragment :
    OrchestratorStepBaseFragment<OpenAccountPersonalInformationAddressBody, OpenAccountPersonalInformationAddressAdditionalInfo, OpenAccountPersonalInformationAddressViewModel.OpenAccountPersonalInformationAddressUiData, OpenAccountPersonalInformationAddressViewModel>(
        OpenAccountPersonalInformationAddressViewModel::class
    ) {
    override val bodyClass = OpenAccountPersonalInformationAddressBody::class.java
    override val additionalInfoClass = OpenAccountPersonalInformationAddressAdditionalInfo::class.java
    /**
     * Set in onCreateView and cleared in onDestroyView; contentBinding exposes it to the base
     * class.
     */
    private var binding: FragmentOpenAccountPersonalInformationAddressBinding? =
        null
    /**
     * lateinit, so any access before onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager

    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_open_account_personal_information_address,
            container,
            false
        )
        // Must follow the inflate call because bind looks the views up under the binding's root;
        // with a null binding it returns a manager whose views are all null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        binding = null
        // Swaps in an all-null manager so no view references outlive the view; later ?. calls
        // become no-ops, but the !! reads in getData and the validators mean those must only run
        // while the view exists.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    override fun getData(): String? {
        val viewModel = viewModel
        // Each field is read with ?. and then !!, so a missing view or a null input text throws
        // NullPointerException instead of passing null on.
        return viewModel.getFinalResult(
            postCode = bindingManager.personalInformationPostCodeTf?.getTextFieldInputText()!!,
            address = bindingManager.personalInformationAddressTf?.getTextFieldInputText()!!,
            town = bindingManager.personalInformationTownTf?.getTextFieldInputText()!!
        )
    }

    override fun validateData(): Boolean {
        var allValidationsValid = true

        // Error states from an earlier attempt are reset before the checks run again.
        clearStates()

        // The validator is called before the && so it always runs even after an earlier failure,
        // letting every invalid field show its error at once; with no country and a blank town,
        // the first line yields false and the town check still runs and shows its message.
        allValidationsValid = validateCountryPicker() && allValidationsValid

        allValidationsValid = validatePostCodeEditText() && allValidationsValid

        allValidationsValid = validateAddressEditText() && allValidationsValid

        allValidationsValid = validateTownEditText() && allValidationsValid

        return allValidationsValid
    }

    override fun setupUI(body: OpenAccountPersonalInformationAddressViewModel.OpenAccountPersonalInformationAddressUiData) {
        setPageTitle(getString(R.string.openAccount_personalInformationHeader))
        removeTopPagePadding()

        val currentBinding = bindingManager
        val fragment = this

        contentBinding?.lifecycleOwner = fragment.viewLifecycleOwner

        // The tracker is rebuilt from the group count in the UI data before setProgress marks
        // currentGroupId.
        currentBinding.personalInformationAddressProgressTracker?.reset(
            EbkProgressTrackerContent(
                body.numberOfGroups,
                3
            )
        )
        currentBinding.personalInformationAddressProgressTracker?.setProgress(currentGroupId)

        // Without a country list the picker is disabled and no Country is given to the view model;
        // validateCountryPicker still judges the picker by its text.
        if (body.listCountries != null)
            setupCountryPicker(body.listCountries)
        else
            currentBinding.personalInformationCountryPv?.isEnabled = false

        // Each text field is prefilled only when the UI data holds a non-null value for it.
        setupPostCodeEditText(body.postCode)

        setupAddressEditText(body.address)

        setupTownEditText(body.town)
    }

    private fun setupCountryPicker(countriesList: List<EbkPickerViewItem>) {
        val currentBinding = bindingManager
        val fragment = this
        // The preselected entry is the first item flagged isSelected; if none is flagged, the
        // picker keeps its layout text and no country is set.
        val defaultCountry = countriesList.firstOrNull { item ->
            item.isSelected
        }

        currentBinding.personalInformationCountryPv?.apply {
            defaultCountry?.let { selected ->
                this.setText(selected.label1)
                // A hard cast, so a selected item whose tag is not a Country throws
                // ClassCastException here, whereas the dialog listener uses as? and passes null.
                fragment.viewModel.setSelectedCountry(selected.tag as Country)
            }
            // Each click builds a new dialog on the activity's supportFragmentManager under
            // DIALOG_TAG; on selection the encoded value becomes the picker text and the first
            // selected item's tag, or null for an empty selection, becomes the view model's
            // country.
            setOnSingleClickListenerWithBlock {
                EbkPickerListDialogFragment.newInstance(
                    EbkPickerListDialogFragment.EbkPickerListData(
                        titleText = fragment.getString(R.string.openAccount_personalInformationCountryLabel),
                        options = countriesList,
                        searchParams = EbkPickerListDialogFragment.SearchParams(hint = fragment.getString(R.string.openAccount_personalInformationCountryLabel))
                    ),
                    onPickerSelectionListener = { encodedValue, itemsSelected ->
                        fragment.viewModel
                            .setSelectedCountry(itemsSelected.firstOrNull()?.tag as? Country)
                        this.setText(encodedValue)
                        this.hideError()
                    }
                ).show(fragment.requireActivity().supportFragmentManager, DIALOG_TAG)
            }
        }
    }

    private fun setupPostCodeEditText(postCode: String?) {
        val currentBinding = bindingManager
        val fragment = this

        currentBinding.personalInformationPostCodeTf?.apply {
            postCode?.let {
                setTextFieldInputText(it)
            }
            // Checking on focus loss gives feedback field by field, with the same check
            // validateData runs on submit.
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    fragment.validatePostCodeEditText()
                }
            }
        }
    }

    private fun setupAddressEditText(address: String?) {
        val currentBinding = bindingManager
        val fragment = this

        currentBinding.personalInformationAddressTf?.apply {
            address?.let {
                setTextFieldInputText(it)
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    fragment.validateAddressEditText()
                }
            }
        }
    }

    private fun setupTownEditText(town: String?) {
        val currentBinding = bindingManager
        val fragment = this

        currentBinding.personalInformationTownTf?.apply {
            town?.let {
                setTextFieldInputText(it)
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    fragment.validateTownEditText()
                }
            }
        }
    }

    private fun validateCountryPicker(): Boolean {
        val currentBinding = bindingManager

        currentBinding.personalInformationCountryPv!!.apply {
            // The country counts as unselected only while the picker text contains the
            // select-dropdown placeholder string; any other text passes, even if the view model
            // holds no Country.
            if (getText().contains(getString(R.string.openAccount_personalInformationSelectDropdown))) {
                showDefaultError()
                return false
            }
        }

        return true
    }

    private fun validatePostCodeEditText(): Boolean {
        val currentBinding = bindingManager

        currentBinding.personalInformationPostCodeTf!!.apply {
            // Clearing first means a field fixed since the last check loses its old error; return
            // true inside apply leaves the whole method because apply is inline, so reaching the
            // final line means the field was blank.
            clearError()
            val postCode = getTextFieldInputText()

            if (postCode.isNullOrBlank()) {
                showDefaultError()
            } else {
                return true
            }
        }

        return false
    }

    private fun validateAddressEditText(): Boolean {
        val currentBinding = bindingManager

        currentBinding.personalInformationAddressTf!!.apply {
            // Same flow as the post code: a null or blank address shows the default error and ends
            // in false.
            clearError()
            val address = getTextFieldInputText()

            if (address.isNullOrBlank()) {
                showDefaultError()
            } else {
                return true
            }
        }

        return false
    }

    private fun validateTownEditText(): Boolean {
        val currentBinding = bindingManager

        currentBinding.personalInformationTownTf!!.apply {
            clearError()
            val town = getTextFieldInputText()

            // Branches are tried in order, so a blank town reports the missing-town message and
            // only a non-blank one is checked for characters; each message is passed as both
            // arguments to showError.
            when {
                town.isNullOrBlank() -> showError(
                    getString(R.string.openAccount_personalInformationTownError),
                    getString(R.string.openAccount_personalInformationTownError)
                )
                !isValidTown(town) -> showError(
                    getString(R.string.openAccount_personalInformationTownCityCharactersError),
                    getString(R.string.openAccount_personalInformationTownCityCharactersError)
                )
                else -> return true
            }
        }

        return false
    }

    // Accepts only letters (including Latin-1 accented ones) and whitespace
    private fun isValidTown(town: String): Boolean {
        // The ^ and $ anchors make find cover the whole string, so one bad character fails it:
        // "São Paulo" passes since ã lies in À-ÿ, while "St. Ives" fails on the period.
        val pattern = Pattern.compile("^\\s*[A-Za-zÀ-ÿ\\s]+$")
        val matcher = pattern.matcher(town)
        return matcher.find()
    }

    /**
     * Text fields have all their states cleaned while the picker only hides its error; the ?.
     * calls skip any view that was not found.
     */
    private fun clearStates() {
        val currentBinding = bindingManager

        currentBinding.personalInformationAddressTf?.cleanAllStates()
        currentBinding.personalInformationCountryPv?.hideError()
        currentBinding.personalInformationTownTf?.cleanAllStates()
        currentBinding.personalInformationPostCodeTf?.cleanAllStates()
    }

    companion object {
        /**
         * Tag given to the country dialog when it is shown.
         */
        private const val DIALOG_TAG = "CountriesList"
    }

    /**
     * Holds nullable references to the step's views; the all-null defaults make BindingManager()
     * the empty state used after the view is destroyed.
     */
    class BindingManager(
        val personalInformationAddressLl: LinearLayout? = null,
        val personalInformationAddressTrackerLl: LinearLayout? = null,
        val personalInformationAddressProgressTracker: EbkProgressTrackerView? = null,
        val personalInformationAddressHeaderMessage: TextView? = null,
        val personalInformationAddressInfoMessage: TextView? = null,
        val personalInformationAddressTf: EbkTextField? = null,
        val personalInformationPostCodeTf: EbkTextField? = null,
        val personalInformationTownTf: EbkTextField? = null,
        val personalInformationCountryPv: EbkPickerView? = null
    ) : Serializable {
        companion object {
            /**
             * Looks each view up by id under the root and casts with as?, so a missing id or a
             * view of another type gives null instead of a crash; a null binding or root gives the
             * empty manager.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.let { root ->
                    return BindingManager(
                        root.findViewById<View>(R.id.personalInformationAddressLl) as? LinearLayout,
                        root.findViewById<View>(R.id.personalInformationAddressTrackerLl) as? LinearLayout,
                        root.findViewById<View>(R.id.personalInformationAddressProgressTracker) as? EbkProgressTrackerView,
                        root.findViewById<View>(R.id.personalInformationAddressHeaderMessage) as? TextView,
                        root.findViewById<View>(R.id.personalInformationAddressInfoMessage) as? TextView,
                        root.findViewById<View>(R.id.personalInformationAddressTf) as? EbkTextField,
                        root.findViewById<View>(R.id.personalInformationPostCodeTf) as? EbkTextField,
                        root.findViewById<View>(R.id.personalInformationTownTf) as? EbkTextField,
                        root.findViewById<View>(R.id.personalInformationCountryPv) as? EbkPickerView
                    )
                } ?: return BindingManager()
            }
        }
    }
}
