/*
 * Lets the user change one product's nickname, visibility and main-product flag, then hands the
 * edited object to the view model. onCreateView inflates the layout and caches its views in a
 * BindingManager; onViewCreated reads the product list and selected id from the previous
 * back-stack entry's saved state, gives the product to the view model, starts observing the save
 * result and then configures the views. The save button writes the field and switch values back
 * onto the same product object before calling editProduct, and any error or content result shows a
 * top alert and pops back. Corporate-group mode reads a differently typed list, converts it
 * through the view model, hides the visibility controls and shows the entity field.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.editProduct

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.findNavController

import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentEditSingleProductBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.customiseProducts.step.CustomiseProductCompose
import com.obledor.digital.ebankitcoreui.objects.CustomiseCorporateProduct
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.replaceDisplayNumberAccessibility
import com.obledor.digital.ebankitcomponentsui.ui.utils.setAccessibility
import com.obledor.digital.ebankitcomponentsui.ui.utils.setOnSingleClickListenerWithBlock
import com.obledor.digital.ebankitcomponentsui.ui.utils.toDisplay
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.getContent

import java.io.Serializable

/**
 * Open class whose setup methods are protected open, so a subclass can replace single steps while
 * the order stays fixed in setupUI.
 */
open class EditSingleProductFragment : BaseFragment<EditSingleProductViewModel>(EditSingleProductViewModel::class) {

    companion object {
        /**
         * Upper bound for the nickname, applied as an InputFilter, so typed or pasted text is cut
         * at 25 characters.
         */
        private const val MAX_CHARS = 25
    }

    override var applicationPageId: String? = "534"

    /**
     * Assigned in onCreateView; any setup method that runs before that call would throw because it
     * is lateinit.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Nulled in onDestroyView so the fragment does not hold views after its view is gone;
     * contentBinding returns this same reference.
     */
    private var binding: FragmentEditSingleProductBinding? = null

    /**
     * Product being edited; the save button mutates this same object, so the list it came from
     * sees the new values too.
     */
    private var currentProductToEdit: CustomiseProductCompose? = null
    private var selectedProductId: String? = null

    /**
     * Full list read from saved state; only used here to pick out the product whose internalId
     * matches selectedProductId.
     */
    private var currentProductListToEdit: ArrayList<CustomiseProductCompose>? = null

    override val contentBinding: ViewDataBinding? get() {
        return binding
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching to the container; the base class's onCreateView is expected
        // to place contentBinding.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_edit_single_product,
            container, false
        )
        // Must run after binding is set, because bind reads the root view through contentBinding;
        // a null binding yields a BindingManager whose views are all null.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before observers and setupUI because setupUI does nothing while
        // currentProductToEdit is still null.
        getProductFromSavedState()

        observers()

        setupUI()
    }

    override fun onDestroyView() {
        // Cleared before super so nothing in the base teardown can read the old binding through
        // contentBinding.
        binding = null
        super.onDestroyView()
    }

    /**
     * Does nothing when no product was found; every view access is null-safe, so views missing
     * from the layout are skipped.
     */
    protected open fun setupUI() {
        currentProductToEdit?.let { mCurrentProduct ->
            bindingManager.editSingleProductNameTextField?.apply {
                setInputFilters(arrayOf(InputFilter.LengthFilter(MAX_CHARS)))
                setTextFieldInputText(mCurrentProduct.nickName ?: "")
                setTextFieldSuffixText("")
            }
            bindingManager.editSingleProductNumberField?.apply {
                text = mCurrentProduct.displayNumber.toDisplay()
                setAccessibility(mCurrentProduct.displayNumber?.replaceDisplayNumberAccessibility().toDisplay())
            }

            // Corporate mode hides the visibility controls and the main toggle row and shows the
            // entity row instead.
            if (viewModel.isCorporateGroup())
                setupCorporateGroup(mCurrentProduct)

            // Locks visibility on before the switch listeners are attached, since a main product
            // must stay visible.
            if (mCurrentProduct.isMain)
                setupMainProduct()

            // Runs after setupCorporateGroup, so this value wins: a corporate product with
            // canBeMainProduct true shows the main toggle row again.
            bindingManager.editSingleProductMainToggleMainLayout?.apply {
                visibility =
                    if (!mCurrentProduct.canBeMainProduct)
                        View.GONE
                    else
                        View.VISIBLE
            }

            bindingManager.editSingleProductVisibilitySwitchMessage?.apply {
                text = viewModel.getToggleSwitchMessage(mCurrentProduct.isMain)
            }

            // Icons are set from the stored flags first; the switch listeners set up next keep
            // them in step with later changes.
            setupToggleIcons(mCurrentProduct)

            setupToggleSwitchesBehavior(mCurrentProduct)

            setupSaveButton(mCurrentProduct)
        }

    }

    /**
     * Icons come from the view model per flag, so drawables for on and off states live outside
     * this fragment.
     */
    protected open fun setupToggleIcons(mCurrentProduct: CustomiseProductCompose) {
        bindingManager.editSingleProductMainToggleIcon?.apply {
            background = viewModel.getToggleMainSwitchIcon(mCurrentProduct.isMain)

        }
        bindingManager.editSingleProductVisibilityToggleIcon?.apply {
            background = viewModel.getToggleVisibilitySwitchIcon(mCurrentProduct.isVisible)
        }
    }

    /**
     * Reads the current view state only at click time; a missing visibility switch saves as
     * visible (true) and a missing main switch as not main (false).
     */
    protected open fun setupSaveButton(mCurrentProduct: CustomiseProductCompose) =
        bindingManager.editSingleProductSaveButton?.setOnSingleClickListenerWithBlock {
            mCurrentProduct.nickName = bindingManager.editSingleProductNameTextField?.getTextFieldInputText()
            mCurrentProduct.isVisible = bindingManager.editSingleProductVisibilityToggleSwitch?.isChecked() ?: true
            mCurrentProduct.isMain = bindingManager.editSingleProductMainToggleSwitch?.isChecked() ?: false
            // The main flag is passed again next to the product so the view model receives it
            // explicitly.
            viewModel.editProduct(mCurrentProduct, bindingManager.editSingleProductMainToggleSwitch?.isChecked() ?: false)
        }


    /**
     * Attaches each listener before calling setChecked, so the listener is already in place when
     * the stored state is applied.
     */
    protected open fun setupToggleSwitchesBehavior(mCurrentProduct: CustomiseProductCompose): EbkToggleView? {
        bindingManager.editSingleProductVisibilityToggleSwitch?.apply {
            setOnCheckedChangeListener { _, isChecked ->
                bindingManager.editSingleProductVisibilityToggleIcon?.apply {
                    background = viewModel.getToggleVisibilitySwitchIcon(isChecked)
                }
            }
            setChecked(mCurrentProduct.isVisible)
            // A main product cannot be hidden, so its visibility switch starts disabled.
            isEnabled = !mCurrentProduct.isMain
        }
        bindingManager.editSingleProductVisibilityToggleIcon?.apply {
            this.background = viewModel.getToggleVisibilitySwitchIcon(mCurrentProduct.isVisible)
        }
        return bindingManager.editSingleProductMainToggleSwitch?.apply {
            setOnCheckedChangeListener { _, isChecked ->
                bindingManager.editSingleProductMainToggleIcon?.apply {
                    background = viewModel.getToggleMainSwitchIcon(isChecked)
                }

                // Turning the product into the main one forces it visible and greys out the
                // visibility row; turning it off re-enables the row but leaves visibility as it
                // was.
                if (isChecked) {
                    bindingManager.editSingleProductVisibilityToggleSwitch?.setChecked(true)
                }
                bindingManager.editSingleProductVisibilityToggleSwitch?.isEnabled = !isChecked
                bindingManager.editSingleProductVisibilityToggleLayout?.isEnabled = !isChecked

                // Drawables use 0..255 alpha and views 0..1: 30 of 255 is about 0.118, close to
                // the .12f used for the label, so the greyed look matches.
                val alpha = if (isChecked) 30 else 255
                bindingManager.editSingleProductVisibilityToggleLayout?.background?.alpha = alpha
                bindingManager.editSingleProductVisibilityToggleIcon?.background?.alpha = alpha
                bindingManager.editSingleProductVisibilityToggleLabel?.alpha = if (isChecked) .12f else 1f

                bindingManager.editSingleProductVisibilitySwitchMessage?.text = viewModel.getToggleSwitchMessage(isChecked)
                bindingManager.editSingleProductMainToggleIcon?.isSelected = isChecked
            }
            // Applies the stored main flag last, after the visibility switch has been configured
            // above.
            setChecked(mCurrentProduct.isMain)
        }
    }


    /**
     * Same disabled look as the main-switch listener uses when checked: alpha 30 on backgrounds,
     * .12f on the label, and the icon marked selected.
     */
    protected open fun setupMainProduct(): ImageView? {
        bindingManager.editSingleProductVisibilityToggleSwitch?.apply {
            this.setChecked(true)
            isEnabled = false
        }

        bindingManager.editSingleProductVisibilityToggleLayout?.apply {
            this.isEnabled = false
            this.background?.alpha = 30
        }

        bindingManager.editSingleProductVisibilityToggleLabel?.alpha = .12f

        return bindingManager.editSingleProductVisibilityToggleIcon?.apply {
            this.background?.alpha = 30
            this.isSelected = true
        }
    }


    /**
     * Corporate products show an entity name instead of visibility options; a null entity shows as
     * empty text.
     */
    protected open fun setupCorporateGroup(mCurrentProduct: CustomiseProductCompose) {
        bindingManager.editSingleProductVisibilityToggleLayout?.apply {
            visibility = View.GONE
        }
        bindingManager.editSingleProductVisibilitySwitchMessage?.apply {
            visibility = View.GONE
        }

        bindingManager.editSingleProductEntityLayout?.apply {
            visibility = View.VISIBLE
        }
        bindingManager.editSingleProductEntityField?.apply {
            text = mCurrentProduct.entity ?: ""
        }
        bindingManager.editSingleProductMainToggleMainLayout?.apply {
            visibility = View.GONE
        }
    }

    /**
     * Tied to viewLifecycleOwner so updates stop when the view is destroyed and restart with a new
     * view.
     */
    private fun observers() {
        viewModel.apply {
            modifyProduct.observe(viewLifecycleOwner) {
                when (it) {
                    ViewModelOutputUIModel.Loading -> showLoading()
                    is ViewModelOutputUIModel.Error -> {
                        // Both outcomes cast their payload to EbkTopAlertData; any other payload
                        // type throws ClassCastException here.
                        showTopAlertDialog(it.errorData as EbkTopAlertData)
                        // The alert is shown before leaving, so an error also closes this screen
                        // rather than keeping the user on it.
                        findNavController().popBackStack()
                    }

                    is ViewModelOutputUIModel.Content -> {
                        showTopAlertDialog(it.contentData as EbkTopAlertData)
                        findNavController().popBackStack()
                    }

                    is ViewModelOutputUIModel.Empty -> {}
                }
            }
        }
    }

    /**
     * The caller must put the product id and list into the previous back-stack entry's
     * savedStateHandle under these keys before navigating here.
     */
    private fun getProductFromSavedState() {
        val previousBackStackEntry = findNavController().previousBackStackEntry
        // A missing id stays null; the match below then looks for a product whose internalId is
        // null.
        selectedProductId = previousBackStackEntry?.savedStateHandle?.getContent<String>("EDIT_PRODUCT_ID")

        // Only loads when no product is held yet; otherwise the held product is kept as is.
        if (currentProductToEdit == null) {
            if (viewModel.isCorporateGroup()) {
                findNavController().previousBackStackEntry?.savedStateHandle?.apply {
                    getContent<ArrayList<CustomiseCorporateProduct>>("EDIT_PRODUCT_LIST")?.also {
                        // A missing EDIT_PRODUCT_TYPE is passed as -1 to the conversion.
                        currentProductListToEdit = viewModel.toCustomiseProduct(
                            it, getContent<Int>("EDIT_PRODUCT_TYPE") ?: -1
                        )
                    }
                    // first throws NoSuchElementException when a list exists but no item matches;
                    // it is only skipped when the list itself is null.
                    currentProductToEdit = currentProductListToEdit?.first { it.internalId == selectedProductId }
                }
            } else {
                currentProductListToEdit =
                    findNavController().previousBackStackEntry?.savedStateHandle?.getContent<ArrayList<CustomiseProductCompose>>(
                        "EDIT_PRODUCT_LIST"
                    )
                // Non-corporate path reads CustomiseProductCompose items directly, with no
                // conversion and no type key.
                currentProductToEdit = currentProductListToEdit?.first { it.internalId == selectedProductId }
            }
        }
        // Called even when no product was found, so the view model can receive null.
        viewModel.setCustomiseProduct(currentProductToEdit)
    }


    /**
     * Typed, nullable handles to the layout's views, filled once by bind; a view that is absent or
     * of another type stays null, and every caller guards with ?. .
     */
    class BindingManager(
        val editSingleProductNameTextField: EbkTextField? = null,
        val editSingleProductEntityLayout: LinearLayout? = null,
        val editSingleProductEntityLabel: TextView? = null,
        val editSingleProductEntityField: TextView? = null,
        val editSingleProductNumberLabel: TextView? = null,
        val editSingleProductNumberField: TextView? = null,
        val editSingleProductMainToggleMainLayout: LinearLayout? = null,
        val editSingleProductMainToggleLayout: LinearLayout? = null,
        val editSingleProductMainToggleIcon: ImageView? = null,
        val editSingleProductMainToggleLabel: TextView? = null,
        val editSingleProductMainToggleSwitch: EbkToggleView? = null,
        val editSingleProductMainToggleMessage: TextView? = null,
        val editSingleProductVisibilityToggleLayout: LinearLayout? = null,
        val editSingleProductVisibilityToggleIcon: ImageView? = null,
        val editSingleProductVisibilityToggleLabel: TextView? = null,
        val editSingleProductVisibilityToggleSwitch: EbkToggleView? = null,
        val editSingleProductVisibilitySwitchMessage: TextView? = null,
        val editSingleProductSaveButton: EbkButton? = null
    ) : Serializable {

        companion object {
            /**
             * Looks each id up from the root with a safe cast, so a wrong view type yields null
             * instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                viewDataBinding?.root?.apply {
                    return BindingManager(
                        editSingleProductNameTextField = findViewById<View>(R.id.editSingleProductNameTextField) as? EbkTextField,
                        editSingleProductEntityLayout = findViewById<View>(R.id.editSingleProductEntityLayout) as? LinearLayout,
                        editSingleProductEntityLabel = findViewById<View>(R.id.editSingleProductEntityLabel) as? TextView,
                        editSingleProductEntityField = findViewById<View>(R.id.editSingleProductEntityField) as? TextView,
                        editSingleProductNumberLabel = findViewById<View>(R.id.editSingleProductNumberLabel) as? TextView,
                        editSingleProductNumberField = findViewById<View>(R.id.editSingleProductNumberField) as? TextView,
                        editSingleProductMainToggleMainLayout = findViewById<View>(R.id.editSingleProductMainToggleMainLayout) as? LinearLayout,
                        editSingleProductMainToggleLayout = findViewById<View>(R.id.editSingleProductMainToggleLayout) as? LinearLayout,
                        editSingleProductMainToggleIcon = findViewById<View>(R.id.editSingleProductMainToggleIcon) as? ImageView,
                        editSingleProductMainToggleLabel = findViewById<View>(R.id.editSingleProductMainToggleLabel) as? TextView,
                        editSingleProductMainToggleSwitch = findViewById<View>(R.id.editSingleProductMainToggleSwitch) as? EbkToggleView,
                        editSingleProductMainToggleMessage = findViewById<View>(R.id.editSingleProductMainToggleMessage) as? TextView,
                        editSingleProductVisibilityToggleLayout = findViewById<View>(R.id.editSingleProductVisibilityToggleLayout) as? LinearLayout,
                        editSingleProductVisibilityToggleIcon = findViewById<View>(R.id.editSingleProductVisibilityToggleIcon) as? ImageView,
                        editSingleProductVisibilityToggleLabel = findViewById<View>(R.id.editSingleProductVisibilityToggleLabel) as? TextView,
                        editSingleProductVisibilityToggleSwitch = findViewById<View>(R.id.editSingleProductVisibilityToggleSwitch) as? EbkToggleView,
                        editSingleProductVisibilitySwitchMessage = findViewById<View>(R.id.editSingleProductVisibilitySwitchMessage) as? TextView,
                        editSingleProductSaveButton = findViewById<View>(R.id.editSingleProductSaveButton) as? EbkButton,
                    )
                }
                // Reached only when the binding or its root is null; every field is then null and
                // all setup calls become no-ops.
                return BindingManager()
            }
        }

    }

}
