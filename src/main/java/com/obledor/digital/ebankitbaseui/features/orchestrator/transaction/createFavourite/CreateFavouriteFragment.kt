/*
 * Runs a dialog where the user names a new favourite, can attach a photo from the camera or
 * gallery, and can choose to share it, then asks the view model to create it. onCreateView
 * inflates the binding and wraps its views in a BindingManager. onViewCreated reads the ids left
 * on the previous back stack entry and removes them, wires the listeners, starts the view model
 * and observes its createFavourite output. The photo button opens a popup whose button results go
 * through PermissionProcessor to the annotated methods, which launch ImagePicker. The picked image
 * comes back in onActivityResult, is stored as Base64 and is sent with the create call. Success
 * closes the dialog with a FAVOURITE_CREATED result, and an error shows a top alert.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.transaction.createFavourite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentFavouritesCreateBinding
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTextField.EbkTextField
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkToggle.EbkToggleView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.getBitmapFromUri
import com.obledor.digital.ebankitcomponentsui.ui.utils.isToApplyM3Design
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.toBase64
import com.obledor.digital.ebankitcoreui.components.base.BaseDialogFragment
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkNeedsPermission
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkOnPermissionDenied
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkOnPermissionNeverAskAgain
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionProcessor
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionsHelper
import com.github.dhaval2404.imagepicker.ImagePicker
import java.io.Serializable

/**
 * Takes its layout and view model class from the base constructor, and reads the content binding
 * through getContentBinding().
 */
class CreateFavouriteFragment : BaseDialogFragment<CreateFavouriteViewModel>(R.layout.fragment_favourites_create, CreateFavouriteViewModel::class) {
    companion object {
        /**
         * Key of the single pair handed to closeDialogWithResult when the view model reports
         * Content, so callers can find the created favourite by it.
         */
        const val FAVOURITE_CREATED = "FAVOURITE_CREATED"
        /**
         * Length cap for the name field, applied through InputFilter.LengthFilter: once 25
         * characters are in the field, further typed or pasted characters are cut off instead of
         * raising an error.
         */
        private const val MAX_CHARS = 25
    }

    override var applicationPageId: String? = "511"
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentFavouritesCreateBinding? = null
    /**
     * Built once per view in onCreateView, and read by every listener; touching it before
     * onCreateView throws UninitializedPropertyAccessException.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Assigned at the end of onViewCreated; it is only used from the popup result listeners, which
     * can fire only after the user taps the upload button.
     */
    private lateinit var permissionProcessor: PermissionProcessor

    /**
     * Stays null until a photo is picked with RESULT_OK, so a favourite created without a photo
     * passes null to createFavourite; a cancelled pick keeps any earlier photo.
     */
    private var favouriteImageBase64: String? = null

    // The close menu is only used outside the M3 design
    override var optionsMenuId: Int? = null
        get() = if (context?.isToApplyM3Design() == true) null else R.menu.create_favourite_menu

    override fun getContentBinding(): ViewDataBinding? = binding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding and bindingManager are created before super.onCreateView, so getContentBinding()
        // is already non-null when the base class reads it.
        binding = DataBindingUtil.inflate(inflater, layoutResourceId, container, false)
        // If the binding were null, bind returns a manager whose views are all null and every
        // later call is skipped through the safe calls.
        bindingManager = BindingManager.bind(getContentBinding())
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The ids are taken from the screen that opened this dialog, not from arguments; with no
        // previous entry both ids stay null.
        val navBackStackEntry = findNavController().previousBackStackEntry
        val savedStateHandle = navBackStackEntry?.savedStateHandle
        // Declared as var because it is assigned inside the if branch, while the functionality id
        // is the branch's value.
        var addFavouriteOperationId: String? = null
        val addFavouriteFunctionalityId: String? = if (navBackStackEntry != null && savedStateHandle != null) {
            val functionalityId = savedStateHandle.get<String>("ADD_FAVOURITE_FUNCTIONALITY_ID_KEY")
            addFavouriteOperationId = savedStateHandle.get<String>("ADD_FAVOURITE_OPERATION_ID_KEY")
            // Both keys are removed after reading, so each value is used once: a later
            // onViewCreated on the same back stack entry gets null for both.
            savedStateHandle.remove<String>("ADD_FAVOURITE_OPERATION_ID_KEY")
            savedStateHandle.remove<String>("ADD_FAVOURITE_FUNCTIONALITY_ID_KEY")
            functionalityId
        } else {
            null
        }

        // Sets the placeholder shown before any photo is picked; the resource depends on the
        // functionality id, which may be null here.
        bindingManager.favouritePhotoCIV?.setBackgroundResource(viewModel.getResourceIdByFunctionalityId(addFavouriteFunctionalityId, requireContext()))
        bindingManager.uploadPhotoButton?.setOnClickListener {
            openSwitchProfilePhotoDialog()
        }

        // Creation only runs when validation passes. Validation fails whenever the text field or
        // its text is null or empty, so the !! below is reached only with a present field and
        // non-empty text. A missing share toggle counts as not shared.
        bindingManager.createFavouriteButton?.setOnClickListener {
            if (validateFavouriteName()) {
                viewModel.createFavourite(
                    bindingManager.favouriteNameEbkTextField?.getTextFieldInputText()!!,
                    favouriteImageBase64,
                    bindingManager.createFavouriteShareToggleSwitch?.isChecked() ?: false
                )
            }
        }

        bindingManager.favouriteNameEbkTextField?.let { editText ->
            val maxLength = MAX_CHARS
            editText.setInputFilters(arrayOf(InputFilter.LengthFilter(maxLength)))
            // Checking on focus loss shows the error as soon as the user leaves an empty field,
            // not only when they press create.
            editText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) validateFavouriteName()
            }
        }

        // The view model is started with the ids just consumed, before its output is observed.
        viewModel.start(addFavouriteOperationId, addFavouriteFunctionalityId)
        observeViewModel()

        permissionProcessor = PermissionProcessor.registerProcess(this)
    }

    /**
     * Clearing before super.onDestroyView means the base class already gets null from
     * getContentBinding() while it tears down.
     */
    override fun onDestroyView() {
        // Once binding is null, getContentBinding() returns null after the view is destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * Only reachable outside M3, where optionsMenuId supplies the close menu; closing passes a
     * null result, so no FAVOURITE_CREATED pair is sent.
     */
    override fun onMenuClickListener(menu: MenuItem) {
        if (menu.itemId == R.id.action_close) {
            closeDialogWithResult(null)
        }
    }

    /**
     * ImagePicker returns its result here. processAndUploadPhoto ignores the request code and
     * checks only the result code and the returned URI.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        processAndUploadPhoto(resultCode, data)
    }

    /**
     * Below API 33 the camera path asks for CAMERA and WRITE_EXTERNAL_STORAGE; the permission
     * processor invokes it once those are granted.
     */
    @EbkNeedsPermission(permissions = [Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun openCamera() {
        openCameraImpl()
    }

    /**
     * API 33 and above variant: media read permissions replace WRITE_EXTERNAL_STORAGE; chosen in
     * openSwitchProfilePhotoDialog by SDK_INT.
     */
    @EbkNeedsPermission(permissions = [Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun openCameraApi33() {
        openCameraImpl()
    }

    /**
     * Gallery path below API 33, gated only on WRITE_EXTERNAL_STORAGE.
     */
    @EbkNeedsPermission(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun openGallery() {
        openGalleryImpl()
    }

    @EbkNeedsPermission(permissions = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun openGalleryApi33() {
        openGalleryImpl()
    }

    /**
     * Denial handlers are matched to a request by the permission set in their annotation, and show
     * a top alert built by PermissionsHelper.
     */
    @EbkOnPermissionDenied(permissions = [Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun onCameraAndExternalStorageDenied() {
        context?.let { context -> showTopAlertDialog(PermissionsHelper.getCameraAndExternalStorageDeniedTopAlertData(context)) }
    }

    @EbkOnPermissionDenied(permissions = [Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun onCameraAndExternalStorageDeniedApi33() {
        context?.let { context -> showTopAlertDialog(PermissionsHelper.getCameraAndExternalStorageDeniedTopAlertData(context)) }
    }

    /**
     * Never-ask-again handlers show a popup that leads to the app information screen, the only
     * place the user can still grant the permission.
     */
    @EbkOnPermissionNeverAskAgain(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun onExternalStorageNeverAskAgain() {
        context?.let { context -> showPopupAlertToNavigateToAppInformation(PermissionsHelper.getExternalStoragePopupAlertData(context)) }
    }

    @EbkOnPermissionNeverAskAgain(permissions = [Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun onExternalStorageNeverAskAgainApi33() {
        context?.let { context -> showPopupAlertToNavigateToAppInformation(PermissionsHelper.getExternalStoragePopupAlertData(context)) }
    }

    @EbkOnPermissionDenied(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun onExternalStorageDenied() {
        context?.let { context -> showTopAlertDialog(PermissionsHelper.getOnExternalStorageDeniedMessageTopAlertData(context)) }
    }

    @EbkOnPermissionDenied(permissions = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun onExternalStorageDeniedApi33() {
        context?.let { context -> showTopAlertDialog(PermissionsHelper.getOnExternalStorageDeniedMessageTopAlertData(context)) }
    }

    @EbkOnPermissionNeverAskAgain(permissions = [Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun onCameraAndExternalStorageNeverAskAgain() {
        context?.let { context -> showPopupAlertToNavigateToAppInformation(PermissionsHelper.getCameraAndExternalStoragePopupAlertData(context)) }
    }

    @EbkOnPermissionNeverAskAgain(permissions = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun onCameraAndExternalStorageNeverAskAgainApi33() {
        context?.let { context -> showPopupAlertToNavigateToAppInformation(PermissionsHelper.getCameraAndExternalStoragePopupAlertData(context)) }
    }

    /**
     * Only null or empty text fails: a name of a single space passes, while "" shows the field's
     * default error and returns false.
     */
    private fun validateFavouriteName(): Boolean {
        return if (bindingManager.favouriteNameEbkTextField?.getTextFieldInputText().isNullOrEmpty()) {
            bindingManager.favouriteNameEbkTextField?.showDefaultError()
            false
        } else {
            true
        }
    }

    private fun observeViewModel() {
        viewModel.createFavourite.observe(viewLifecycleOwner) {
            // Loading is ignored, as is any value delivered while the view is STARTED but not
            // RESUMED. Such a value is dropped here, so a result that arrives during a pause does
            // not close the dialog.
            if (viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.RESUMED || it == ViewModelOutputUIModel.Loading) return@observe
            when (it) {
                is ViewModelOutputUIModel.Error -> showTopAlertDialog(it.errorData as EbkTopAlertData)
                is ViewModelOutputUIModel.Content -> closeDialogWithResult(listOf(Pair(FAVOURITE_CREATED, it.contentData)))
                is ViewModelOutputUIModel.Empty -> {}
                else -> {}
            }::class
        }
    }

    /**
     * Shows an informational popup with camera as the primary button and gallery as the secondary
     * one. Each button reports back through a fragment result under its alertResultKey, with a
     * true buttonClickKey meaning that button was pressed.
     */
    private fun openSwitchProfilePhotoDialog() {
        val cameraButtonObj = EbkAlertButtonObj(
            getString(R.string.myAccountsConclusion_addFavouritesCameraButton),
            getString(R.string.myAccountsConclusion_addFavouritesCameraButton),
            "buttonCamera", "buttonCamera"
        )
        val galleryButtonObj = EbkAlertButtonObj(
            getString(R.string.myAccountsConclusion_addFavouritesGalleryButton),
            getString(R.string.myAccountsConclusion_addFavouritesGalleryButton),
            "buttonGallery", "buttonGallery", EbkButton.ButtonType.Secondary
        )

        val alertData = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            titleText = getString(R.string.myAccountsConclusion_addFavouritesUploadPhotoTitle),
            titleAccessibilityText = getString(R.string.myAccountsConclusion_addFavouritesUploadPhotoTitle),
            messageText = getString(R.string.myAccountsConclusion_addFavouritesUploadPhotoMessage),
            messageAccessibilityText = getString(R.string.myAccountsConclusion_addFavouritesUploadPhotoMessage),
            buttonObj = cameraButtonObj,
            secondaryButtonObj = galleryButtonObj
        )

        showPopupAlertDialog(alertData)

        // Registering again under the same key replaces the earlier listener, so repeated taps on
        // the upload button do not stack handlers.
        setFragmentResultListener(cameraButtonObj.alertResultKey) { _, bundle ->
            if (bundle.getBoolean(cameraButtonObj.buttonClickKey))
                // TIRAMISU is API 33, where the media read permissions are requested instead of
                // WRITE_EXTERNAL_STORAGE.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    permissionProcessor.callMethodWithPermission(this::openCameraApi33)
                else
                    permissionProcessor.callMethodWithPermission(this::openCamera)
        }
        setFragmentResultListener(galleryButtonObj.alertResultKey) { _, bundle ->
            if (bundle.getBoolean(galleryButtonObj.buttonClickKey))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    permissionProcessor.callMethodWithPermission(this::openGalleryApi33)
                else
                    permissionProcessor.callMethodWithPermission(this::openGallery)
        }
    }

    /**
     * Anything other than RESULT_OK, or a result without a URI, leaves favouriteImageBase64 and
     * the photo view unchanged.
     */
    private fun processAndUploadPhoto(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            data?.data?.let {
                // The bitmap is converted once and the Base64 string is kept both for display and
                // for the later createFavourite call.
                favouriteImageBase64 = (requireContext().getBitmapFromUri(it)).toBase64()
                // The circle-cropped image is loaded into the photo view, using the view model's
                // functionality id resource as the fallback image.
                favouriteImageBase64?.let { it1 ->
                    bindingManager.favouritePhotoCIV?.let { photoView ->
                        it1.loadBase64RoundedImage(photoView,
                            ImageCropType.CircleCrop,
                            viewModel.getResourceIdByFunctionalityId(
                                viewModel.functionalityId,
                                requireContext()
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Prefers the app-specific pictures folder as save location. getExternalFilesDir returns null
     * when shared storage is unavailable, and then the picker's default location is used. Results
     * are limited to 300 by 300 pixels with a square crop.
     */
    private fun openCameraImpl() {
        requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let { saveDir ->
            ImagePicker.with(this)
                .cameraOnly()
                .saveDir(saveDir)
                .maxResultSize(300, 300)
                .crop(300f, 300f)
                .start()
        } ?: run {
            ImagePicker.with(this)
                .cameraOnly()
                .maxResultSize(300, 300)
                .crop(300f, 300f)
                .start()
        }
    }

    /**
     * Same flow as openCameraImpl, with the picker limited to the gallery.
     */
    private fun openGalleryImpl() {
        requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.let { saveDir ->
            ImagePicker.with(this)
                .galleryOnly()
                .saveDir(saveDir)
                .maxResultSize(300, 300)
                .crop(300f, 300f)
                .start()
        } ?: run {
            ImagePicker.with(this)
                .galleryOnly()
                .maxResultSize(300, 300)
                .crop(300f, 300f)
                .start()
        }
    }

    /**
     * Holds nullable references to the layout's views, so each use is a safe call and a missing
     * view turns its action into a no-op. It is Serializable, though it holds views.
     */
    class BindingManager(
        val favouriteNameHeader: TextView? = null,
        val favouriteNameEbkTextField: EbkTextField? = null,
        val selectPhotoLayout: ConstraintLayout? = null,
        val selectPhotoHeader: TextView? = null,
        val favouritePhotoLl: LinearLayout? = null,
        val favouritePhotoCIV: AppCompatImageView? = null,
        val uploadPhotoButton: EbkButton? = null,
        val createFavouriteButton: EbkButton? = null,
        val createFavouriteShareLayout: LinearLayout? = null,
        val createFavouriteShareIcon: AppCompatImageView? = null,
        val createFavouriteShareToggleLabel: TextView? = null,
        val createFavouriteShareToggleSwitch: EbkToggleView? = null,
        val createFavouriteShareTooltipLabel: TextView? = null
    ) : Serializable {
        companion object {
            fun bind(binding: ViewDataBinding?): BindingManager {
                // A null binding gives a manager with every view null.
                val root = binding?.root ?: return BindingManager()
                with(root) {
                    // Each lookup uses as?, so a missing id or a view of another type yields null
                    // instead of throwing.
                    return BindingManager(
                        favouriteNameHeader = findViewById<View>(R.id.favouriteNameHeader) as? TextView,
                        favouriteNameEbkTextField = findViewById<View>(R.id.favouriteNameEbkTextField) as? EbkTextField,
                        selectPhotoLayout = findViewById<View>(R.id.selectPhotoLayout) as? ConstraintLayout,
                        selectPhotoHeader = findViewById<View>(R.id.selectPhotoHeader) as? TextView,
                        favouritePhotoLl = findViewById<View>(R.id.favouritePhotoLl) as? LinearLayout,
                        favouritePhotoCIV = findViewById<View>(R.id.favouritePhotoCIV) as? AppCompatImageView,
                        uploadPhotoButton = findViewById<View>(R.id.uploadPhotoButton) as? EbkButton,
                        createFavouriteButton = findViewById<View>(R.id.createFavouriteButton) as? EbkButton,
                        createFavouriteShareLayout = findViewById<View>(R.id.createFavouriteShareLayout) as? LinearLayout,
                        createFavouriteShareIcon = findViewById<View>(R.id.createFavouriteShareIcon) as? AppCompatImageView,
                        createFavouriteShareToggleLabel = findViewById<View>(R.id.createFavouriteShareToggleLabel) as? TextView,
                        createFavouriteShareToggleSwitch = findViewById<View>(R.id.createFavouriteShareToggleSwitch) as? EbkToggleView,
                        createFavouriteShareTooltipLabel = findViewById<View>(R.id.createFavouriteShareTooltipLabel) as? TextView
                    )
                }
            }
        }
    }
}
