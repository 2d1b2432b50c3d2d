/*
 * Runs one identity-validation step of an orchestrated account-opening flow. It shows a progress
 * tracker, a list of documents to download and a list of documents to upload, and hands each user
 * action to the view model. Tapping an upload row records its id and opens a popup offering
 * camera, gallery or file storage. Each choice goes through the permission processor to an
 * annotated method, which drives a picker; the picker's callback sends the first chosen item to
 * the view model's upload. Download, upload and delete results come back as observed outputs that
 * switch the loading state, refresh the upload list or show a top alert.
 */
package com.obledor.digital.ebankitaccountopeningui.features.orchestrator.accountOpening.validateIdentity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obledor.digital.ebankitaccountopeningui.R
import com.obledor.digital.ebankitaccountopeningui.databinding.FragmentOpenAccountValidateIdentityBinding
import com.obledor.digital.ebankitbase.features.remote.objects.orchestrator.BaseBody
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkAlertButtonObj
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertData
import com.obledor.digital.ebankitcomponentsui.ui.commonObjects.EbkPopupAlertType
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkButton.EbkButton
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerContent
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkProgressTracker.EbkProgressTrackerView
import com.obledor.digital.ebankitcomponentsui.ui.components.ebkTopAlertDialog.EbkTopAlertData
import com.obledor.digital.ebankitcoreui.components.base.ViewModelOutputUIModel
import com.obledor.digital.ebankitcoreui.orchestratorBase.step.OrchestratorStepBaseFragment
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkNeedsPermission
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkOnPermissionDenied
import com.obledor.digital.ebankitcoreui.utils.permissions.EbkOnPermissionNeverAskAgain
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionProcessor
import com.obledor.digital.ebankitcoreui.utils.permissions.PermissionsHelper
import com.obledor.digital.ebankitproductsubscription.features.domain.outputs.productSubscription.DocumentResponseItem
import com.kbeanie.multipicker.api.CameraImagePicker
import com.kbeanie.multipicker.api.FilePicker
import com.kbeanie.multipicker.api.ImagePicker
import com.kbeanie.multipicker.api.Picker
import com.kbeanie.multipicker.api.callbacks.FilePickerCallback
import com.kbeanie.multipicker.api.callbacks.ImagePickerCallback
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import java.io.Serializable

/**
 * Step fragment with a plain BaseBody as its body, its own additional-info type and the view
 * model's UI data; the view model class is passed to the base so it can supply viewModel.
 */
class OpenAccountValidateIdentityFragment : OrchestratorStepBaseFragment<BaseBody,
    OpenAccountValidateIdentityAdditionalInfo, OpenAccountValidateIdentityViewModel.OpenAccountValidateIdentityUiData,
    OpenAccountValidateIdentityViewModel>(
    OpenAccountValidateIdentityViewModel::class
) {

    /**
     * These two class tokens tell the base step class which concrete body and additional-info
     * types this step uses.
     */
    override val bodyClass: Class<BaseBody>
        get() = BaseBody::class.java
    override val additionalInfoClass: Class<OpenAccountValidateIdentityAdditionalInfo>
        get() = OpenAccountValidateIdentityAdditionalInfo::class.java

    /**
     * Gives the base class the inflated binding; it is null before onCreateView and again after
     * onDestroyView.
     */
    override val contentBinding: ViewDataBinding?
        get() = binding

    /**
     * Assigned in onCreateView and read by setupUI, so setupUI must not run before the view is
     * created.
     */
    private lateinit var bindingManager: BindingManager
    /**
     * Nulled in onDestroyView so the fragment does not hold the view hierarchy after its view is
     * gone.
     */
    private var binding: FragmentOpenAccountValidateIdentityBinding? = null

    /**
     * Kept as fields so the output observers can push refreshed item lists into the upload adapter
     * after it is built.
     */
    private var downloadAdapter: OpenAccountValidateDocumentsDownloadItemAdapter? = null
    private var uploadAdapter: OpenAccountValidateDocumentsUploadItemAdapter? = null

    /**
     * Path returned by the camera picker's pickImage; onActivityResult passes it to a recreated
     * camera picker so that picker can find the captured photo.
     */
    private var cameraImagePath: String? = null

    /**
     * Pickers are created on first use and then reused; onDestroyView nulls them, which makes
     * onActivityResult rebuild them with their callbacks.
     */
    private var imagePicker: ImagePicker? = null
    private var cameraPicker: CameraImagePicker? = null
    private var filePicker: FilePicker? = null

    /**
     * Id of the upload row last tapped; picker callbacks and testAllUploadDocuments send it with
     * each upload and fall back to 0 while it is still null.
     */
    private var selectedProductId: Int? = null

    /**
     * Registered in onViewCreated; the popup button handlers call through it, so they rely on that
     * registration having happened.
     */
    private lateinit var permissionProcessor: PermissionProcessor

    /**
     * Returns false and shows the error in a top alert when validateScreen returns error data; a
     * null result leaves the screen valid.
     */
    override fun validateData(): Boolean {
        var isValid = true

        viewModel.validateScreen()?.let { errorData ->
            isValid = false
            showTopAlertDialog(errorData)
        }

        return isValid
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the view is added by the base class, which reads this
        // binding through contentBinding in super.onCreateView.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_open_account_validate_identity,
            container,
            false
        )

        // Must follow the inflate above; with a null binding, bind returns a manager whose views
        // are all null, and setupUI's safe calls then do nothing.
        bindingManager = BindingManager.bind(contentBinding)

        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated, so the processor is in place before any popup can be
        // shown.
        permissionProcessor = PermissionProcessor.registerProcess(this)
    }

    /**
     * Drops the adapters, pickers and binding that belong to this view before the base class tears
     * the view down.
     */
    override fun onDestroyView() {
        downloadAdapter = null
        uploadAdapter = null

        imagePicker = null
        cameraPicker = null
        filePicker = null

        binding = null

        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result is dropped here, so no picker callback runs and the popup
        // flow simply ends.
        if (resultCode != Activity.RESULT_OK) {
            return
        }

        // A missing picker is recreated with its callback and then given the result
        when (requestCode) {
            // Gallery results use the image callback with isCameraImage false, matching
            // openGalleryImpl.
            Picker.PICK_IMAGE_DEVICE -> imagePicker?.submit(data)
                ?: run {
                    imagePicker = ImagePicker(this)
                    imagePicker?.setImagePickerCallback(getImagePickerCallback(false))
                    imagePicker?.submit(data)
                }
            Picker.PICK_IMAGE_CAMERA -> cameraPicker?.submit(data)
                ?: run {
                    cameraPicker = CameraImagePicker(this).apply {
                        setImagePickerCallback(getImagePickerCallback(true))
                        // Giving the new camera picker the saved path lets it locate the photo it
                        // had asked the camera to write.
                        reinitialize(cameraImagePath)
                        submit(data)
                    }
                }
            // File results are routed to the file callback, which uploads without a camera flag.
            Picker.PICK_FILE -> filePicker?.submit(data)
                ?: run {
                    filePicker = FilePicker(this).apply {
                        setFilePickerCallback(getFilePickerCallback())
                        submit(data)
                    }
                }
        }
    }

    /**
     * Builds the screen from the step's UI data and wires the three output observers; the
     * lifecycle owner lets LiveData expressions in the layout update.
     */
    override fun setupUI(body: OpenAccountValidateIdentityViewModel.OpenAccountValidateIdentityUiData) {
        setPageTitle(getString(R.string.openAccount_validateIdentityHeader))
        removeTopPagePadding()

        contentBinding?.lifecycleOwner = viewLifecycleOwner

        bindingManager.apply {
            validateIdentityProgressTracker?.apply {
                // The tracker is reset to body.numberOfGroups groups and then moved to
                // currentGroupId, so it shows where this step sits in the flow.
                reset(
                    EbkProgressTrackerContent(
                        body.numberOfGroups,
                        3
                    )
                )

                setProgress(currentGroupId)
            }

            validateIdentityDownloadRv?.apply {
                // Tells RecyclerView that changes to the item list do not change its own size, so
                // it skips re-measuring on updates.
                setHasFixedSize(true)

                adapter = createDownloadListAdapter(body.downloadItems)
            }

            validateIdentityUploadRv?.apply {
                setHasFixedSize(true)

                adapter = createUploadListAdapter(body.uploadItems)
            }
        }

        // Observers are tied to viewLifecycleOwner, so they stop when this view is destroyed and
        // are added again for the next view.
        setupDownloadOutputListener()

        setupUploadOutputListener()

        setupDeleteOutputListener()
    }

    /**
     * Stores the new adapter and returns it. A row tap asks the view model to fetch that document
     * for this step instance, and the answer arrives through getDocumentOutput; the !! follows an
     * assignment on the line before.
     */
    private fun createDownloadListAdapter(items: List<OpenAccountValidateIdentityViewModel.DocumentItemData>): OpenAccountValidateDocumentsDownloadItemAdapter {
        downloadAdapter = OpenAccountValidateDocumentsDownloadItemAdapter(
            items,
            clickListener = {
                viewModel.getDocument(it.documentId, getInstanceId())
            }
        )
        return downloadAdapter!!
    }

    /**
     * A row tap opens the upload popup for that document id. The delete action asks the view model
     * to remove it, and the refreshed list comes back through deleteDocumentOutput.
     */
    private fun createUploadListAdapter(items: List<OpenAccountValidateIdentityViewModel.DocumentItemData>): OpenAccountValidateDocumentsUploadItemAdapter {
        uploadAdapter = OpenAccountValidateDocumentsUploadItemAdapter(
            items,
            clickListener = {
                showUploadPopup(it.documentId)
            },
            deleteDocumentClickListener = {
                viewModel.deleteDocument(it.documentId, getInstanceId())
            }
        )
        return uploadAdapter!!
    }

    /**
     * Records the tapped id first so that the picker callbacks, which run later, upload against
     * the right document.
     */
    private fun showUploadPopup(productId: Int) {
        selectedProductId = productId

        val cameraButton = EbkAlertButtonObj(
            text = getString(R.string.openAccount_validateIdentityCameraButton),
            accessibilityText = "camera",
            alertResultKey = "camera",
            buttonClickKey = "camera"
        )

        val galleryButton = EbkAlertButtonObj(
            text = getString(R.string.openAccount_validateIdentityGalleryButton),
            accessibilityText = "gallery",
            alertResultKey = "gallery",
            buttonClickKey = "gallery",
            buttonType = EbkButton.ButtonType.Secondary
        )

        val storageButton = EbkAlertButtonObj(
            text = getString(R.string.openAccount_validateIdentityStorageButton),
            accessibilityText = "storage",
            alertResultKey = "storage",
            buttonClickKey = "storage",
            buttonType = EbkButton.ButtonType.LightLink
        )

        // The same view-model text for this id fills both the popup title and its message.
        val message = viewModel.getUploadPopupMessage(productId)

        val data = EbkPopupAlertData(
            alertType = EbkPopupAlertType.Informational,
            iconVisibility = false,
            titleText = message,
            messageText = message,
            buttonObj = cameraButton,
            secondaryButtonObj = galleryButton,
            tertiaryButtonObj = storageButton
        )
        // The popup is shown before its button listeners are set, and each listener is keyed by
        // its button object.
        showPopupAlertDialog(data)

        setPopupAlertEbkButtonClickListener(cameraButton) {
            // From API 33 (TIRAMISU) the Api33 variant is called, whose annotation asks for
            // READ_MEDIA_IMAGES and READ_MEDIA_VIDEO; older versions ask for
            // WRITE_EXTERNAL_STORAGE instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionProcessor.callMethodWithPermission(::openCameraApi33)
            } else {
                permissionProcessor.callMethodWithPermission(::openCamera)
            }
        }

        setPopupAlertEbkButtonClickListener(galleryButton) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionProcessor.callMethodWithPermission(::openGalleryApi33)
            } else {
                permissionProcessor.callMethodWithPermission(::openGallery)
            }
        }

        setPopupAlertEbkButtonClickListener(storageButton) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                permissionProcessor.callMethodWithPermission(::openStorageApi33)
            } else {
                permissionProcessor.callMethodWithPermission(::openStorage)
            }
        }
    }

    /**
     * For a Content result, a non-null DocumentResponseItem is handed to showPdfDocument; null
     * content only restores the content view. An error first restores the content view and then
     * shows the alert over it.
     */
    private fun setupDownloadOutputListener() {
        viewModel.getDocumentOutput.observe(viewLifecycleOwner) { uiModel ->
            when (uiModel) {
                is ViewModelOutputUIModel.Content -> {
                    (uiModel.contentData as DocumentResponseItem?)?.let {
                        viewModel.showPdfDocument(documentItem = it)
                    }

                    showContent()
                }
                is ViewModelOutputUIModel.Empty -> Unit
                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showTopAlertDialog(uiModel.errorData as EbkTopAlertData)
                }
                ViewModelOutputUIModel.Loading -> showLoading()
            }
        }
    }

    /**
     * A Content result carries the full upload list, which replaces the adapter's items, so upload
     * status changes appear on the rows.
     */
    private fun setupUploadOutputListener() {
        viewModel.uploadDocumentOutput.observe(viewLifecycleOwner) { uiModel ->
            when (uiModel) {
                is ViewModelOutputUIModel.Content -> {
                    showContent()

                    uploadAdapter?.updateItems(
                        uiModel.contentData as List<OpenAccountValidateIdentityViewModel.DocumentItemData>
                    )
                }
                is ViewModelOutputUIModel.Empty -> Unit
                is ViewModelOutputUIModel.Error -> {
                    showContent()
                    showTopAlertDialog(uiModel.errorData as EbkTopAlertData)
                }
                ViewModelOutputUIModel.Loading -> showLoading()
            }
        }
    }

    /**
     * Only Content is handled for deletes: errors and loading change nothing on screen, and a
     * successful delete replaces the upload list.
     */
    private fun setupDeleteOutputListener() {
        viewModel.deleteDocumentOutput.observe(viewLifecycleOwner) { uiModel ->
            when (uiModel) {
                is ViewModelOutputUIModel.Content -> {
                    showContent()

                    uploadAdapter?.updateItems(
                        uiModel.contentData as List<OpenAccountValidateIdentityViewModel.DocumentItemData>
                    )
                }
                is ViewModelOutputUIModel.Empty -> Unit
                is ViewModelOutputUIModel.Error -> Unit
                ViewModelOutputUIModel.Loading -> Unit
            }
        }
    }

    /**
     * Denied handlers show a top alert; never-ask-again handlers open a popup that leads to the
     * app information screen. Each handler's permission list matches that of one open method.
     */
    @EbkOnPermissionDenied(permissions = [Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun onCameraAndExternalStorageDenied() {
        context?.run {
            showTopAlertDialog(PermissionsHelper.getCameraAndExternalStorageDeniedTopAlertData(this))
        }
    }

    /**
     * API 33 counterpart of the handler above, with the media-read permissions in place of
     * WRITE_EXTERNAL_STORAGE.
     */
    @EbkOnPermissionDenied(permissions = [Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun onCameraAndExternalStorageDeniedApi33() {
        context?.run {
            showTopAlertDialog(PermissionsHelper.getCameraAndExternalStorageDeniedTopAlertData(this))
        }
    }

    @EbkOnPermissionNeverAskAgain(permissions = [Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun onCameraAndExternalStorageNeverAskAgain() {
        context?.run {
            showPopupAlertToNavigateToAppInformation(
                PermissionsHelper.getCameraAndExternalStoragePopupAlertData(this)
            )
        }
    }

    @EbkOnPermissionNeverAskAgain(permissions = [Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun onCameraAndExternalStorageNeverAskAgainApi33() {
        context?.run {
            showPopupAlertToNavigateToAppInformation(
                PermissionsHelper.getCameraAndExternalStoragePopupAlertData(this)
            )
        }
    }

    /**
     * Storage-only handlers cover the gallery and file choices, whose open methods do not ask for
     * CAMERA.
     */
    @EbkOnPermissionDenied(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun onExternalStorageDenied() {
        context?.run {
            showTopAlertDialog(PermissionsHelper.getOnExternalStorageDeniedMessageTopAlertData(this))
        }
    }

    @EbkOnPermissionDenied(permissions = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun onExternalStorageDeniedApi33() {
        context?.run {
            showTopAlertDialog(PermissionsHelper.getOnExternalStorageDeniedMessageTopAlertData(this))
        }
    }

    @EbkOnPermissionNeverAskAgain(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun onExternalStorageNeverAskAgain() {
        context?.run {
            showPopupAlertToNavigateToAppInformation(
                PermissionsHelper.getExternalStoragePopupAlertData(this)
            )
        }
    }

    @EbkOnPermissionNeverAskAgain(permissions = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun onExternalStorageNeverAskAgainApi33() {
        context?.run {
            showPopupAlertToNavigateToAppInformation(
                PermissionsHelper.getExternalStoragePopupAlertData(this)
            )
        }
    }

    /**
     * Called by the permission processor after the listed permissions are held; both variants
     * share one implementation.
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
     * Reuses an existing camera picker or builds one with the camera callback, metadata,
     * thumbnails and a 1280 by 720 size cap; in both branches the returned path is saved for
     * onActivityResult.
     */
    private fun openCameraImpl() {
        cameraPicker?.apply {
            cameraImagePath = pickImage()
        } ?: run {
            cameraPicker = CameraImagePicker(this).apply {
                setCacheLocation(300)
                setImagePickerCallback(getImagePickerCallback(true))
                shouldGenerateMetadata(true)
                shouldGenerateThumbnails(true)
                ensureMaxSize(IMAGE_MAX_WIDTH, IMAGE_MAX_HEIGHT)
                cameraImagePath = pickImage()
            }
        }
    }

    @EbkNeedsPermission(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun openGallery() {
        openGalleryImpl()
    }

    @EbkNeedsPermission(permissions = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun openGalleryApi33() {
        openGalleryImpl()
    }

    /**
     * Same build-or-reuse pattern as the camera, but the gallery needs no saved path, since the
     * result intent carries the chosen image.
     */
    private fun openGalleryImpl() {
        imagePicker?.apply {
            pickImage()
        } ?: run {
            imagePicker = ImagePicker(this).apply {
                setCacheLocation(300)
                setImagePickerCallback(getImagePickerCallback(false))
                shouldGenerateMetadata(true)
                shouldGenerateThumbnails(true)
                ensureMaxSize(IMAGE_MAX_WIDTH, IMAGE_MAX_HEIGHT)
                pickImage()
            }
        }
    }

    @EbkNeedsPermission(permissions = [Manifest.permission.WRITE_EXTERNAL_STORAGE])
    fun openStorage() {
        openStorageImpl()
    }

    @EbkNeedsPermission(permissions = [Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO])
    fun openStorageApi33() {
        openStorageImpl()
    }

    /**
     * Builds or reuses the file picker; the MIME type limits choices to PDF files, and the
     * callback is set before pickFile starts the pick.
     */
    private fun openStorageImpl() {
        filePicker?.apply {
            pickFile()
        } ?: run {
            filePicker = FilePicker(this).apply {
                setFilePickerCallback(getFilePickerCallback())
                setCacheLocation(300)
                setMimeType("application/pdf")
                pickFile()
            }
        }
    }

    /**
     * Only the first chosen image is uploaded; for example, with images [a, b] only a is sent. A
     * null or empty list shows the view model's upload error instead.
     */
    private fun getImagePickerCallback(isCameraImage: Boolean): ImagePickerCallback {
        return object : ImagePickerCallback {
            override fun onImagesChosen(images: List<ChosenImage>?) {
                val chosenImage = images?.takeIf { it.isNotEmpty() }?.getOrNull(0)

                if (chosenImage != null) {
                    viewModel.uploadDocument(
                        selectedProductId ?: 0,
                        getInstanceId(),
                        chosenImage,
                        isCameraImage
                    )
                } else {
                    showTopAlertDialog(viewModel.getUploadErrorObj())
                }
            }

            /**
             * The picker's message is not shown; every picker error gets the same generic upload
             * error alert.
             */
            override fun onError(message: String?) {
                showTopAlertDialog(viewModel.getUploadErrorObj())
            }
        }
    }

    /**
     * Works like the image callback but calls the upload overload that has no camera flag.
     */
    private fun getFilePickerCallback(): FilePickerCallback {
        return object : FilePickerCallback {
            override fun onFilesChosen(files: List<ChosenFile>?) {
                val chosenImage = files?.takeIf { it.isNotEmpty() }?.getOrNull(0)

                if (chosenImage != null) {
                    viewModel.uploadDocument(
                        selectedProductId ?: 0,
                        getInstanceId(),
                        chosenImage
                    )
                } else {
                    showTopAlertDialog(viewModel.getUploadErrorObj())
                }
            }

            /**
             * As with images, the picker's message is dropped in favour of the generic upload
             * error.
             */
            override fun onError(message: String?) {
                showTopAlertDialog(viewModel.getUploadErrorObj())
            }
        }
    }

    /**
     * Closes the popup, then sends one test upload per row index. With itemCount 3 it calls
     * indices 0, 1 and 2; with 0 the range 0..-1 is empty, and a null adapter means no calls.
     */
    fun testAllUploadDocuments() {
        dismissPopupAlertDialog()

        uploadAdapter?.run {
            val lastIndex = itemCount - 1

            for (i in 0..lastIndex) {
                viewModel.testUploadDocument(selectedProductId ?: 0, getInstanceId(), i)
            }
        }
    }

    /**
     * Size cap applied to camera and gallery images through ensureMaxSize.
     */
    private companion object {
        const val IMAGE_MAX_WIDTH: Int = 1280
        const val IMAGE_MAX_HEIGHT: Int = 720
    }

    /**
     * Holds nullable references to the layout's views; every field defaults to null, so the empty
     * instance is a valid fallback.
     */
    class BindingManager(
        val validateIdentityLl: LinearLayout? = null,
        val validateIdentityTrackerLl: LinearLayout? = null,
        val validateIdentityProgressTracker: EbkProgressTrackerView? = null,
        val validateIdentityHeaderMessage: TextView? = null,
        val validateIdentityInfoMessage: TextView? = null,
        val validateIdentityDownloadHeader: TextView? = null,
        val validateIdentityDownloadRv: RecyclerView? = null,
        val validateIdentityUploadHeader: TextView? = null,
        val validateIdentityUploadInfo: TextView? = null,
        val validateIdentityUploadRv: RecyclerView? = null,
    ) : Serializable {
        companion object {
            /**
             * Looks up each view by id and safe-casts it, so a missing id or an unexpected view
             * type gives null instead of throwing; a null binding or root gives the all-null
             * manager.
             */
            fun bind(viewDataBinding: ViewDataBinding?): BindingManager {
                return viewDataBinding?.root?.let { root ->
                    BindingManager(
                        root.findViewById<View>(R.id.validateIdentityLl) as? LinearLayout,
                        root.findViewById<View>(R.id.validateIdentityTrackerLl) as? LinearLayout,
                        root.findViewById<View>(R.id.validateIdentityProgressTracker) as? EbkProgressTrackerView,
                        root.findViewById<View>(R.id.validateIdentityHeaderMessage) as? TextView,
                        root.findViewById<View>(R.id.validateIdentityInfoMessage) as? TextView,
                        root.findViewById<View>(R.id.validateIdentityDownloadHeader) as? TextView,
                        root.findViewById<View>(R.id.validateIdentityDownloadRv) as? RecyclerView,
                        root.findViewById<View>(R.id.validateIdentityUploadHeader) as? TextView,
                        root.findViewById<View>(R.id.validateIdentityUploadInfo) as? TextView,
                        root.findViewById<View>(R.id.validateIdentityUploadRv) as? RecyclerView
                    )
                } ?: BindingManager()
            }
        }
    }
}
