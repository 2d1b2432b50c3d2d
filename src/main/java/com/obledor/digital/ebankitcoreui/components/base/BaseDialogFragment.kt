package com.obledor.digital.ebankitcoreui.components.base

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPageAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkBaseComponents.EbkBaseDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkFullPageAlert.EbkFullPageAlertFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkPopupAlertDialog.EbkPopupAlertDialogFragment
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertDialogFragment
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.R
import com.obledor.digital.ebankitcoreui.databinding.FragmentBaseDialogBinding
import com.obledor.digital.ebankitcoreui.storage.CoreUiInformation
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModelForClass
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
abstract class BaseDialogFragment <V : EbkBaseViewModel> (
    val layoutResourceId: Int,
    viewModelClass: KClass<V>
) : EbkBaseDialogFragment() {

    /*FIELDS*/
    private var applicationPage: ApplicationPageInfo? = null
    /**
     * Scoped to the host activity, so the activity and every fragment that asks for the same class
     * share this instance. Because it is lazy, the first access must come after attach, since
     * requireActivity() throws before that.
     */
    protected open val viewModel: V by lazy {
        requireActivity().viewModelForClass(viewModelClass).value
    }
    private var fullAlertFragment: EbkFullPageAlertFragment? = null
    private var topAlertDialogFragment: EbkTopAlertDialogFragment? = null
    private var popupAlertDialogFragment: EbkPopupAlertDialogFragment? = null

    private val coreUiInformation: CoreUiInformation by inject()

    abstract var applicationPageId: String?
    abstract var optionsMenuId: Int?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        specificOptionsMenuId = (optionsMenuId)
        context?.let {
            // The title is resolved from a string resource key. When the lookup returns 0, the key
            // itself is shown as the title, for example "home_title" when no resource has that
            // name.
            applicationPage = applicationPageId?.let { pageId-> viewModel.getApplicationPageFromTargetOrTrxId(pageId) }

            applicationPage?.let { page ->
                title = (
                    it.getResIdFromIdentifierName(page.toolbarTitleResourceKey ?: "").let { resId ->
                        if (resId != 0) getString(resId) else null
                    } ?: page.toolbarTitleResourceKey
                )
                accessibilityTitle = (
                    it.getResIdFromIdentifierName(page.accessibilityToolbarTitleResourceKey ?: "").let { resId ->
                        if (resId != 0) getString(resId) else null
                    } ?: page.accessibilityToolbarTitleResourceKey
                )
            }
        }

        // Set on the host activity's window. Nothing in this class clears it again.
        if (!viewModel.allowScreenCaptures()) {
            activity?.window?.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Wraps the subclass content in a shared shell whose flipper switches between content,
        // loading and alert pages. contentBinding must be set before this runs.
        bindingRoot = DataBindingUtil.inflate(inflater, R.layout.fragment_base_dialog, container, false)
        (bindingRoot as? FragmentBaseDialogBinding)?.dialogContainer?.addView(getContentBinding()?.root)

        return bindingRoot.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // goToPage reads this flag to decide whether to navigate up. dismiss() resets it, so the
        // key must stay identical in all three places.
        findNavController().currentBackStackEntry?.savedStateHandle?.set("IS_DIALOG_OPENED", true)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        viewModel.viewContext = (context)
    }


    override fun onDestroyView() {
        topAlertDialogFragment = null
        popupAlertDialogFragment = null
        fullAlertFragment = null
        // The view model is activity-scoped and outlives this view, so the context is cleared here
        // to stop it holding a destroyed fragment's context.
        viewModel.viewContext = (null)
        super.onDestroyView()
    }

    override fun dismiss() {
        findNavController().currentBackStackEntry?.savedStateHandle?.set("IS_DIALOG_OPENED", false)
        super.dismiss()
    }

    /**
     * Results go to the entry beneath the dialog. They are written before dismiss() so that
     * previousBackStackEntry still refers to that screen. A null list only dismisses.
     */
    protected fun closeDialogWithResult(result: List<Pair<String, *>>?) {
        result?.forEach {
            findNavController().previousBackStackEntry?.savedStateHandle?.set(it.first, it.second)
        }

        dismiss()
    }

    protected fun closeDialogWithResult(result: Pair<String, *>) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(result.first, result.second)

        dismiss()
    }

    protected fun closeDialogWithError(result: Pair<String, String>) {
        findNavController().previousBackStackEntry?.savedStateHandle?.set(result.first, result.second)

        dismiss()
    }

    /*FULL PAGE ALERT*/
    /**
     * Shows a full page alert, other than the current content
     * @param pageAlertData is a class with all the information about the page alert to be shown
     */
    protected fun showFullPageAlert(pageAlertData: EbkPageAlertData) {
        val fragment = EbkFullPageAlertFragment.newInstance(pageAlertData)

        fullAlertFragment = fragment

        inflateAlertFragment(fullAlertFragment!!)

        checkAndSetPageAlertResultListener(pageAlertData.buttonObj)
    }

    /*TOP ALERT*/
    /**
     * Shows a top alert dialog, other than the current content
     * @param topAlertData is a class with all the information about the top alert dialog to be shown
     */
    protected fun showTopAlertDialog(topAlertData: EbkTopAlertData) {
        // Dismisses any previous top alert so only one is on screen. It is shown on the activity's
        // fragment manager, not this dialog's.
        topAlertDialogFragment?.dismiss()

        topAlertDialogFragment = EbkTopAlertDialogFragment.newInstance(topAlertData)
        topAlertDialogFragment!!.show(requireActivity().supportFragmentManager, null)
    }

    /*POPUP ALERT*/
    /**
     * Shows a popup alert dialog, other than the current content
     * @param popupAlertData is a class with all the information about the popup alert to be shown
     */
    protected fun showPopupAlertDialog(popupAlertData: EbkPopupAlertData) {
        // Dismisses any previous popup so only one is on screen at a time.
        popupAlertDialogFragment?.dismiss()

        popupAlertDialogFragment = EbkPopupAlertDialogFragment.newInstance(popupAlertData)
        popupAlertDialogFragment!!.show(parentFragmentManager, null)
    }

    /*alert to navigate to app information*/
    /**
     * Calls another method to show a popup alert dialog, where the primary button navigates to the app's system information
     * and the secondary button does nothing else
     * @param popupAlertData is a class with all the information about the popup alert to be shown
     */
    protected fun showPopupAlertToNavigateToAppInformation(popupAlertData: EbkPopupAlertData) {
        showPopupAlertDialog(popupAlertData)

        // Listeners are registered after show. The secondary button gets an empty action so its
        // click still delivers a result, but nothing follows.
        popupAlertData.buttonObj?.let { setPopupAlertEbkButtonClickListener(it) { navigateToAppInformation() } }
        popupAlertData.secondaryButtonObj?.let { setPopupAlertEbkButtonClickListener(it) { } }
    }

    /*LISTENERS*/
    /**
     * Sets a listener to an ebkButton added on the alert dialog, based on the alert's button model
     * @param alertButtonObj is the model used by the ebkButton added on the alert dialog
     * @param buttonClick is the action called when the button is clicked
     */
    protected fun setPopupAlertEbkButtonClickListener(alertButtonObj: EbkAlertButtonObj, buttonClick: () -> Unit) {
        // Registered on parentFragmentManager under alertResultKey. Registering again with the
        // same key replaces the earlier listener. The action runs only when the bundle's
        // buttonClickKey is true.
        setFragmentResultListener(alertButtonObj.alertResultKey) { _, bundle ->
            if (bundle.getBoolean(alertButtonObj.buttonClickKey)) {
                buttonClick.invoke()
            }
        }
    }

    /**
     * Used to navigate to a page, closing the dialog and only navigating up if the dialog was not already closed,
     * and then navigating to the page
     * @param pageId is the page to navigate identifier
     */
    protected fun goToPage(pageId: String) {
        // When the flag was never set, there is no navigateUp and only the deep link navigation
        // runs.
        findNavController().currentBackStackEntry?.savedStateHandle?.get<Boolean>("IS_DIALOG_OPENED")?.let { isDialogOpened ->
            if (isDialogOpened) {
                //Only navigate up if the dialog is still opened
                findNavController().currentBackStackEntry?.savedStateHandle?.set("IS_DIALOG_OPENED", false)
                findNavController().navigateUp()
            }
        }
        //Get page information based on the id for deeplink and open it on the page
        val applicationPageInfo = viewModel.getApplicationPageInfo(pageId)
        applicationPageInfo?.let {
            findNavController().navigate(Uri.parse(it.deepLink))
        }
    }

    protected open fun showContent() {
        (bindingRoot as FragmentBaseDialogBinding).baseViewFlipper.apply {
            if (displayedChild != CONTENT_PAGE) {
                displayedChild = CONTENT_PAGE
            }
        }
    }

    protected open fun showLoading() {
        (bindingRoot as FragmentBaseDialogBinding).baseViewFlipper.apply {
            if (displayedChild != LOADING_PAGE) {
                displayedChild = LOADING_PAGE
            }
        }
    }

    /*PRIVATE FUNCTIONS*/
    private fun navigateToAppInformation() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package:" scheme selects this app's details screen in system settings.
        val uri = Uri.parse("package:" + context?.packageName)
        intent.data = uri

        startActivity(intent)
    }

    private fun inflateAlertFragment(fragment: Fragment) {
        val bindingRoot = bindingRoot as FragmentBaseDialogBinding

        val fragmentTransaction = childFragmentManager.beginTransaction()
        try {
            // If commit throws, for example after state is saved, the error is logged and the
            // flipper keeps its current page.
            fragmentTransaction.replace(bindingRoot.errorContainer.id, fragment).commit()
        } catch (ex: java.lang.Exception) {
            Logger.error("BaseDialogFragment", "Error instantiating Alert fragment")
            return
        }

        if (bindingRoot.baseViewFlipper.displayedChild != ALERT_PAGE) {
            bindingRoot.baseViewFlipper.displayedChild = ALERT_PAGE
        }
    }

    private fun checkAndSetPageAlertResultListener(alertButtonObj: EbkAlertButtonObj?) {
        alertButtonObj?.let {
            // A click on the page alert button returns the flipper to content and removes the
            // alert fragment. The alert posts to its own manager, this fragment's child manager.
            childFragmentManager.setFragmentResultListener(alertButtonObj.alertResultKey, this) { _, bundle ->
                if (bundle.getBoolean(alertButtonObj.buttonClickKey)) {
                    val bindingRoot = bindingRoot as FragmentBaseDialogBinding
                    bindingRoot.baseViewFlipper.displayedChild = CONTENT_PAGE

                    cleanAlertFragment()
                }
            }
        }
    }

    private fun cleanAlertFragment() {
        // Returns without doing anything when no full page alert was shown.
        val fullAlertFragment = fullAlertFragment ?: return

        childFragmentManager.beginTransaction().remove(fullAlertFragment).commit()
    }

    companion object {
        /**
         * These indexes must follow the child order of baseViewFlipper in fragment_base_dialog.
         */
        private const val CONTENT_PAGE = 0
        private const val LOADING_PAGE = 1
        private const val ALERT_PAGE = 2
    }
}
