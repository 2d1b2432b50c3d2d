/*
 * Shows the contracts step of onboarding: a list of documents handed over by the manager fragment
 * and a consent checkbox that must be ticked before continuing. Tapping a document records its
 * position and asks ProductGetDocumentPresenter for its content. The success callback decodes the
 * Base64 payload into a file under internal storage, checks that the path stays inside that
 * folder, and opens it in an external viewer through a FileProvider URI. A failed fetch shows a
 * retry alert, and the retry re-requests the document at the remembered position. Continue
 * serializes the acceptance flag to JSON for the manager, and any other button cancels onboarding.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import strings.StringJoiner;

import com.google.gson.Gson;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.ebankit.com.uicomponents.checkBox.EbkCheckBox;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.productSubscription.ProductGetDocumentPresenter;
import com.obledor.android.core.features.views.productSubscription.ProductGetDocumentView;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;
import com.obledor.android.core.model.output.productSubscription.ProductGetDocumentOutput;
import com.obledor.android.core.utils.DateUtils;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.core.utils.LogUtils;
import com.obledor.android.ebankitdemo.Private.accountOpening.AccountOpeningTermsConditionsFragment;
import dialogcallbacks.DismissCallback;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.TabImageCallback;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.onBoarding.OnBoardingDocumentViewAdapter;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.objects.accountOpening.TermsConditions;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import moxy.presenter.InjectPresenter;

import org.joda.time.DateTime;

public class OnBoardingStepContractsFragment extends OnBoardingStepBaseFragment implements ButtonsViewClickInterface, ProductGetDocumentView {

    //region STATIC VARIABLES
    private static final String STEP_ICON = "ContractingIcon";
    /**
     * Tag sent with each document request, built from the hash code of the terms-and-conditions
     * class.
     */
    private static final Integer COMPONENT_TAG = AccountOpeningTermsConditionsFragment.class.hashCode();
    private static final String TAG = "AccountOpeningTerms";


    //endregion

    //region VARIABLES
    @InjectPresenter
    ProductGetDocumentPresenter productGetDocumentPresenter;
    private LinearLayout rootView;
    private EbkCheckBox consentCheckCb;
    private RecyclerView documentsRecyclerView;
    /**
     * Documents taken from the manager's previous result; indexed by selectedPosition when a
     * download is retried.
     */
    private List<MetaDocument> documents;
    private TermsConditions termsConditions;
    //endregion

    private int selectedPosition = -1;

    //region LIFECYCLE
    public OnBoardingStepContractsFragment() {
        // Required empty public constructor
    }

    public AccountOpeningTermsConditionsFragment newInstance() {
        AccountOpeningTermsConditionsFragment fragment = new AccountOpeningTermsConditionsFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Keeps this fragment instance across configuration changes, so documents and
        // selectedPosition survive while a download or retry alert is pending.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_onboarding_contracts, container, false);

        documentsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_documents);
        documentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        consentCheckCb = (EbkCheckBox) rootView.findViewById(R.id.cb_accept_terms);

        // Ticking or unticking clears any error shown by confirmChanges and mirrors the state into
        // the manager, which confirmChanges later reads back through hasAcceptedTerms.
        consentCheckCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Clear the error state of the checkbox
            consentCheckCb.errorText = null;
            consentCheckCb.checkBox.setEnabled(true);
            consentCheckCb.errorView.setVisibility(View.GONE);
            consentCheckCb.refreshDrawableState();
            managerFragment.setHasAcceptedTerms(isChecked);
        });

        // Get result body from previous step
        String body = managerFragment.getResultBody();
        // Gson returns null for a null or empty body, which is why the result is checked before
        // use; a stored acceptance restores the tick.
        termsConditions = new Gson().fromJson(body, TermsConditions.class);
        if (termsConditions != null) {
            if (termsConditions.getAcceptTermsConditions()) {
                consentCheckCb.setChecked(true);
            }
        }

        // The adapter is rebuilt from the manager's current document list each time the view is
        // created.
        documents = managerFragment.getResultDocuments();
        updateRecyclerView();

        if (managerFragment != null)
            managerFragment.scrollUp();

        return rootView;
    }

    //endregion

    private void getDocument(Integer folioTypePrintId) {
        showLoading();
        // The document is identified by the manager's instance id plus the folio print id; the
        // answer arrives in one of the two ProductGetDocumentView callbacks below.
        productGetDocumentPresenter.getDocument(new GetDocumentsInput(COMPONENT_TAG, null, null, managerFragment.getInstanceId(), folioTypePrintId));
    }

    //region CALLBACK FOR RETRY
    public static void retryFailedDocument(OnBoardingStepContractsFragment fragment) {
        fragment.retryDocument();
    }

    private void retryDocument() {
        getDocument(documents.get(selectedPosition).getId());
    }
    //endregion

    //region METHODS

    private void confirmChanges() {
        // The checkbox itself is the gate; when ticked, the body carries the manager's stored
        // acceptance flag, which the change listener keeps in step with the box.
        if (consentCheckCb.checkBox.isChecked()) {
            termsConditions = new TermsConditions(managerFragment.hasAcceptedTerms());
            String body = new Gson().toJson(termsConditions);
            // Show next step
            managerFragment.productExecute(body, null, ProductSubscriptionActionId.CONTINUE);
        } else {
            // Unticked box: the checkbox error is shown and the step does not advance; the
            // listener clears the error on the next change.
            consentCheckCb.showError();
        }
    }

    /**
     * Re-finds the list view and installs a fresh adapter whose click handler comes from
     * getAdapterSelectionInterfaceHandler.
     */
    private void updateRecyclerView() {
        documentsRecyclerView = (RecyclerView) rootView.findViewById(R.id.rv_documents);
        documentsRecyclerView.setHasFixedSize(true);
        documentsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        OnBoardingDocumentViewAdapter adapter = new OnBoardingDocumentViewAdapter(documents,
                getAdapterSelectionInterfaceHandler());
        documentsRecyclerView.setAdapter(adapter);
    }

    //endregion

    //region LISTENERS
    private android.ebankit.com.uicomponents.carousel.ItemClickListener getAdapterSelectionInterfaceHandler() {
        // Each tap stores the position before requesting, so a failed download can be retried for
        // the same item.
        return position -> {
            selectedPosition = position;
            getDocument(documents.get(position).getId());
        };
    }
    //endregion

    @Override
    public OnBoardingStepLayoutData getLayoutDataFromStep() {
        return new OnBoardingStepLayoutData(3, STEP_ICON,
                getResources().getString(R.string.terms), getResources().getString(R.string.onboarding_state_description_contractingstate), null);
    }

    @Override
    public List<Integer> getButtons() {
        return null;
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonId) {
        // CONTINUE goes through the consent check; every other option ends the onboarding flow.
        switch (buttonId) {
            case CONTINUE:
                confirmChanges();
                break;
            default:
                managerFragment.cancelOnBoarding();
        }
    }

    @Override
    public void onProductGetDocumentSuccess(ProductGetDocumentOutput output) {
        // The extension comes from the MIME type when Android knows it, otherwise pdf; for example
        // "application/pdf" maps to "pdf", so a filename contract becomes contract.pdf.
        MimeTypeMap mime = MimeTypeMap.getSingleton();
        String extension;
        if (mime.hasMimeType(output.getResult().getContentType())) {
            extension = mime.getExtensionFromMimeType(output.getResult().getContentType());
        } else {
            extension = "pdf";
        }
        final File file = getConvertedBase64ToFilePDF(output.getResult().getDocumentData(), output.getResult().getFilename() + "." + extension);
        // A null file means decoding, writing or the folder check failed; loading is cleared and
        // nothing is opened.
        if (file == null) {
            hideLoading();
            return;
        }
        // FileProvider.getUriForFile needs a provider declared in the manifest with this
        // authority, the package name plus ".provider".
        final String PROVIDER = getActivity().getApplicationContext().getPackageName() + ".provider";
        Uri data = FileProvider.getUriForFile(getActivity(), PROVIDER, file);
        Intent intent = new Intent(Intent.ACTION_VIEW, data);
        // NO_HISTORY keeps the viewer out of the back stack, and the read grant lets the receiving
        // app open the content URI.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        hideLoading();
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            LogUtils.e(TAG, e.toString());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the manager's loading indicator whenever the fragment resumes, for example after
        // the external viewer closes.
        managerFragment.hideLoading();
    }

    private static File getConvertedBase64ToFilePDF(String base64File, String fName) {
        // Target path is the internal storage folder plus the given name; a null or empty name
        // falls back to "digitalDoc" plus a server-format timestamp and ".pdf".
        String filename = StringJoiner.join(FileUtils.getInternalStoragePath(), "/", fName);
        if (fName == null || fName.isEmpty()) {
            filename = TabImageCallback.concat(FileUtils.getInternalStoragePath(), "/" +
                    "digitalDoc", DateUtils.getDateStringToServer(new DateTime()), ".pdf");

        }
        File file = new File(filename);
        String incomingPdfData = base64File;
        // Removes each two-character backslash-n sequence from the text before decoding.
        incomingPdfData = incomingPdfData.replace("\\n", "");
        incomingPdfData = incomingPdfData.replaceAll("=", "=");

        if (incomingPdfData != null && !incomingPdfData.isEmpty()) {
            try {
                // Checked before anything is written: a name containing ".." or separators could
                // resolve outside the storage folder, and such a request returns null.
                if (!isInsideFolder(file, FileUtils.getInternalStoragePath() + "/")) {
                    Log.e(TAG, "Document path outside storage folder: " + fName);
                    return null;
                }
                // Flag 0 is Base64.DEFAULT; malformed input throws IllegalArgumentException,
                // caught below, and null is returned.
                byte[] data = Base64.decode(incomingPdfData, 0);
                // Decoding happens first, so a bad payload leaves no empty file behind.
                file.createNewFile();
                OutputStream stream = new FileOutputStream(file);
                try {
                    stream.write(data);
                } finally {
                    // The stream is closed even if the write fails; the IOException still reaches
                    // the catch below and null is returned.
                    stream.close();
                }
                return file;
            } catch (FileNotFoundException fileNotFoundException) {
                Log.e(TAG, "FileNotFoundException: " + fileNotFoundException);
            } catch (IOException ioException) {
                Log.e(TAG, "IOException: " + ioException);
            } catch (IllegalArgumentException illegalArgumentException) {
                Log.e(TAG, "IllegalArgumentException: " + illegalArgumentException);
            } catch (Exception export) {
                Log.e(TAG, "Exception: " + export);
            }
        }
        return null;
    }

    /**
     * Compares canonical paths, which resolve "..", "." and symbolic links, so the test is on
     * where the file really lands. The separator is appended so a sibling folder sharing the
     * prefix fails: with base /data/files, /data/files2/x.pdf does not start with /data/files/ and
     * is rejected.
     */
    private static boolean isInsideFolder(File file, String folder) throws IOException {
        String base = new File(folder).getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    @Override
    public void onProductGetDocumentFailed(String errorMessage, ErrorObj errorObj) {
        // Any failure, whatever its message, shows the manager's retry alert with a callback
        // holding this fragment; the error details are not shown here.
        OnBoardingActionCallback callback = new OnBoardingActionCallback(this);
        DismissCallback payload = new DismissCallback(1);
        managerFragment.showErrorRetryAlert(callback, payload);
    }
}
