/*
 * Lists the conclusion documents of an account opening and opens a selected one as a PDF. A tap
 * records the position, checks the storage or media permission for the running Android version,
 * and requests the document from ProductGetDocumentPresenter using the manager instance id and the
 * document's numerical id. If a permission has to be requested, the download continues from
 * onRequestPermissionsResult using the recorded position. On success the document data is passed
 * to the inherited openPdf with a path under internal storage. On failure a two-button dialog is
 * shown, and its actions reach the fragment through the static wrappers.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.productSubscription.ProductGetDocumentPresenter;
import com.obledor.android.core.features.views.productSubscription.ProductGetDocumentView;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.output.productSubscription.ProductGetDocumentOutput;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.pageArgs.AccountOpeningConclusionDocumentsPageArgs;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.TabImageCallback;
import com.obledor.android.ebankitdemo.adapters.accountOpening.AccountOpeningConclusionDocumentsAdapter;
import com.obledor.android.ebankitdemo.components.bottomMenu.PdfEmailUtils;
import com.obledor.android.ebankitdemo.interfaces.AccountOpeningConclusionActionInterface;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;

import app.alert.AlertButtonObject;
import moxy.presenter.InjectPresenter;

public class AccountOpeningConclusionDocumentsFragment extends PdfEmailUtils implements ProductGetDocumentView, AccountOpeningConclusionActionInterface {

    private static final String TAG = AccountOpeningConclusionDocumentsFragment.class.getSimpleName();

    /**
     * Sent as the first argument of each GetDocumentsInput; it is an identity hash of a class,
     * stable only within one process.
     */
    private static final Integer COMPONENT_TAG = AccountOpeningUploadDocumentsFragment.class.hashCode();

    @InjectPresenter
    ProductGetDocumentPresenter productGetDocumentPresenter;

    private AccountOpeningConclusionDocumentsPageArgs conclusionDocumentsPageArgs;
    private Integer managerInstanceId;
    /**
     * Position of the document last tapped, or -1 when none has been tapped; it outlives the
     * permission round trip.
     */
    private int selectedDocument;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // -1 marks that nothing is selected, so openSelectedDocument does nothing until a document
        // is tapped.
        selectedDocument = -1;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recyclerview_generic, container, false);

        // pageArgs must be an AccountOpeningConclusionDocumentsPageArgs, or the cast throws.
        conclusionDocumentsPageArgs = (AccountOpeningConclusionDocumentsPageArgs) pageArgs;
        managerInstanceId = conclusionDocumentsPageArgs.getManagerInstanceId();

        RecyclerView rvDocumentsList = rootView.findViewById(R.id.rv_generic);
        rvDocumentsList.setHasFixedSize(false);
        rvDocumentsList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The adapter calls openDocument with the tapped row's position.
        rvDocumentsList.setAdapter(new AccountOpeningConclusionDocumentsAdapter(conclusionDocumentsPageArgs.getDocumentsList(), this::openDocument));

        applicationPage.getToolbarPageConfigs().setHasElevation(true);
        updateToolbarMenuForExistingFragment();

        return rootView;
    }

    @Override
    public void openDocument(int documentPosition) {
        // The position is stored before any permission request, because the grant arrives later in
        // a separate callback that reads it back.
        selectedDocument = documentPosition;
        openConclusionDocument(documentPosition);
    }

    private void openConclusionDocument(int documentPosition) {
        // Stops only on the -1 sentinel; a stored position goes straight to the permission check.
        if (selectedDocument == -1) return;
        checkPermissionsAndOpenDocument(documentPosition);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Codes 5 and 6 match the WRITE_EXTERNAL_STORAGE and READ_MEDIA_IMAGES requests below.
        // Only the first result is checked, and a denial does nothing.
        if (requestCode == 5
                || requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getDocument(conclusionDocumentsPageArgs.getDocumentsList().get(selectedDocument).getNumericalId());
            }
        }
    }

    private void checkPermissionsAndOpenDocument(int documentPosition) {
        // On Android 13 (TIRAMISU) and later READ_MEDIA_IMAGES is checked; older versions check
        // WRITE_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int readMediaDocumentsPermission = ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.READ_MEDIA_IMAGES);
            if (readMediaDocumentsPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.READ_MEDIA_IMAGES}, 6);
            } else {
                getDocument(conclusionDocumentsPageArgs.getDocumentsList().get(documentPosition).getNumericalId());
            }
        } else {
            int writeDocumentsPermission = ContextCompat.checkSelfPermission(requireActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (writeDocumentsPermission != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 5);
            } else {
                getDocument(conclusionDocumentsPageArgs.getDocumentsList().get(documentPosition).getNumericalId());
            }
        }
    }

    private void getDocument(Integer fileId) {
        // Loading stays visible until the success or failure callback hides it.
        showLoading();
        productGetDocumentPresenter.getDocument(new GetDocumentsInput(
                COMPONENT_TAG,
                null,
                null,
                managerInstanceId,
                fileId));
    }

    @Override
    public void onProductGetDocumentSuccess(ProductGetDocumentOutput productGetDocumentOutput) {
        // Loading is hidden before the null check, so a null output still clears it.
        hideLoading();
        if (productGetDocumentOutput != null) {
            // The path is the internal storage path, a slash, the bare file name and ".pdf"; for
            // example, a filename "docs/contract" becomes "<internal path>/contract.pdf".
            String filenameAndExtension = TabImageCallback.concat(FileUtils.getInternalStoragePath(),
                    "/",
                    fileNameOnly(productGetDocumentOutput.getResult().getFilename()),
                    ".pdf");
            // Wraps the result's document data, together with the output's base error and status,
            // in a ResponseBase64, which is the form the inherited openPdf takes.
            openPdf(new ResponseBase64(productGetDocumentOutput.getBaseError(),
                    null,
                    false,
                    null,
                    productGetDocumentOutput.getBaseStatus(),
                    productGetDocumentOutput.getResult().getDocumentData()), filenameAndExtension);
        }
    }

    @Override
    public void onProductGetDocumentFailed(String message, ErrorObj errorObj) {
        // Unlike the success path, loading is still shown here. The "yes" button gets
        // DocumentsProviderHandler and the "retry" button gets ProductsClickHandler, both holding
        // this fragment.
        DocumentsProviderHandler positiveButtonListener = new DocumentsProviderHandler(0, this);
        ProductsClickHandler negativeButtonListener = new ProductsClickHandler(this, 0);

        showAlertWithTwoButtons(null,
                getResources().getString(R.string.acc_opening_before_start_flow_failure),
                new AlertButtonObject(getResources().getString(R.string.common_yes), positiveButtonListener),
                new AlertButtonObject(getResources().getString(R.string.common_retry), negativeButtonListener),
                1, true);
    }

    private void hideLoadingAfterFailure() {
        hideLoading();
    }

    private static String fileNameOnly(String filename) {
        // Removes any directory part and passes null through; for example, "/a/b/contract" gives
        // "contract".
        return filename == null ? null : new File(filename).getName();
    }

    private void openSelectedDocument() {
        // Goes through the permission check again for the last tapped document; nothing happens if
        // none was tapped.
        openConclusionDocument(selectedDocument);
    }

    /**
     * These public static wrappers let the shared listener classes of this package reach the
     * fragment's private actions through a fragment reference.
     */
    public static void onResumeDialogButtonClicked(AccountOpeningConclusionDocumentsFragment fragment) {
        // Clears the loading indicator that remained visible after a failed document request.
        fragment.hideLoadingAfterFailure();
    }

    public static void onResendDocumentsButtonClicked(AccountOpeningConclusionDocumentsFragment fragment) {
        // Tries again to open the last tapped document, starting from the permission check.
        fragment.openSelectedDocument();
    }
}
