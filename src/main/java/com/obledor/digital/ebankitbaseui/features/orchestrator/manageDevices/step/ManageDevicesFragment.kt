/*
 * Shows the user's devices in a swipe and drag list and lets them log a device out after a
 * confirmation popup. onCreateView inflates the layout and caches its views in a BindingManager
 * before the base class builds the page, so bindingManager must exist before setupUI runs. setupUI
 * takes the step data, sizes the page, fills the subtitle and list, and hooks each row's end icon
 * to the popup. The popup's yes button calls viewModel.logoutDevice, and the deviceLogoutOutput
 * observer turns the result into a top alert.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.LinearLayoutManager
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentManageDevicesBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step.adapter.EbkManageDevicesAdapter
import com.obledor.digital.ebankitbaseui.features.orchestrator.manageDevices.step.adapter.EbkManageDevicesContentData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.EbkSwipeDragNDropListView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkSwipeDragNDropList.newComponent.base.model.EbkBaseSwipeDragNDropListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import java.io.Serializable

class ManageDevicesFragment :
    OrchestratorStepBaseFragment<DeviceListBody, ManageDevicesDTO, ManageDevicesViewModel.ManageDevicesData, ManageDevicesViewModel>(
        ManageDevicesViewModel::class
    ) {
    /**
     * Nullable so onDestroyView can drop it; contentBinding then returns null as well.
     */
    private var binding: FragmentManageDevicesBinding? = null
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager
    override val contentBinding: ViewDataBinding?
        get() = binding
    override val bodyClass: Class<DeviceListBody> = DeviceListBody::class.java
    override val additionalInfoClass: Class<ManageDevicesDTO> = ManageDevicesDTO::class.java
    /**
     * Only assigned when the step data carries a non-null devicesList.
     */
    private lateinit var mDevicesListAdapter: EbkManageDevicesAdapter
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_manage_devices, container, false)
        // Runs before super.onCreateView so the cached views exist for later calls; a null binding
        // gives a BindingManager of all-null views, which turns the later ?.apply blocks into
        // no-ops.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        contentBinding?.apply {
            // Specify the view lifecycle owner as the lifecycle owner of the binding. This is necessary in
            // order for the binding to be able to observe LiveData updates.

            lifecycleOwner = viewLifecycleOwner
        }
        // Posts a string key, not resolved text, as the accessibility value of the action bar home
        // icon.
        coreUiInformation.actionBarHomeIconAccessibility.postValue("accessibilityNavigation_goBack")

    }

    override fun onDestroyView() {
        // Cleared before the superclass call so the fragment keeps no reference to the destroyed
        // view hierarchy through binding.
        binding = null
        super.onDestroyView()
    }

    /**
     * If devicesList is null, only the logout observer is registered and the page keeps its
     * default layout.
     */
    override fun setupUI(body: ManageDevicesViewModel.ManageDevicesData) {
        observerDeviceLogout()
        body.devicesList?.let {
            initViewHeight()
            val mDevicesListLayoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            for (device in it) {
                // The listener receives the tapped row item and opens the logout popup for that
                // item.
                device.itemContentData.endIconListener = {
                    showDeviceLogoutDialog(it)
                }
            }
            mDevicesListAdapter =
                EbkManageDevicesAdapter(it.toMutableList())
            // The subtitle counts every device in the data, e.g. 3 devices format the plural
            // message with 3.
            setManageDeviceSubtitle(it.size)
            bindingManager.manageDevicesListItems?.apply {
                layoutManager = mDevicesListLayoutManager
                setDragAndDropAdapter(mDevicesListAdapter, false)
            }
        }
    }

    protected fun setManageDeviceSubtitle(size: Int) {
        bindingManager.manageDevicesSubTitle?.apply {
            // getQuantityString uses size twice: once to pick the plural form and once as the
            // format argument.
            this.text = this.resources.getQuantityString(
                R.plurals.security_manageDevicesMessage,
                size,
                size
            )
        }
    }

    private fun observerDeviceLogout() {
        viewModel.deviceLogoutOutput.observe(viewLifecycleOwner) {
            when (it) {
                is ViewModelOutputUIModel.Empty -> {

                }
                is ViewModelOutputUIModel.Error -> {
                    // Expects errorData to be an EbkTopAlertData; any other type makes the cast
                    // throw ClassCastException.
                    showTopAlertDialog(it.errorData as EbkTopAlertData)
                }
                ViewModelOutputUIModel.Loading -> {

                }
                is ViewModelOutputUIModel.Content -> {
                    // Only a Content result shows its alert and then calls startOrchestrator;
                    // Empty and Loading do nothing.
                    showTopAlertDialog(it.contentData as EbkTopAlertData)
                    startOrchestrator()
                }
            }
        }
    }

    private fun initViewHeight() {
        removeTopPagePadding()
        val pageHeight = getPageHeight()
        // The params are changed in place and then assigned back, because setting layoutParams
        // requests a new layout; with no view found, both safe calls skip.
        bindingManager.manageDevicesLl?.layoutParams.also {
            it?.height = pageHeight
        }.let {
            bindingManager.manageDevicesLl?.layoutParams = it
        }
    }

    private fun showDeviceLogoutDialog(item: EbkBaseSwipeDragNDropListItem<EbkManageDevicesContentData>) {
        val yesButton = EbkAlertButtonObj(
            getString(R.string.security_manageDevicesPopupYesButton),
            getString(R.string.security_manageDevicesPopupYesButton),
            "buttonPerformLogout",
            "buttonPerformLogout"
        )
        val noButton = EbkAlertButtonObj(
            getString(R.string.security_manageDevicesPopupCancelButton),
            getString(R.string.security_manageDevicesPopupCancelButton),
            "buttonCancelLogout",
            "buttonCancelLogout",
            EbkButton.ButtonType.Secondary
        )

        showPopupAlertDialog(
            EbkPopupAlertData(
                EbkPopupAlertType.Informational,
                false,
                null,
                getString(R.string.security_manageDevicesPopupTitle),
                getString(R.string.security_manageDevicesPopupTitle),
                getString(R.string.security_manageDevicesPopupMessage),
                getString(R.string.security_manageDevicesPopupMessage),
                yesButton,
                noButton
            )
        )
        // The view model is given the row's itemId and also the external id it looks up for that
        // itemId.
        setPopupAlertEbkButtonClickListener(yesButton) {
            viewModel.logoutDevice(
                item.itemId,
                viewModel.getDeviceExternalId(item.itemId)
            )
        }
        // Registered with an empty body so the cancel button has a handler.
        setPopupAlertEbkButtonClickListener(noButton) {
            // do nothing
        }
    }

    override fun validateData(): Boolean {
        // The page has no user input to check, so the step always passes validation.
        return true
    }

    /**
     * Holds the three views the fragment uses, each null when the layout lacks it.
     */
    class BindingManager(
        val manageDevicesLl: LinearLayout? = null,
        val manageDevicesSubTitle: TextView? = null,
        val manageDevicesListItems: EbkSwipeDragNDropListView? = null,
        ) : Serializable {

        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Each as? cast yields null when the id is not found or the view has another type;
                // a null binding or root gives an empty BindingManager.
                return viewDataBinding?.root?.let {
                    BindingManager(
                        manageDevicesLl = it.findViewById<View>(R.id.manageDevicesLl) as? LinearLayout,
                        manageDevicesSubTitle = it.findViewById<View>(R.id.manageDevicesSubTitle) as? TextView,
                        manageDevicesListItems = it.findViewById<View>(R.id.manageDevicesListItems) as? EbkSwipeDragNDropListView,
                    )
                } ?: BindingManager()
            }
        }
    }

}
