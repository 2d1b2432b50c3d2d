/*
 * Runs the documents step of account opening. It splits the manager fragment's documents into a
 * download list and an upload list and shows each in its own RecyclerView. Tapping a download item
 * fetches that document and opens it as a PDF. Tapping an upload item either deletes a document
 * that is already uploaded, or opens a photo dialog whose image is encoded by a Loader and then
 * uploaded. selectedDocument and selectedPosition hold the last tapped item and are read by every
 * later callback and retry, so a tap must come before them. Continue and Save go ahead only when
 * every upload document is marked uploaded.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import strings.StringJoiner;

import app.alert.AlertButtonObject;

import app.ui.helpers.DebouncedClickListener;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;

import com.obledor.android.core.features.presenters.productSubscription.ProductDocumentPresenter;
import com.obledor.android.core.features.presenters.productSubscription.ProductGetDocumentPresenter;
import com.obledor.android.core.features.views.productSubscription.ProductDocumentView;
import com.obledor.android.core.features.views.productSubscription.ProductGetDocumentView;
import com.obledor.android.core.model.database.CustomLogin;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.input.productSubscription.DeleteProductDocumentInput;
import com.obledor.android.core.model.input.productSubscription.ProductDocumentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.output.productSubscription.ProductDocumentOutput;
import com.obledor.android.core.model.output.productSubscription.ProductGetDocumentOutput;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.documentprocessing.ImageData;
import com.obledor.android.ebankitdemo.Private.accountOpening.documentprocessing.ProcessImageInput;
import com.obledor.android.ebankitdemo.Private.accountOpening.documentprocessing.ProcessImageLoaderTask;
import com.obledor.android.ebankitdemo.Private.accountOpening.documents.AccountOpeningDocument;
import com.obledor.android.ebankitdemo.Private.accountOpening.documents.DocumentMapper;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.TabImageCallback;
import com.obledor.android.ebankitdemo.adapters.accountOpening.AccountOpeningDownloadDocumentsAdapter;
import com.obledor.android.ebankitdemo.adapters.accountOpening.AccountOpeningUploadDocsAdapter;
import com.obledor.android.ebankitdemo.components.AddPhotoDialogFragment;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.objects.ToolbarPageConfigs;
import com.obledor.android.ebankitdemo.utils.LoadPhotoHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.obledor.android.ebankitdemo.utils.permissions.EnablePermissionOnDeviceSettingsFragment;

import java.util.ArrayList;
import java.util.List;

import moxy.presenter.InjectPresenter;

public class AccountOpeningUploadDocumentsFragment extends AccountOpeningBaseFragment implements LoadPhotoHelper.LoadPhotoListener,
        ProductDocumentView, ProductGetDocumentView, LoaderManager.LoaderCallbacks<ImageData> {

    /**
     * Bundle key under which processImage stores the ProcessImageInput and onCreateLoader reads it
     * back.
     */
    private static final String PROCESSOR_INPUT = "IMAGE_PROCESSOR_INPUT";
    /**
     * The only loader id used; processImage destroys and re-creates this loader for each new
     * image, so only the latest image's result is delivered.
     */
    private static final int IMAGE_PROCESSING_LOADER = 1;
    /**
     * The height and width passed to the add-photo dialog on each tap of an upload item that is
     * not yet uploaded.
     */
    private static final int IMAGE_HEIGHT = 720;
    private static final int IMAGE_WIDTH = 1080;
    /**
     * Tag put on every presenter input built here; it is the class's hash code, so every instance
     * of this fragment sends the same value.
     */
    private static final Integer COMPONENT_TAG = AccountOpeningUploadDocumentsFragment.class.hashCode();
    private static final String TAG = AccountOpeningUploadDocumentsFragment.class.getSimpleName();
    private LinearLayout rootView;
    private AddPhotoDialogFragment dialog;
    private AccountOpeningUploadDocsAdapter uploadAdapter;
    private RecyclerView uploadRecyclerView;
    /**
     * Index of the last tapped item, -1 until a tap; both the download and the upload list write
     * to this one field.
     */
    private int selectedPosition = -1;
    /**
     * Upload document last tapped; the filename, upload, delete and refresh steps all act on it.
     */
    private MetaDocument selectedDocument;
    private DocumentMapper documentMapper = new DocumentMapper();
    private List<MetaDocument> resultDocuments;
    private List<MetaDocument> downloadDocuments;
    private List<MetaDocument> uploadDocuments;
    /**
     * Result of the last image processing, kept so retryUpload can send its encoded image again.
     */
    private ImageData lastImageData;
    /**
     * Starts false; onResume and onLoadFinished read it to choose between showing and hiding the
     * loading indicator.
     */
    private boolean wasLoading = false;

    @InjectPresenter
    ProductDocumentPresenter productDocumentPresenter;

    @InjectPresenter
    ProductGetDocumentPresenter productGetDocumentPresenter;

    public AccountOpeningUploadDocumentsFragment newInstance() {
        return new AccountOpeningUploadDocumentsFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance, and so its selection and document lists, when the activity
        // is re-created.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        if (managerFragment != null) {
            // Registers this fragment again as the manager's current view, and its back handler,
            // on every resume.
            managerFragment.setBaseView(this);

            managerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(view -> onBackClicked(view)));
        }

        setLayoutData();

        if (wasLoading) {
            showLoading();
        } else {
            hideLoading();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater.inflate(R.layout.account_opening_upload_doc_layout, container, false);

        // rootView must be inflated before fillInitialData, which looks up both RecyclerViews
        // inside it.
        scrollTop();
        setLayoutData();
        fillInitialData();

        return rootView;
    }

    private void fillInitialData() {
        resultDocuments = managerFragment.getResultDocuments();
        downloadDocuments = new ArrayList<>();
        uploadDocuments = new ArrayList<>();

        // A document with both the download and upload flags lands in both lists; one with neither
        // flag is shown nowhere.
        for (MetaDocument document : resultDocuments) {
            if (document.getDownload()) {
                downloadDocuments.add(document);
            }
            if (document.getUpload()) {
                uploadDocuments.add(document);
            }
        }

        updateDownloadRecyclerView();
        updateUploadRecyclerView();
    }

    private void updateUploadRecyclerView() {
        uploadRecyclerView = rootView.findViewById(R.id.uploadDocumentsList);
        uploadRecyclerView.setHasFixedSize(true);
        uploadRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<AccountOpeningDocument> list = documentMapper.mapDocuments(uploadDocuments);
        uploadAdapter = new AccountOpeningUploadDocsAdapter(list, getUploadAdapterSelectionInterfaceHandler());

        // Any full data change on the upload adapter hides the loading indicator;
        // refreshUploadItems depends on this after an upload or delete succeeds.
        uploadAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                hideLoading();
            }
        });

        uploadRecyclerView.setAdapter(uploadAdapter);
    }

    private void updateDownloadRecyclerView() {
        RecyclerView downloadRecyclerView = rootView.findViewById(R.id.downloadDocumentsList);
        downloadRecyclerView.setHasFixedSize(true);
        downloadRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        List<AccountOpeningDocument> list = documentMapper.mapDocuments(downloadDocuments);
        downloadRecyclerView.setAdapter(new AccountOpeningDownloadDocumentsAdapter(list, getDownloadAdapterSelectionInterfaceHandler()));
    }

    private ItemClickListener getDownloadAdapterSelectionInterfaceHandler() {
        ItemClickListener handler = position -> {
            onDownloadItemSelected(position);
        };

        return handler;
    }

    private ItemClickListener getUploadAdapterSelectionInterfaceHandler() {
        ItemClickListener handler = position -> {
            onUploadItemSelected(position);
        };

        return handler;
    }

    private void onDownloadItemSelected(int position) {
        this.selectedPosition = position;
        // The tapped position is used as an index into downloadDocuments, the list the download
        // adapter was built from.
        getDocument(downloadDocuments.get(position).getId());
    }

    private void onUploadItemSelected(int position) {
        this.selectedPosition = position;

        selectedDocument = uploadDocuments.get(position);

        // An item already uploaded is deleted rather than replaced; a new photo can be chosen only
        // after onDeleteProductDocumentSuccess clears the flag.
        if (selectedDocument.getAlreadyUploaded()) {
            deleteDocument(selectedDocument.getId());
        } else {
            showSetCardPictureDialog(IMAGE_HEIGHT, IMAGE_WIDTH);
        }
    }

    private void deleteDocument(Integer documentId) {
        showLoading();
        // The document id goes with the manager's instance id; the result comes back in
        // onDeleteProductDocumentSuccess or onDeleteProductDocumentFailed.
        productDocumentPresenter.deleteDocument(new DeleteProductDocumentInput(
                COMPONENT_TAG, null, null,
                managerFragment.getInstanceId(),
                documentId));
    }

    private void getDocument(Integer documentId) {
        showLoading();
        // Loading is shown before the fetch; onProductGetDocumentSuccess hides it.
        productGetDocumentPresenter.getDocument(new GetDocumentsInput(COMPONENT_TAG,
                null,
                null,
                managerFragment.getInstanceId(),
                documentId));
    }

    private void retryDeleteDocument() {
        showLoading();
        // Deletes the last tapped upload document again; called from the OK button of the
        // delete-failure alert.
        deleteDocument(selectedDocument.getId());
    }

    private void retryUpload() {
        showLoading();
        // Sends again the encoded image from the last loader result, using selectedDocument's
        // current filename.
        startUploadByPosition(lastImageData.getEncodedImage());
    }

    private void retryGetDocument() {
        // Uses selectedPosition as the index into downloadDocuments to fetch again.
        getDocument(downloadDocuments.get(selectedPosition).getId());
    }

    private void confirmChanges() {
        // When validation fails, its alert has already been shown and no action is sent to the
        // manager.
        if (validateFields()) {

            managerFragment.productExecute(null, null, ProductSubscriptionActionId.CONTINUE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void saveForLate() {
        if (validateFields()) {
            // The SAVE action is sent first, and then saveForLater is called on the manager.
            managerFragment.productExecute(null, null, ProductSubscriptionActionId.SAVE);
            managerFragment.saveForLater();
        }
    }

    private boolean validateFields() {
        // Stops at the first document not yet uploaded, so the alert shows at most once per check;
        // an empty upload list always passes.
        for (MetaDocument document : uploadDocuments) {
            if (!document.getAlreadyUploaded()) {
                showAlertWithOneButton(getResources().getString(R.string.not_published_none_title),
                        getResources().getString(R.string.not_published_none_detailed_msg),
                        new AlertButtonObject(getResources().getString(R.string.dialog_ok),
                                () -> {
                                }), 2, true);
                return false;
            }
        }
        return true;
    }

    private void onBackClicked(View view) {
        managerFragment.goBack();
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonId) {
        // Any option other than CONTINUE or SAVE cancels the account opening.
        switch (buttonId) {
            case CONTINUE:
                confirmChanges();
                break;
            case SAVE:
                saveForLate();
                break;
            default:
                managerFragment.cancelAccountOpening();
                break;
        }
    }

    private void setLayoutData() {
        // Sets step 3 with no extra data, plus the cancel, continue and save labels of the shared
        // buttons; it runs on create and on every resume.
        managerFragment.setLayoutData(3, null);
        managerFragment.setButtonData(getResources().getString(R.string.btn_cancel), getResources().getString(R.string.btn_continue), getResources().getString(R.string.btn_save));
    }

    private void showSetCardPictureDialog(int imageHeight, int imageWidth) {
        // Shows no dialog while the fragment has no activity.
        if (getActivity() != null) {
            dialog = AddPhotoDialogFragment.newInstance(imageHeight, imageWidth);
            // This fragment becomes the photo listener, so onImageSelected and onImageCaptured are
            // called back here.
            dialog.addPhotoListener(this)
                    .show(getActivity().getSupportFragmentManager(), TAG);
        }
    }

    @Override
    public void onImageSelected(Uri imagePath) {
        // Closes the dialog and shows loading before the image goes to the loader; its result
        // arrives in onLoadFinished.
        dialog.dismiss();
        showLoading();

        processImage(new ProcessImageInput(ProcessImageInput.ImageSource.SYSTEM_CAMERA, imagePath, buildFileName()));
    }

    @Override
    public void onImageCaptured(Uri imagePath) {
        dialog.dismiss();
        showLoading();

        processImage(new ProcessImageInput(ProcessImageInput.ImageSource.SYSTEM_CAMERA, imagePath, buildFileName()));
    }

    @Override
    public void onImageCropped(Bitmap bitmap) {
        // unused
    }

    private String buildFileName() {
        // Uses only the first space-separated word of the username, lower-cased: "ALPHA BETA"
        // gives "alpha", followed by "_" and the selected document's external reference id. A null
        // username leaves that first part empty. A document must already be selected.
        return StringJoiner.concatenate(CustomLogin.getUsername() == null ? "" : CustomLogin.getUsername().split(" ")[0].toLowerCase(), "_", selectedDocument.getExternalReferenceId());
    }

    private void processImage(ProcessImageInput processImageInput) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PROCESSOR_INPUT, processImageInput);
        // Destroying the loader first makes initLoader create a new one with this bundle, since
        // initLoader alone would reuse an existing loader and its old arguments. forceLoad then
        // starts the work at once.
        LoaderManager.getInstance(this).destroyLoader(IMAGE_PROCESSING_LOADER);
        LoaderManager.getInstance(this).initLoader(IMAGE_PROCESSING_LOADER, bundle, this).forceLoad();
    }

    @Override
    public Loader<ImageData> onCreateLoader(int id, Bundle args) {
        ProcessImageInput processImageInput = null;
        // With no args, the task is built with a null input.
        if (args != null) {
            processImageInput = args.getParcelable(PROCESSOR_INPUT);
        }

        return new ProcessImageLoaderTask(getActivity(), processImageInput);
    }

    @Override
    public void onLoadFinished(@NonNull Loader<ImageData> loader, ImageData data) {
        lastImageData = data;
        // Uploads only when both the encoded image and the filename are non-empty; otherwise the
        // generic error message is shown.
        if (data != null && !TextUtils.isEmpty(data.getEncodedImage()) && !TextUtils.isEmpty(data.getFilename())) {
            // The stored filename is the loader's filename plus ".png", and startUploadByPosition
            // reads it back.
            selectedDocument.setFilename(lastImageData.getFilename() + ".png");
            startUploadByPosition(data.getEncodedImage());
            // With wasLoading false, loading stays visible during the upload; the adapter change
            // after a successful upload then hides it.
            if (wasLoading) {
                hideLoading();
                wasLoading = false;
            } else {
                showLoading();
            }
        } else {
            showDialogTopErrorMessage(getString(R.string.error_message));
        }
    }

    private void startUploadByPosition(String encodedImage) {
        // Nothing is sent without a selected document; the id and filename come from the last tap,
        // and the image from the last processing.
        if (selectedDocument != null) {
            productDocumentPresenter.setDocument(new ProductDocumentInput(encodedImage,
                    managerFragment.getInstanceId(),
                    selectedDocument.getId(),
                    "image/jpeg",
                    selectedDocument.getFilename(),
                    COMPONENT_TAG, null, null));
        }
    }

    @Override
    public void onLoaderReset(@NonNull Loader<ImageData> loader) {
        // unused
    }

    @Override
    public void onProductDocumentSuccess(ProductDocumentOutput data) {
        // On success the document is marked uploaded and its row redrawn; a false operation result
        // shows the generic error instead.
        if (data.getOperationResult()) {
            // change documents list
            selectedDocument.setAlreadyUploaded(true);
            uploadRecyclerView.removeAllViews();
            refreshUploadItems();
        } else {
            showDialogTopErrorMessage(getString(R.string.error_message));
        }
    }

    private void refreshUploadItems() {
        if (selectedDocument != null) {
            // A newly mapped copy of the selected document replaces its adapter item, and the full
            // change notice also fires the observer that hides loading.
            AccountOpeningDocument document = documentMapper.mapDocument(selectedDocument);
            uploadAdapter.replaceItem(document);
            uploadAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onProductDocumentFailed(String errorMsg, ErrorObj error) {
        // OK retries the upload with the last image; the second button, labelled with the settings
        // title, is handled by SettingsClickHandler.
        showAlertWithTwoButtons(null, getResources().getString(R.string.alert_error_generic_message),
                new AlertButtonObject(getResources().getString(R.string.ok), this::retryUpload),
                new AlertButtonObject(getResources().getString(R.string.settings_title), new SettingsClickHandler(0, this)),
                1, true);
    }

    @Override
    public void onCameraPermissionMissing() {
        ToolbarPageConfigs toolbarPageConfigs = managerFragment.getApplicationPage().getToolbarPageConfigs();
        // The custom toolbar title is used when set, else the default title; it becomes the title
        // of the page asking for the camera permission in device settings.
        String pageTitle = toolbarPageConfigs.getCustomTitle() != null ? toolbarPageConfigs.getCustomTitle() : toolbarPageConfigs.getTitle();
        showDialogFragment(ApplicationPageTag.ENABLE_PERMISSION_ON_DEVICE_PAGE_TAG,
                new EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs("android.permission.CAMERA", pageTitle, null),
                EnablePermissionOnDeviceSettingsFragment.EnablePermissionOnDeviceSettingsFragmentPageArgs.class);
    }

    @Override
    public void onDeleteProductDocumentSuccess(ProductDocumentOutput data) {
        // Clearing the flag and the filename makes the next tap on this item open the photo dialog
        // again.
        selectedDocument.setAlreadyUploaded(false);
        selectedDocument.setFilename(null);
        refreshUploadItems();
    }

    @Override
    public void onDeleteProductDocumentFailed(String errorMsg, ErrorObj error) {
        showAlertWithTwoButtons(null, getResources().getString(R.string.alert_error_generic_message),
                new AlertButtonObject(getResources().getString(R.string.ok), this::retryDeleteDocument),
                new AlertButtonObject(getResources().getString(R.string.settings_title), new SettingsClickHandler(0, this)),
                1, true);
    }

    @Override
    public void onProductGetDocumentSuccess(ProductGetDocumentOutput data) {
        hideLoading();
        // Reads the filename and document data from the result; the destination joins
        // FileUtils.getInternalStoragePath, "/", the filename and ".pdf", so "contract" ends in
        // "/contract.pdf".
        if (data != null) {
            String destinationPath = TabImageCallback.concat(FileUtils.getInternalStoragePath(), "/", data.getResult().getFilename(), ".pdf");
            openPdf(new ResponseBase64(data.getBaseError(), null, Boolean.FALSE, null, data.getBaseStatus(), data.getResult().getDocumentData()), destinationPath);
        }
    }

    @Override
    public void onProductGetDocumentFailed(String s, ErrorObj errorObj) {
        // The retry runs retryGetDocument, which reads the id again through selectedPosition.
        managerFragment.showErrorRetryAlert(this::retryGetDocument, new SettingsClickHandler(0, this));
    }

    /**
     * These public static wrappers let the shared listener classes of this package reach the
     * private retry and selection actions through a fragment reference.
     */
    public static void invokeDeleteDocument(AccountOpeningUploadDocumentsFragment fragment) {
        fragment.retryDeleteDocument();
    }

    public static void resumeAccountOpeningFailedDocumentUploadOnContinueProgress(AccountOpeningUploadDocumentsFragment fragment) {
        // Same retry as the OK button of the upload-failure alert, resending lastImageData.
        fragment.retryUpload();
    }

    public static void onItemOptionClicked(AccountOpeningUploadDocumentsFragment fragment, int position) {
        fragment.onUploadItemSelected(position);
    }

    public static void onViewClicked(AccountOpeningUploadDocumentsFragment fragment, View view) {
        fragment.onBackClicked(view);
    }
}
