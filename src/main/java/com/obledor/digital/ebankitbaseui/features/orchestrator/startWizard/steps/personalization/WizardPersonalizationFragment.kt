/*
 * Runs one start-wizard step in which the user picks a profile picture and an app theme.
 * onCreateView inflates the layout and caches its views in a BindingManager, and setupUI fills
 * those views from PersonalizationData. The upload button opens a camera/gallery popup, and each
 * choice goes through PermissionProcessor to an annotated method picked by SDK level. That method
 * launches ImagePicker, whose result comes back through onActivityResult to
 * viewModel.updateProfilePicture. getData reads the theme currently checked in the selector, hands
 * it to the view model and returns the view model's final result.
 */
package com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.personalization

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.content.Intent
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.widget.LinearLayout
import android.widget.TextView
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseAdditionalInfo
import com.obledor.digital.ebankitbaseui.BR
import com.obledor.digital.ebankitbaseui.R
import com.obledor.digital.ebankitbaseui.databinding.FragmentWizardPersonalizationStepBinding
import com.obledor.digital.ebankitbaseui.features.orchestrator.startWizard.steps.personalization.WizardPersonalizationViewModel.PersonalizationData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioButtonGroup
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkRadioButton.EbkRadioOption
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertType
import com.obledor.digital.ebankitcomponentsui.ui.utils.ImageCropType
import com.obledor.digital.ebankitcomponentsui.ui.utils.getBitmapFromUri
import com.obledor.digital.ebankitcomponentsui.ui.utils.loadBase64RoundedImage
import com.obledor.digital.ebankitcomponentsui.ui.utils.helper.IconConstructorHelper
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.Themes
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkNeedsPermission
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkOnPermissionDenied
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkOnPermissionNeverAskAgain
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionProcessor
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionsHelper
import com.github.dhaval2404.imagepicker.ImagePicker
import java.io.Serializable

/**
 * The body and additional-info generic types match what bodyClass and additionalInfoClass return.
 */
open class WizardPersonalizationFragment :
    OrchestratorStepBaseFragment<PersonalizationBody, BaseAdditionalInfo, WizardPersonalizationViewModel.PersonalizationData, WizardPersonalizationViewModel>(
        WizardPersonalizationViewModel::class
    ) {

    /**
     * Holds the inflated layout only between onCreateView and onDestroyView, so the fragment keeps
     * no views once its view is gone.
     */
    private var binding: FragmentWizardPersonalizationStepBinding? = null
    /**
     * Assigned first in onCreateView, so touching it before then throws. After onDestroyView it
     * holds an all-null BindingManager instead, so later reads see null views rather than
     * throwing.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Set in onViewCreated. It is only used from the popup's button listeners, which can only run
     * once the view exists.
     */
    private lateinit var permissionProcessor: PermissionProcessor
    /**
     * Stays Unknown until the user taps a theme option. getThemeOptions prefers it over the body's
     * theme, so rebuilt options keep the user's last choice.
     */
    private var selectedTheme = Themes.Unknown

    override val bodyClass: Class<PersonalizationBody> get() = PersonalizationBody::class.java
    override val additionalInfoClass: Class<BaseAdditionalInfo> get() = BaseAdditionalInfo::class.java

    /**
     * The getter reads binding on every access, so it reflects the current view lifecycle rather
     * than a captured copy.
     */
    override val contentBinding: ViewDataBinding? get() = binding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_wizard_personalization_step,
            container,
            false
        )
        // Must run after the inflate above, because bind reads contentBinding; if the binding
        // were still null, bind would return a BindingManager whose views are all null, and
        // setupUI would silently skip every view.
        bindingManager = BindingManager.bind(contentBinding)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first so the view is fully set up before the permission flow is registered
        // against this fragment.
        super.onViewCreated(view, savedInstanceState)
        permissionProcessor = PermissionProcessor.registerProcess(this)
    }

    override fun onDestroyView() {
        // After this, contentBinding returns null until the next onCreateView.
        binding = null
        // An empty BindingManager makes every ?. call on its views a no-op, and makes
        // getSelectedTheme fall back to System.
        bindingManager = BindingManager()
        super.onDestroyView()
    }

    /**
     * Takes the theme from the radio group's checked option, not from the selectedTheme field.
     * updateAppTheme runs before getFinalResult, so the result is built after the theme is stored.
     */
    override fun getData(): String {
        val selectedTheme = getSelectedTheme()
        viewModel.updateAppTheme(selectedTheme)
        return viewModel.getFinalResult()
    }

    override fun setupUI(body: PersonalizationData) {
        // Hands the whole body to the layout's data-binding variable; the direct view setup below
        // covers what the binding does not.
        contentBinding?.setVariable(BR.personalizationData, body)

        // A non-empty base64 picture is shown with a circle crop. An empty one falls back to an
        // initials icon. When that icon is null, setImageBitmap(null) leaves the view without an
        // image.
        bindingManager.userPictureCIV?.let { userProfileIV ->
            if (body.userPicture.isNotEmpty()) {
                body.userPicture.loadBase64RoundedImage(userProfileIV, ImageCropType.CircleCrop)
            } else {
                userProfileIV.setImageBitmap(getDefaultUserImage(body.contractName))
            }
        }

        // Reset runs before setProgress so the progress is applied to freshly configured group
        // content rather than to a previous setup.
        bindingManager.settingsProgressTracker?.reset(EbkProgressTrackerContent(numberOfGroups, 3))
        bindingManager.settingsProgressTracker?.setProgress(currentGroupId)

        bindingManager.uploadPhotoButton?.setOnClickListener { openUploadPhotoDialog() }

        // Options are set before the listener is attached. Each tap maps optionId back through
        // Themes.getValueOf into selectedTheme.
        bindingManager.themeSelector?.apply {
            setOptions(getThemeOptions(body))
            setOnCheckedChangeListener(object : EbkRadioButtonGroup.OnCheckedChangeListener {
                override fun onCheckedChangeListener(selectedOption: EbkRadioOption) {
                    selectedTheme = Themes.getValueOf(selectedOption.optionId)
                }
            })
        }
    }

    /**
     * Returns null when the fragment has no context or contractName is null; otherwise
     * IconConstructorHelper builds an initials icon from the name. It is open, so subclasses can
     * supply another fallback image.
     */
    open fun getDefaultUserImage(contractName: String?): Bitmap? {
        return context?.let {
            contractName?.let { name ->
                with(IconConstructorHelper) {
                    name.generateInitialsIcon(it)
                }
            }
        }
    }

    /**
     * requestCode is not checked; resultCode alone decides how processAndUploadPhoto handles the
     * result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        processAndUploadPhoto(resultCode, data)
    }

    /**
     * Uses the same permission set as openCamera's EbkNeedsPermission and shows a top alert when
     * that request is denied. Nothing is shown if the fragment is detached.
     */
    @EbkOnPermissionDenied(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ]
    )
    fun onCameraAndExternalStorageDenied() {
        context?.let {
            showTopAlertDialog(PermissionsHelper.getCameraAndExternalStorageDeniedTopAlertData(it))
        }
    }

    /**
     * Counterpart of the handler above for openCameraApi33's permission set, where
     * READ_MEDIA_IMAGES and READ_MEDIA_VIDEO replace WRITE_EXTERNAL_STORAGE.
     */
    @EbkOnPermissionDenied(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        ]
    )
    fun onCameraAndExternalStorageDeniedApi33() {
        context?.let {
            showTopAlertDialog(PermissionsHelper.getCameraAndExternalStorageDeniedTopAlertData(it))
        }
    }

    /**
     * For openCamera's permission set when the user has chosen never to be asked again. It shows a
     * popup that leads to the app information screen instead of a top alert.
     */
    @EbkOnPermissionNeverAskAgain(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ]
    )
    fun onCameraAndExternalStorageNeverAskAgain() {
        context?.let {
            showPopupAlertToNavigateToAppInformation(
                PermissionsHelper.getCameraAndExternalStoragePopupAlertData(
                    it
                )
            )
        }
    }

    /**
     * Never-ask-again counterpart for openCameraApi33's permission set.
     */
    @EbkOnPermissionNeverAskAgain(
        permissions = [
            Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
        ]
    )
    fun onCameraAndExternalStorageNeverAskAgainApi33() {
        context?.let {
            showPopupAlertToNavigateToAppInformation(
                PermissionsHelper.getCameraAndExternalStoragePopupAlertData(
                    it
                )
            )
        }
    }

    /**
     * Matches openGallery's single-permission set and shows the storage-only denial message rather
     * than the camera one.
     */
    @EbkOnPermissionDenied(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun onExternalStorageDenied() {
        context?.let {
            showTopAlertDialog(PermissionsHelper.getOnExternalStorageDeniedMessageTopAlertData(it))
        }
    }

    /**
     * Denial handler for openGalleryApi33's READ_MEDIA permission set.
     */
    @EbkOnPermissionDenied(permissions = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun onExternalStorageDeniedApi33() {
        context?.let {
            showTopAlertDialog(PermissionsHelper.getOnExternalStorageDeniedMessageTopAlertData(it))
        }
    }

    /**
     * Never-ask-again handler for openGallery's permission set; it points the user to the app
     * information screen.
     */
    @EbkOnPermissionNeverAskAgain(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun onExternalStorageNeverAskAgain() {
        context?.let {
            showPopupAlertToNavigateToAppInformation(
                PermissionsHelper.getExternalStoragePopupAlertData(it)
            )
        }
    }

    /**
     * Never-ask-again handler for openGalleryApi33's permission set.
     */
    @EbkOnPermissionNeverAskAgain(permissions = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun onExternalStorageNeverAskAgainApi33() {
        context?.let {
            showPopupAlertToNavigateToAppInformation(
                PermissionsHelper.getExternalStoragePopupAlertData(it)
            )
        }
    }


    /**
     * Each button uses its id constant as both alertResultKey and buttonClickKey. The gallery
     * button is styled Secondary.
     */
    private fun openUploadPhotoDialog() {
        val cameraButton = EbkAlertButtonObj(
            text = getString(R.string.startWizard_cameraButton),
            accessibilityText = getString(R.string.startWizard_cameraButton),
            alertResultKey = BUTTON_CAMERA_ID,
            buttonClickKey = BUTTON_CAMERA_ID)

        val galleryButton = EbkAlertButtonObj(
            text = getString(R.string.startWizard_galleryButton),
            accessibilityText = getString(R.string.startWizard_galleryButton),
            alertResultKey = BUTTON_GALLERY_ID,
            buttonClickKey = BUTTON_GALLERY_ID,
            buttonType = EbkButton.ButtonType.Secondary
        )

        val dialogData = EbkPopupAlertData(
            EbkPopupAlertType.Informational,
            false,
            null,
            titleText = getString(R.string.startWizard_userProfilePicture),
            titleAccessibilityText = getString(R.string.startWizard_userProfilePicture),
            messageText = getString(R.string.startWizard_uploadProfilePhotoMessage),
            messageAccessibilityText = getString(R.string.startWizard_uploadProfilePhotoMessage),
            buttonObj = cameraButton,
            secondaryButtonObj = galleryButton
        )

        showPopupAlertDialog(dialogData)

        // Listeners are attached after the popup is shown and are keyed by the same button objects
        // passed in dialogData.
        setPopupAlertEbkButtonClickListener(cameraButton) {
            // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO exist from API 33 (TIRAMISU) on, so newer
            // devices use the Api33 method and its permission set. Older devices use
            // WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionProcessor.callMethodWithPermission(this::openCameraApi33)
            } else {
                permissionProcessor.callMethodWithPermission(this::openCamera)
            }
        }

        setPopupAlertEbkButtonClickListener(galleryButton) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionProcessor.callMethodWithPermission(this::openGalleryApi33)
            } else {
                permissionProcessor.callMethodWithPermission(this::openGallery)
            }
        }
    }

    /**
     * Called by PermissionProcessor only after its permission check. Its permission list must stay
     * equal to the one on onCameraAndExternalStorageDenied and NeverAskAgain for those handlers to
     * correspond.
     */
    @EbkNeedsPermission(permissions = [Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun openCamera() {
        openCameraImpl()
    }

    @EbkNeedsPermission(permissions = [Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun openCameraApi33() {
        openCameraImpl()
    }

    /**
     * getExternalFilesDir can return null, for example when shared storage is unavailable. In that
     * case saveDir is skipped and ImagePicker keeps its default location. Both branches cap the
     * result at 300x300 and force a square crop (300:300 is 1:1).
     */
    private fun openCameraImpl() {
        val file = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (file != null) {
            // start() launches the picker; its outcome returns through onActivityResult.
            ImagePicker.with(this)
                .cameraOnly()
                .saveDir(file)
                .maxResultSize(
                    MAX_IMAGE_RESOLUTION,
                    MAX_IMAGE_RESOLUTION
                )
                .crop(
                    MAX_IMAGE_RESOLUTION.toFloat(),
                    MAX_IMAGE_RESOLUTION.toFloat()
                )
                .start()
        } else {
            ImagePicker.with(this)
                .cameraOnly()
                .maxResultSize(
                    MAX_IMAGE_RESOLUTION,
                    MAX_IMAGE_RESOLUTION
                )
                .crop(
                    MAX_IMAGE_RESOLUTION.toFloat(),
                    MAX_IMAGE_RESOLUTION.toFloat()
                )
                .start()
        }
    }

    /**
     * Gallery access needs only the storage permission before API 33, with no camera permission.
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
     * Mirrors openCameraImpl, including the null-directory fallback; only galleryOnly differs.
     */
    private fun openGalleryImpl() {
        val file = requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        if (file != null) {
            ImagePicker.with(this)
                .galleryOnly()
                .saveDir(file)
                .maxResultSize(
                    MAX_IMAGE_RESOLUTION,
                    MAX_IMAGE_RESOLUTION
                )
                .crop(
                    MAX_IMAGE_RESOLUTION.toFloat(),
                    MAX_IMAGE_RESOLUTION.toFloat()
                )
                .start()
        } else {
            ImagePicker.with(this)
                .galleryOnly()
                .maxResultSize(
                    MAX_IMAGE_RESOLUTION,
                    MAX_IMAGE_RESOLUTION
                )
                .crop(
                    MAX_IMAGE_RESOLUTION.toFloat(),
                    MAX_IMAGE_RESOLUTION.toFloat()
                )
                .start()
        }
    }

    /**
     * Also reached when ImagePicker reports RESULT_ERROR. The message string is shared with the
     * profile screen's photo change.
     */
    private fun showChoosePhotoErrorMessage() {
        showTopAlertDialog(
            EbkTopAlertData(
                messageText = getString(R.string.myProfile_changeProfilePhotoErrorMessage),
                messageAccessibilityText = getString(R.string.myProfile_changeProfilePhotoErrorMessage),
                topAlertType = EbkTopAlertType.Error,
                iconVisibility = true
            )
        )
    }

    /**
     * RESULT_OK with a URI decodes it to a bitmap and passes it to the view model. RESULT_OK
     * without a URI does nothing. RESULT_ERROR shows the error alert. Any other code, such as a
     * cancel, is ignored.
     */
    private fun processAndUploadPhoto(resultCode: Int, data: Intent?) {
        when (resultCode) {
            Activity.RESULT_OK -> {
                data?.data?.let {
                    viewModel.updateProfilePicture(requireContext().getBitmapFromUri(it))
                }
            }

            ImagePicker.RESULT_ERROR -> {
                showChoosePhotoErrorMessage()
            }

            else -> { /* do nothing */
            }

        }
    }

    /**
     * The checked theme is resolved as the user's tap first, then the body's theme, then System.
     * Example: selectedTheme Unknown and body.theme Dark gives Dark, so only the Dark option is
     * checked. If theme is Light, Dark or System, exactly one option is checked.
     */
    private fun getThemeOptions(personalizationData: PersonalizationData): List<EbkRadioOption> {
        val theme =
            if (selectedTheme != Themes.Unknown) selectedTheme else getDefaultTheme(personalizationData.theme)

        // optionId is each theme's value, which the change listener and getSelectedTheme map back
        // with Themes.getValueOf. All three options share size, margins and style, and hide the
        // radio circle so they look like toggle items.
        return arrayListOf(
            EbkRadioOption(
                optionId = Themes.Light.value,
                label = R.string.startWizard_lightThemeOption,
                isChecked = theme == Themes.Light,
                backgroundDrawable = R.drawable.shape_toggle_item_background,
                labelStyle = R.style.WizardOptionLabel,
                gravity = Gravity.CENTER_VERTICAL,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = resources.getDimensionPixelOffset(R.dimen.startWizardOptionsHeight),
                marginTop = resources.getDimensionPixelOffset(R.dimen.startWizardThemeOptionsMarginTop),
                marginStart = resources.getDimensionPixelOffset(R.dimen.startWizardMarginStart),
                marginEnd = resources.getDimensionPixelOffset(R.dimen.startWizardMarginEnd),
                hideRadioButton = true
            ),
            EbkRadioOption(
                optionId = Themes.Dark.value,
                label = R.string.startWizard_darkThemeOption,
                isChecked = theme == Themes.Dark,
                backgroundDrawable = R.drawable.shape_toggle_item_background,
                labelStyle = R.style.WizardOptionLabel,
                gravity = Gravity.CENTER_VERTICAL,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = resources.getDimensionPixelOffset(R.dimen.startWizardOptionsHeight),
                marginTop = resources.getDimensionPixelOffset(R.dimen.startWizardThemeOptionsMarginTop),
                marginStart = resources.getDimensionPixelOffset(R.dimen.startWizardMarginStart),
                marginEnd = resources.getDimensionPixelOffset(R.dimen.startWizardMarginEnd),
                hideRadioButton = true
            ),
            EbkRadioOption(
                optionId = Themes.System.value,
                label = R.string.myProfile_preferencesThemeDeviceOption,
                isChecked = theme == Themes.System,
                backgroundDrawable = R.drawable.shape_toggle_item_background,
                labelStyle = R.style.WizardOptionLabel,
                gravity = Gravity.CENTER_VERTICAL,
                width = ViewGroup.LayoutParams.MATCH_PARENT,
                height = resources.getDimensionPixelOffset(R.dimen.startWizardOptionsHeight),
                marginTop = resources.getDimensionPixelOffset(R.dimen.startWizardThemeOptionsMarginTop),
                marginStart = resources.getDimensionPixelOffset(R.dimen.startWizardMarginStart),
                marginEnd = resources.getDimensionPixelOffset(R.dimen.startWizardMarginEnd),
                hideRadioButton = true
            )
        )
    }

    /**
     * Falls back to System when the selector is missing or has no checked option. Example: after
     * onDestroyView, bindingManager has a null themeSelector, so this returns System.
     */
    private fun getSelectedTheme(): Themes {
        return bindingManager.themeSelector?.getSelectedOption()?.optionId?.let {
            Themes.getValueOf(it)
        } ?: Themes.System
    }

    /**
     * Turns Unknown into System so that one option is always preselected; any other theme passes
     * through unchanged.
     */
    private fun getDefaultTheme(theme: Themes): Themes {
        return if (theme != Themes.Unknown) {
            theme
        } else {
            Themes.System
        }
    }

    /**
     * This step never blocks progress: there is nothing to validate, since the photo is optional
     * and a theme always resolves.
     */
    override fun validateData(): Boolean {
        return true
    }

    /**
     * Caches the step's views once per inflate. Every field defaults to null, so BindingManager()
     * is a valid empty state and callers must use ?. on each view.
     */
    class BindingManager(
        val welcomeLayout: ConstraintLayout? = null,
        val settingsTitle: TextView? = null,
        val settingsMessage: TextView? = null,
        val settingsProgressTracker: EbkProgressTrackerView? = null,
        val personalizationLayout: ConstraintLayout? = null,
        val selectPhotoHeader: TextView? = null,
        val userPhotoLl: LinearLayout? = null,
        val userPictureCIV: AppCompatImageView? = null,
        val uploadPhotoButton: EbkButton? = null,
        val selectThemeHeader: TextView? = null,
        val themeSelector: EbkRadioButtonGroup? = null,
    ) : Serializable {

        companion object {
            /**
             * A null binding or missing root yields an all-null manager. Each lookup uses as?, so
             * an absent id or a view of another type becomes null instead of throwing.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {

                return viewDataBinding?.root?.let {
                    BindingManager(
                        welcomeLayout = it.findViewById<View>(R.id.welcomeLayout) as? ConstraintLayout,
                        settingsTitle = it.findViewById<View>(R.id.settingsTitle) as? TextView,
                        settingsMessage = it.findViewById<View>(R.id.settingsMessage) as? TextView,
                        settingsProgressTracker = it.findViewById<View>(R.id.settingsProgressTracker) as? EbkProgressTrackerView,
                        personalizationLayout = it.findViewById<View>(R.id.personalizationLayout) as? ConstraintLayout,
                        selectPhotoHeader = it.findViewById<View>(R.id.selectPhotoHeader) as? TextView,
                        userPhotoLl = it.findViewById<View>(R.id.userPhotoLl) as? LinearLayout,
                        userPictureCIV = it.findViewById<View>(R.id.userPictureCIV) as? AppCompatImageView,
                        uploadPhotoButton = it.findViewById<View>(R.id.uploadPhotoButton) as? EbkButton,
                        selectThemeHeader = it.findViewById<View>(R.id.selectThemeHeader) as? TextView,
                        themeSelector = it.findViewById<View>(R.id.themeSelector) as? EbkRadioButtonGroup
                    )
                } ?: BindingManager()
            }
        }
    }

}

/**
 * Pixel cap passed to maxResultSize for width and height; also used for both crop ratio terms.
 */
private const val MAX_IMAGE_RESOLUTION = 300
/**
 * Key identifying the camera button in the popup, as both result key and click key.
 */
private const val BUTTON_CAMERA_ID = "buttonCamera"
/**
 * Key identifying the gallery button in the popup; must differ from BUTTON_CAMERA_ID so the two
 * buttons are told apart.
 */
private const val BUTTON_GALLERY_ID = "buttonGallery"
