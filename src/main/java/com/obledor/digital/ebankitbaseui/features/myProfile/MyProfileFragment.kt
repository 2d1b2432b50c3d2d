/*
 * Shows the user's profile screen, where a view flipper switches between a loading page and a
 * content page with a menu list, a collapsing header fragment and an optional update link. Data
 * comes from MyProfileViewModel LiveData outputs, observed in startViewActions, and goes to the
 * show methods, which build the header, fill the adapter and post sticky header events. EventBus
 * events from the header start profile switching, photo changes and logout. Photo picking goes
 * through PermissionProcessor to annotated methods chosen by API level, and the picker's result
 * comes back through onActivityResult to the view model. The isProfileHeaderAction and
 * isPermissionDialogOpened flags are shared by lifecycle callbacks, list clicks and dialogs, and
 * they block navigation and hiding while a header action or dialog is running.
 */
package com.obledor.digital.ebankitbaseui.features.myProfile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentMyProfileBinding
import com.obledor.digital.ebankitbaseui.events.OpenSwitchProfileEvent
import com.obledor.digital.ebankitbaseui.events.OpenSwitchProfilePhotoEvent
import com.obledor.digital.ebankitbaseui.events.PerformLogoutEvent
import com.obledor.digital.ebankitbaseui.events.UpdateSwitchProfileHeaderEvent
import com.obledor.digital.ebankitbaseui.features.util.extensions.navigate
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.adapter.EbkGenericListItemAdapter
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.model.EbkGenericListItem
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkGenericList.stickyHeaders.StickyHeadersLinearLayoutManager
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.getBitmapFromUri
import com.obledor.digital.ebankitcomponentsui.ui.utils.openUrl
import com.obledor.digital.ebankitcore.datastore.local.user.UserContract
import com.obledor.digital.ebankitcore.navigation.objects.applicationNavigation.pages.ApplicationPageInfo
import com.obledor.digital.ebankitcore.util.logger.Logger
import com.obledor.digital.ebankitcoreui.components.base.BaseFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.getResIdFromIdentifierName
import com.obledor.digital.ebankitcoreui.utils.setOnBottomNavigationClickListener
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkNeedsPermission
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkOnPermissionDenied
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkOnPermissionNeverAskAgain
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionProcessor
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionsHelper
import com.obledor.digital.ebankitpublishing.utils.UpdateType
import com.github.dhaval2404.imagepicker.ImagePicker

import java.io.Serializable

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open, with protected open hooks (showMyProfileOutputContent, setupUI, showItems), so a subclass
 * can change how profile data, list items and post-render setup are shown while the observers,
 * events and dialogs defined here stay the same.
 */
open class MyProfileFragment :
    BaseFragment<MyProfileViewModel>(MyProfileViewModel::class) {

    /**
     * Nullable because onDestroyView clears it. contentBinding reads this field, so anything that
     * uses contentBinding after the view is destroyed gets null.
     */
    private var binding: FragmentMyProfileBinding? = null
    /**
     * Assigned in onViewCreated. The photo dialog's button listeners call it, so that dialog must
     * not open before the view exists.
     */
    private lateinit var permissionProcessor: PermissionProcessor

    /**
     * Built once per view in onCreateView. onDestroyView does not clear it; the next onCreateView
     * replaces it.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Created on the first showItems call and reused after that. It is nulled in onDestroyView, so
     * a recreated view builds a fresh adapter.
     */
    private var mAdapter: EbkGenericListItemAdapter? = null

    override var applicationPageId: String? = "MyProfilePage"
    /**
     * Null until the first profile Content arrives, and replaced by a new instance on each later
     * Content. onResume posts it to the collapsing toolbar again.
     */
    private var myProfileHeaderFragment: MyProfileHeaderFragment? = null

    /**
     * True while the photo dialog, the logout dialog or a profile switch is in progress. While it
     * is true, menu items are consumed and list clicks do not navigate. onResume and both dialogs'
     * dismiss listeners reset it.
     */
    private var isProfileHeaderAction = false
    /**
     * Set when the photo dialog opens so that onPause, which the system permission prompt
     * triggers, leaves the content visible. Only onResume resets it.
     */
    private var isPermissionDialogOpened = false
    /**
     * Copied from each MyProfileData; gotoSwitchProfile navigates only when it is true.
     */
    private var hasMultipleContracts = false
    /**
     * Holds the back-press blocker added when logout starts, so the logout error branch can remove
     * it.
     */
    private var logoutBackCallback: OnBackPressedCallback? = null

    companion object {
        /**
         * Index of the view flipper child shown by showContent.
         */
        private const val CONTENT_PAGE = 0
        /**
         * Index of the view flipper child shown when a bottom navigation item is clicked.
         */
        private const val LOADING_PAGE = 1
        private const val TAG = "MyProfileFragment"
        /**
         * Key that a successful logout sets to true in the previous back stack entry's saved
         * state.
         */
        const val IS_PERFORMING_LOGOUT_KEY = "IS_PERFORMING_LOGOUT"

        /**
         * Stored in the companion object, so all instances of this class share it. Each
         * setupUnregisterEventBus call removes the stored observer from the current activity
         * before replacing it.
         */
        private var lifecycleObserver: LifecycleObserver? = null
    }

    /**
     * Read by the base class. It is null before onCreateView runs and again after onDestroyView.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Needed so that onOptionsItemSelected is called for action bar items.
        setHasOptionsMenu(true)

        // attachToRoot is false, as a fragment layout requires, because the framework adds the
        // returned view to the container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_my_profile,
            container,
            false
        )

        // Looks up every managed view by id in the binding root. If the binding is null, every
        // field of the manager is null.
        bindingManager = BindingManager.bind(contentBinding)

        // binding and bindingManager are assigned before the base call, so contentBinding is
        // non-null from here on.
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered again each time a view is created, because it is tied to this fragment's
        // current view.
        permissionProcessor = PermissionProcessor.registerProcess(this)

        // Sets up the layout manager, the switch-profile result handling and all observers, then
        // asks the view model to load.
        startViewActions()

        // A bottom navigation click switches straight to the loading page. The content page comes
        // back only when showContent runs.
        setOnBottomNavigationClickListener {
            bindingManager.myProfileViewFlipper?.displayedChild = LOADING_PAGE
        }
    }

    override fun onStart() {
        super.onStart()
        bindingManager.myProfileContainer?.visibility = View.VISIBLE
        // false means visible here, matching setContentVisibility, so the header is shown on every
        // start.
        myProfileHeaderFragment?.setFragmentVisibility(false)
        // Registers for EventBus on every start. onStop does not unregister, so the registration
        // also covers the stopped state.
        startEventBus()
        setupUnregisterEventBus()
    }

    override fun onPause() {
        // Leaving the screen makes the container and header invisible. This is skipped while the
        // photo flow is open, because the system permission prompt pauses the fragment while it is
        // still on screen.
        if (!isPermissionDialogOpened) {
            setContentVisibility(true)
        }
        super.onPause()
    }

    override fun onDestroyView() {
        // References to view-bound objects are dropped before the base teardown. bindingManager is
        // kept until the next onCreateView replaces it.
        mAdapter = null
        binding = null
        myProfileHeaderFragment = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // One of two unregistration points; the activity-level observer from
        // setupUnregisterEventBus is the other.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result goes to photo processing regardless of requestCode; only
        // resultCode decides what happens.
        processAndUploadPhoto(resultCode, data)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // While a header action runs, every item, including up navigation, is consumed and does
        // nothing.
        return if (isProfileHeaderAction) true else super.onOptionsItemSelected(item)
    }

    override fun resetCustomActionBarIcon() {
        // The previous back stack entry decides the action bar icon.
        val previousNavBackStackEntry = findNavController().previousBackStackEntry

        // When this page is the first destination with nothing before it, the action bar icon is
        // cleared by posting null. Otherwise the base class default applies.
        if (previousNavBackStackEntry == null || previousNavBackStackEntry.destination == null) {
            coreUiInformation.customActionBarIcon.postValue(null)
        } else {
            super.resetCustomActionBarIcon()
        }
    }


    override fun onResume() {
        // Both flags are cleared on every resume, which ends any header action or permission flow
        // that was left open when the screen was paused.
        isProfileHeaderAction = false
        isPermissionDialogOpened = false

        // Undoes the hiding done in onPause by making the container and header visible.
        setContentVisibility(false)

        super.onResume()

        // Hands the header back to the collapsing toolbar, since another screen may have replaced
        // it while this one was paused.
        myProfileHeaderFragment?.let {
            coreUiInformation.collapsingToolbarFragment.postValue(it)
        }
    }

    override fun showContent() {
        // Switches to the content page before the base class runs its own content handling.
        bindingManager.myProfileViewFlipper?.displayedChild = CONTENT_PAGE
        super.showContent()
    }

    /**
     * Delivered on the main thread, so the navigation in gotoSwitchProfile can run directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OpenSwitchProfileEvent) {
        gotoSwitchProfile()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: OpenSwitchProfilePhotoEvent) {
        // Both flags are set before the dialog opens. The second one stops onPause from hiding the
        // content when the permission prompt appears.
        isProfileHeaderAction = true
        isPermissionDialogOpened = true
        openSwitchProfilePhotoDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: PerformLogoutEvent) {
        // Blocks list navigation while the logout popup is open. Dismissing the popup clears the
        // flag.
        isProfileHeaderAction = true
        showLogoutDialog()
    }

    @EbkNeedsPermission(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ]
    )
    /**
     * Passed by reference to callMethodWithPermission below API 33. The denial handlers carry the
     * same permission list.
     */
    fun openCamera() {
        openCameraImpl()
    }

    @EbkNeedsPermission(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        ]
    )
    /**
     * Variant for API 33 and above, where media read permissions take the place of
     * WRITE_EXTERNAL_STORAGE.
     */
    fun openCameraApi33() {
        openCameraImpl()
    }

    @EbkNeedsPermission(
        permissions = [
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ]
    )
    /**
     * Gallery variant below API 33; it needs only storage permission, not the camera.
     */
    fun openGallery() {
        openGalleryImpl()
    }

    @EbkNeedsPermission(
        permissions = [
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        ]
    )
    /**
     * Gallery variant for API 33 and above, which needs the image and video media permissions.
     */
    fun openGalleryApi33() {
        openGalleryImpl()
    }

    @EbkOnPermissionDenied(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ]
    )
    /**
     * Runs when the camera permission set is denied and shows a top alert. It does nothing if the
     * fragment has no context.
     */
    fun onCameraAndExternalStorageDenied() {
        context?.let { showTopAlertDialog(PermissionsHelper.getCameraAndExternalStorageDeniedTopAlertData(it)) }
    }

    @EbkOnPermissionDenied(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        ]
    )
    /**
     * API 33 counterpart of the camera denial handler, with the same alert.
     */
    fun onCameraAndExternalStorageDeniedApi33() {
        context?.let { showTopAlertDialog(PermissionsHelper.getCameraAndExternalStorageDeniedTopAlertData(it)) }
    }

    @EbkOnPermissionNeverAskAgain(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ]
    )
    /**
     * Runs when the camera permissions can no longer be requested, and shows a popup that leads to
     * the app information screen.
     */
    fun onCameraAndExternalStorageNeverAskAgain() {
        context?.let { showPopupAlertToNavigateToAppInformation(PermissionsHelper.getCameraAndExternalStoragePopupAlertData(it)) }
    }

    @EbkOnPermissionNeverAskAgain(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        ]
    )
    /**
     * API 33 counterpart of the camera never-ask-again handler.
     */
    fun onCameraAndExternalStorageNeverAskAgainApi33() {
        context?.let { showPopupAlertToNavigateToAppInformation(PermissionsHelper.getCameraAndExternalStoragePopupAlertData(it)) }
    }

    @EbkOnPermissionDenied(
        permissions = [
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ]
    )
    /**
     * Storage-only denial for the gallery path below API 33.
     */
    fun onExternalStorageDenied() {
        context?.let { showTopAlertDialog(PermissionsHelper.getOnExternalStorageDeniedMessageTopAlertData(it)) }
    }

    @EbkOnPermissionDenied(
        permissions = [
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        ]
    )
    /**
     * Media-permission denial for the gallery path on API 33 and above.
     */
    fun onExternalStorageDeniedApi33() {
        context?.let { showTopAlertDialog(PermissionsHelper.getOnExternalStorageDeniedMessageTopAlertData(it)) }
    }

    @EbkOnPermissionNeverAskAgain(
        permissions = [
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ]
    )
    /**
     * Gallery never-ask-again handler below API 33, with a popup leading to app information.
     */
    fun onExternalStorageNeverAskAgain() {
        context?.let { showPopupAlertToNavigateToAppInformation(PermissionsHelper.getExternalStoragePopupAlertData(it)) }
    }

    @EbkOnPermissionNeverAskAgain(
        permissions = [
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        ]
    )
    /**
     * API 33 counterpart of the gallery never-ask-again handler.
     */
    fun onExternalStorageNeverAskAgainApi33() {
        context?.let { showPopupAlertToNavigateToAppInformation(PermissionsHelper.getExternalStoragePopupAlertData(it)) }
    }

    /**
     * Runs for each profile Content. It switches to content, binds data to the layout's myProfile
     * variable, builds a new header and then fills the list.
     */
    protected open fun showMyProfileOutputContent(data: MyProfileViewModel.MyProfileData) {

        showContent()
        contentBinding?.setVariable(BR.myProfile, data)

        hasMultipleContracts = data.hasMultipleContracts

        // The page's title resource key name is resolved to a resource id and then to a string. An
        // empty or missing key gives a null page name.
        val pageTitle = applicationPage?.toolbarTitleResourceKey?.takeIf { it.isNotEmpty() }?.let {
            getString(
                requireContext().getResIdFromIdentifierName(
                    it
                )
            )
        }

        // Names are trimmed before display, for example "  Savings " becomes "Savings". The
        // accessibility text is built from the untrimmed contract name.
        val myProfileHeaderData = MyProfileHeaderData(
            pageName = pageTitle,
            profileName = data.profileName.trim(),
            contractName = data.contractName.trim(),
            hasMultipleContracts = data.hasMultipleContracts,
            contractAccessibilityDescription = getContractAccessibilityDescription(data)
        )

        // A new header instance replaces the previous reference each time. It is posted together
        // with making the toolbar visible.
        myProfileHeaderFragment = MyProfileHeaderFragment.newInstance().apply {
            setHeaderData(myProfileHeaderData)
        }

        myProfileHeaderFragment?.let { headerFragment ->
            coreUiInformation.apply {
                isToHideToolbar.postValue(false)
                collapsingToolbarFragment.postValue(headerFragment)
            }
        }

        // The list is filled before setupUI, so the release-notes check starts after the items are
        // in place.
        showItems(data.menuItems)
        setupUI()
    }

    protected open fun setupUI() {
        // Runs after every profile render, so the release-notes check repeats each time profile
        // data arrives, including after a profile switch.
        viewModel.checkReleaseNotes()
        bindingManager.myProfileContainer?.visibility = View.VISIBLE
    }

    protected open fun showItems(menus: List<EbkGenericListItem>) {
        // Reuses the adapter to update its items, or creates one when mAdapter is null, on the
        // first render or after the view was recreated.
        mAdapter?.updateItems(menus) ?: let {
            mAdapter = EbkGenericListItemAdapter(menus) { selectedItem ->
                (selectedItem.mTag as? ApplicationPageInfo)?.let { info ->
                    info.navigate() { appPage ->
                        if (!isProfileHeaderAction) {
                            // isProfileHeaderAction is read when the navigate callback runs, not
                            // when the adapter is built. Items whose tag is not an
                            // ApplicationPageInfo are ignored.
                            goToPage(appPage)
                            // Header actions are disabled after navigating away, so the header
                            // cannot start a second action during the transition.
                            myProfileHeaderFragment?.disableActionClicks()
                        }
                    }
                }
            }
        }

        // The adapter is assigned again on every call, including when an existing adapter was
        // reused.
        bindingManager.myProfileRecyclerView?.adapter = mAdapter
    }

    /**
     * Unregistering first lets onStart run repeatedly, because EventBus throws if the same
     * subscriber is registered twice.
     */
    protected fun startEventBus() {
        EventBus.getDefault().apply {
            if (isRegistered(this@MyProfileFragment)) {
                unregister(this@MyProfileFragment)
            }
            register(this@MyProfileFragment)
        }
    }

    /**
     * Order matters. The lifecycle owner is set so binding expressions update, the layout manager
     * is set before any adapter, and every observer is attached before the view model is started.
     */
    protected fun startViewActions() {
        bindingManager.apply {
            contentBinding?.lifecycleOwner = viewLifecycleOwner

            preSetupUI()

            registerSwitchProfileCallback()

            subscribeMyProfileObserver()
            subscribeLoadProfileImageObserver()
            subscribeLogoutObserver()
            subscribeSelectProfileObserver()

            // Loading is skipped when the activity is gone or finishing.
            if (activity?.isFinishing == false) {
                viewModel.start(menuItemInfo)
            }
        }
    }

    protected fun setupUnregisterEventBus() {
        // Detaches the observer stored by the previous call so that only the newest one is kept
        // for this activity.
        lifecycleObserver?.let { lifecycleObserver ->
            activity?.lifecycle?.removeObserver(lifecycleObserver)
        }

        // This also ties EventBus unregistration to the activity's onDestroy. The
        // instance that last ran onStart stays subscribed while it is stopped or its view is gone.
        lifecycleObserver = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
                EventBus.getDefault().unregister(this@MyProfileFragment)
            }
        }

        // Cast needed because the companion property is nullable and mutable, so the compiler
        // cannot smart-cast it.
        activity?.lifecycle?.addObserver(lifecycleObserver as LifecycleObserver)
    }

    private fun openCameraImpl() {
        // getExternalFilesDir may return null when storage is unavailable; the fallback branch
        // then starts the picker without saveDir.
        val saveDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        (
            saveDir?.let {
                // Limits the result to 300 by 300 pixels with a 1:1 crop. The picked image comes
                // back through onActivityResult.
                ImagePicker.with(this)
                    .cameraOnly()
                    .saveDir(it)
                    .maxResultSize(300, 300)
                    .crop(300f, 300f)
                    .start()
            } ?: ImagePicker.with(this)
                .cameraOnly()
                .maxResultSize(300, 300)
                .crop(300f, 300f)
                .start()
            )
    }

    /**
     * Same as openCameraImpl but restricted to the gallery, with the same size limit, crop and
     * null saveDir fallback.
     */
    private fun openGalleryImpl() {
        val saveDir = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)

        (
            saveDir?.let {
                ImagePicker.with(this)
                    .galleryOnly()
                    .saveDir(it)
                    .maxResultSize(300, 300)
                    .crop(300f, 300f)
                    .start()
            } ?: ImagePicker.with(this)
                .galleryOnly()
                .maxResultSize(300, 300)
                .crop(300f, 300f)
                .start()
            )
    }

    /**
     * Must run before showItems assigns an adapter, since the list needs this layout manager to
     * show sticky headers.
     */
    private fun preSetupUI() {
        bindingManager.myProfileRecyclerView?.apply {
            setHasFixedSize(false)
            layoutManager = StickyHeadersLinearLayoutManager<RecyclerView.ViewHolder>(requireContext())
        }
    }

    /**
     * Switch-profile results come back through this destination's savedStateHandle. The observer
     * checks it on every lifecycle event of the back stack entry, such as when this screen
     * resumes.
     */
    private fun registerSwitchProfileCallback() {
        val navBackStackEntry = findNavController().currentBackStackEntry

        val observer = LifecycleEventObserver { _, _ ->
            when {
                // A selected profile takes priority over an error. If both keys are present, the
                // error is handled on a later event.
                navBackStackEntry?.savedStateHandle?.contains("profileSelected") == true -> {
                    navBackStackEntry.savedStateHandle.get<UserContract>("profileSelected")?.let { selectedProfileRes ->

                        Logger.debug(TAG, "Change profile to ${selectedProfileRes.name}")
                        // The key is removed before acting, so later lifecycle events do not apply
                        // the same selection again.
                        navBackStackEntry.savedStateHandle.remove<UserContract>("profileSelected")

                        viewModel.selectProfile(selectedProfileRes)

                        // The bottom navigation and header actions stay locked while the new
                        // profile loads.
                        coreUiInformation.enableBottomNavigation.postValue(false)

                        isProfileHeaderAction = true
                        myProfileHeaderFragment?.disableActionClicks()
                    }
                }

                navBackStackEntry?.savedStateHandle?.contains("profileError") == true -> {
                    // The alert text comes from the view model; the stored value only marks that
                    // an error happened.
                    showTopErrorDialog(viewModel.getSwitchProfileError())
                    navBackStackEntry.savedStateHandle.remove<Any>("profileError")
                }
            }
        }

        // The entry's lifecycle outlives this view, so the observer is removed when the view is
        // destroyed to stop it from touching a dead view.
        navBackStackEntry?.lifecycle?.addObserver(observer)

        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navBackStackEntry?.lifecycle?.removeObserver(observer)
            }
        })
    }

    /**
     * A successful profile selection reloads the whole page through viewModel.start.
     */
    private fun subscribeSelectProfileObserver() {
        viewModel.apply {
            selectProfileOutput.observe(viewLifecycleOwner) { output ->
                when (output) {
                    ViewModelOutputUIModel.Loading -> {
                        showLoading()
                    }

                    is ViewModelOutputUIModel.Error -> {
                        showTopErrorDialog(output.errorData as EbkTopAlertData)
                    }

                    is ViewModelOutputUIModel.Content -> {
                        showSelectProfileOutputContent()
                    }

                    is ViewModelOutputUIModel.Empty -> {
                    }
                }
            }
        }
    }

    private fun subscribeLogoutObserver() {
        viewModel.apply {
            logoutOutput.observe(viewLifecycleOwner) { output ->
                when (output) {
                    ViewModelOutputUIModel.Loading -> {
                        showLoading()
                    }

                    is ViewModelOutputUIModel.Error -> {
                        // On a logout error the content page is shown again and the locks set in
                        // the logout button listener are released.
                        showContent()
                        setTouchEnabled(true)
                        coreUiInformation.enableBottomNavigation.postValue(true)
                        isProfileHeaderAction = false
                        myProfileHeaderFragment?.enableActionClicks()
                        logoutBackCallback?.remove()
                        logoutBackCallback = null
                        showTopAlertDialog(output.errorData as EbkTopAlertData)
                    }

                    is ViewModelOutputUIModel.Content -> {
                        // Only a true result records the logout in the previous entry's saved
                        // state. If there is no previous entry, nothing is written.
                        if (output.contentData as Boolean) {
                            findNavController().previousBackStackEntry?.savedStateHandle?.set(
                                IS_PERFORMING_LOGOUT_KEY,
                                true
                            )
                        }
                    }

                    is ViewModelOutputUIModel.Empty -> {
                    }
                }
            }
        }
    }

    /**
     * The profile image output can carry null data, in which case a null image is posted to the
     * header.
     */
    private fun subscribeLoadProfileImageObserver() {
        viewModel.apply {
            myProfileImageOutput.observe(viewLifecycleOwner) { outputWrapper ->
                when (outputWrapper) {
                    ViewModelOutputUIModel.Loading -> {
                        showLoading()
                    }

                    is ViewModelOutputUIModel.Error -> {
                    }

                    is ViewModelOutputUIModel.Content -> {
                        showUpdateProfilePhotoOutputContent(
                            (outputWrapper.contentData as MyProfileViewModel.MyProfileImageData?)?.image
                        )
                    }

                    is ViewModelOutputUIModel.Empty -> {
                    }
                }
            }

            // Photo upload results. An error returns to the content page and shows the given
            // alert, or a generic one if there is none.
            myProfileUpdatePhotoOutput.observe(viewLifecycleOwner) { outputWrapper ->
                when (outputWrapper) {
                    ViewModelOutputUIModel.Loading -> {
                        showLoading()
                    }

                    is ViewModelOutputUIModel.Error -> {
                        showContent()
                        // Safe cast: if errorData is not an EbkTopAlertData,
                        // showChoosePhotoErrorMessage falls back to the view model's update photo
                        // error.
                        showChoosePhotoErrorMessage(outputWrapper.errorData as? EbkTopAlertData)
                    }

                    is ViewModelOutputUIModel.Content -> {
                        showUpdateProfilePhotoOutputContent((outputWrapper.contentData as MyProfileViewModel.UpdateProfileData).image)
                    }

                    is ViewModelOutputUIModel.Empty -> {
                    }
                }
            }
        }
    }

    /**
     * Errors in myProfileOutput are ignored here; load errors come through myProfileErrorOutput
     * instead.
     */
    private fun subscribeMyProfileObserver() {
        viewModel.apply {
            myProfileOutput.observe(viewLifecycleOwner) { outputWrapper ->
                when (outputWrapper) {
                    ViewModelOutputUIModel.Loading -> {
                        showLoading()
                    }

                    is ViewModelOutputUIModel.Error -> {
                    }
                    is ViewModelOutputUIModel.Content -> {
                        showMyProfileOutputContent(outputWrapper.contentData as MyProfileViewModel.MyProfileData)
                    }

                    is ViewModelOutputUIModel.Empty -> {
                    }
                }
            }

            // Shows load errors as a top alert without changing the flipper page.
            myProfileErrorOutput.observe(viewLifecycleOwner) { outputWrapper ->
                when (outputWrapper) {
                    ViewModelOutputUIModel.Loading -> {}
                    is ViewModelOutputUIModel.Error -> {
                        showTopErrorDialog(outputWrapper.errorData as EbkTopAlertData)
                    }
                    is ViewModelOutputUIModel.Content -> {}
                    is ViewModelOutputUIModel.Empty -> {}
                }
            }

            // Its Loading state also switches to the loading page, like the other outputs.
            updateCheckerOutput.observe(viewLifecycleOwner) { output ->
                when (output) {
                    ViewModelOutputUIModel.Loading -> {
                        showLoading()
                    }
                    is ViewModelOutputUIModel.Error -> {
                    }
                    is ViewModelOutputUIModel.Content -> {
                        checkForUpdates(output.contentData as UpdateType)
                    }
                    is ViewModelOutputUIModel.Empty -> {
                    }
                }
            }
        }
    }

    /**
     * Only an optional update shows the link. Any other type makes the view INVISIBLE, so its
     * layout space is kept.
     */
    private fun checkForUpdates(updateType: UpdateType) {
        bindingManager.updateAvailableTv?.apply {
            when (updateType) {
                UpdateType.OptionalUpdateType -> {
                    visibility = View.VISIBLE
                    text = createUpdateLink()
                    // Without LinkMovementMethod the ClickableSpan would not receive clicks. The
                    // transparent highlight hides the color shown when the link is pressed.
                    movementMethod = LinkMovementMethod.getInstance()
                    highlightColor = Color.TRANSPARENT
                }
                else -> visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Builds "label button" and makes the span run from the first occurrence of the button text to
     * the end. For example, "New version" and "Update" give "New version Update" with a span from
     * 12 to 18.
     */
    private fun createUpdateLink(): SpannableString {
        val updateLabelText = getString(R.string.myProfile_releaseUpdateLabel)
        val updateButtonText = getString(R.string.myProfile_releaseUpdateButton)
        val text = "$updateLabelText $updateButtonText"

        val spannableReturn = SpannableString(text)
        val linkClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                // The link is read when the span is clicked, so it reflects the view model's
                // current value. A null link does nothing.
                val linkToOpen = viewModel.getUpdateLink()
                if (linkToOpen != null) {
                    this@MyProfileFragment.openDownloadWebPage(linkToOpen)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the span's link color but removes the underline.
                ds.isUnderlineText = false
            }
        }

        spannableReturn.setSpan(
            linkClick,
            text.indexOf(updateButtonText),
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableReturn
    }

    private fun openDownloadWebPage(downloadLink: String) {
        // Does nothing if the fragment has no context.
        context?.let { it.openUrl(downloadLink) }
    }

    private fun showSelectProfileOutputContent() {
        // Reloads all profile data for the newly selected contract.
        viewModel.start(menuItemInfo)
    }

    /**
     * Example: the label "Contract" and the name "Main" give "Contract Main", followed by the
     * switch icon description only when there are multiple contracts.
     */
    private fun getContractAccessibilityDescription(data: MyProfileViewModel.MyProfileData): String =
        if (data.hasMultipleContracts) {
            "${getString(R.string.myProfile_contractLabel)} ${data.contractName} ${getString(
                R.string.accessibilityMyProfile_contractSwitchIcon
            )}"
        } else {
            "${getString(R.string.myProfile_contractLabel)} ${data.contractName}"
        }

    private fun showUpdateProfilePhotoOutputContent(image: Bitmap?) {
        // The header receives the image paired with the currently selected contract name. Sticky:
        // a header attached after the image arrived still receives it when it registers.
        EventBus.getDefault().postSticky(
            UpdateSwitchProfileHeaderEvent(Pair(image, viewModel.getSelectedContractName()))
        )
    }

    /**
     * The header's switch request is ignored when the user has a single contract.
     */
    private fun gotoSwitchProfile() {
        if (hasMultipleContracts) {
            goToPage("503")
        }
    }

    private fun showTopErrorDialog(topAlertData: EbkTopAlertData) {
        showTopAlertDialog(topAlertData)
    }

    /**
     * The photo source dialog. Each button asks for the permission set that matches the device's
     * API level before opening the picker.
     */
    private fun openSwitchProfilePhotoDialog() {
        val btnCamera = EbkAlertButtonObj(
            getString(R.string.myProfile_changeProfilePhotoDialogFirstButtonText),
            getString(R.string.myProfile_changeProfilePhotoDialogFirstButtonText),
            "buttonCamera",
            "buttonCamera"
        )

        val btnGallery = EbkAlertButtonObj(
            getString(R.string.myProfile_changeProfilePhotoDialogSecondButtonText),
            getString(R.string.myProfile_changeProfilePhotoDialogSecondButtonText),
            "buttonGallery",
            "buttonGallery",
            EbkButton.ButtonType.Secondary
        )

        // Built with positional arguments in the order EbkPopupAlertData declares; the title and
        // message strings are each passed twice.
        val data = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            getString(R.string.myProfile_changeProfilePhotoDialogTitle),
            getString(R.string.myProfile_changeProfilePhotoDialogTitle),
            getString(R.string.myProfile_changeProfilePhotoDialogMessage),
            getString(R.string.myProfile_changeProfilePhotoDialogMessage),
            btnCamera,
            btnGallery
        )

        showPopupAlertDialog(data)

        // Listeners are attached after the popup is shown. On API 33 (TIRAMISU) and above the
        // Api33 methods are used.
        setPopupAlertEbkButtonClickListener(btnCamera) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionProcessor.callMethodWithPermission(::openCameraApi33)
            } else {
                permissionProcessor.callMethodWithPermission(::openCamera)
            }
        }

        setPopupAlertEbkButtonClickListener(btnGallery) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionProcessor.callMethodWithPermission(::openGalleryApi33)
            } else {
                permissionProcessor.callMethodWithPermission(::openGallery)
            }
        }

        // Dismissing clears only isProfileHeaderAction; isPermissionDialogOpened stays set until
        // onResume.
        setPopupAlertDismissListener {
            isProfileHeaderAction = false
        }
    }

    /**
     * Shows the given alert, or the view model's generic photo update error when none is given.
     */
    private fun showChoosePhotoErrorMessage(topAlertData: EbkTopAlertData?) {
        topAlertData?.let {
            showTopAlertDialog(it)
        } ?: showTopAlertDialog(viewModel.getUpdatePhotoError())
    }

    /**
     * Handles the picker result. Cancellation and any other result code are ignored, and an OK
     * result without a uri does nothing.
     */
    private fun processAndUploadPhoto(
        resultCode: Int,
        data: Intent?
    ) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                val fileUri = data?.data
                fileUri?.let {
                    // The decoded bitmap is passed to the view model as it is; updateProfilePhoto
                    // then reports through myProfileUpdatePhotoOutput.
                    val bitmap = requireContext().getBitmapFromUri(it)
                    viewModel.updateProfilePhoto(bitmap)
                }
            }

            ImagePicker.RESULT_ERROR -> {
                showChoosePhotoErrorMessage(null)
            }

            else -> {
            }
        }
    }

    /**
     * The logout confirmation popup, with a title but no message.
     */
    private fun showLogoutDialog() {
        val btnLogout = EbkAlertButtonObj(
            getString(R.string.myProfile_logoutPopupPositiveButton),
            getString(R.string.myProfile_logoutPopupPositiveButton),
            "buttonPerformLogout",
            "buttonPerformLogout"
        )

        val btnCancel = EbkAlertButtonObj(
            getString(R.string.myProfile_logoutPopupNegativeButton),
            getString(R.string.myProfile_logoutPopupNegativeButton),
            "buttonCancelLogout",
            "buttonCancelLogout",
            EbkButton.ButtonType.Secondary
        )

        val data = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            getString(R.string.myProfile_logoutPopupMessage),
            getString(R.string.myProfile_logoutPopupMessage),
            null,
            null,
            btnLogout,
            btnCancel
        )

        showPopupAlertDialog(data)

        // Logout locks the screen. Header clicks, the bottom navigation, touch and back presses
        // are all blocked before logout starts; only a logout error restores them.
        setPopupAlertEbkButtonClickListener(btnLogout) {
            // All locks are set before logout starts, so nothing can navigate while the request is
            // in flight.
            myProfileHeaderFragment?.disableActionClicks()
            coreUiInformation.enableBottomNavigation.postValue(false)
            isProfileHeaderAction = true

            setTouchEnabled(false)

            // Back presses are swallowed while the logout is in progress
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        Logger.debug(TAG, "BACK")
                    }
                }.also { logoutBackCallback = it }
            )

            // Runs last, after every lock is in place; its result arrives through logoutOutput.
            viewModel.logout()
        }

        // Cancel does nothing itself; clearing the flag is left to the dismiss listener.
        setPopupAlertEbkButtonClickListener(btnCancel) {
        }

        setPopupAlertDismissListener {
            isProfileHeaderAction = false
        }
    }

    /**
     * true makes the container INVISIBLE, so it keeps its layout space, and passes the same flag
     * to the header.
     */
    private fun setContentVisibility(isInvisible: Boolean) {
        bindingManager.myProfileContainer?.visibility =
            if (isInvisible) View.INVISIBLE else View.VISIBLE
        myProfileHeaderFragment?.setFragmentVisibility(isInvisible)
    }

    /**
     * The values the header shows. Every field is nullable and the class is Serializable.
     */
    class MyProfileHeaderData(
        var pageName: String? = null,
        var profileName: String? = null,
        var contractName: String? = null,
        var hasMultipleContracts: Boolean? = null,
        var contractAccessibilityDescription: String? = null
    ) : Serializable

    /**
     * Holds the layout's views, looked up once by id.
     */
    class BindingManager(
        val myProfileViewFlipper: ViewFlipper? = null,
        val myProfileContainer: ConstraintLayout? = null,
        val myProfileRecyclerView: RecyclerView? = null,
        val bottomDescriptionLayout: LinearLayout? = null,
        val lastAccessDateLabelTv: TextView? = null,
        val lastAccessDateTv: TextView? = null,
        val versionTv: TextView? = null,
        val updateAvailableTv: TextView? = null,
        val myProfileLoadingView: FrameLayout? = null
    ) : Serializable {
        companion object {
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                // Each lookup uses a safe cast, so a missing id or a view of a different type
                // leaves that field null instead of throwing.
                return viewDataBinding?.root?.let { bindingRoot ->
                    BindingManager(bindingRoot.findViewById<View>(R.id.myProfileViewFlipper) as? ViewFlipper,
                        bindingRoot.findViewById<View>(R.id.myProfileContainer) as? ConstraintLayout,
                        bindingRoot.findViewById<View>(R.id.myProfileRecyclerView) as? RecyclerView,
                        bindingRoot.findViewById<View>(R.id.bottomDescriptionLayout) as? LinearLayout,
                        bindingRoot.findViewById<View>(R.id.lastAccessDateLabelTv) as? TextView,
                        bindingRoot.findViewById<View>(R.id.lastAccessDateTv) as? TextView,
                        bindingRoot.findViewById<View>(R.id.versionTv) as? TextView,
                        bindingRoot.findViewById<View>(R.id.updateAvailableTv) as? TextView,
                        bindingRoot.findViewById<View>(R.id.myProfileLoadingView) as? FrameLayout)
                } ?: BindingManager()
            }
        }
    }
}
