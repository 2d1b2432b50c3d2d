/*
 * Shows the terms-and-conditions step of account opening inside a parent
 * AccountOpeningManagerFragment, which it needs for nearly every action. onCreateView sets the
 * parent's step layout and buttons, ticks the consent box from the parent's stored JSON result,
 * and lists the parent's documents. Picking a document stores its position and asks
 * ProductGetDocumentPresenter for the file; on success the data goes to openPdf under an
 * internal-storage path, and on failure the parent shows a retry alert. Continue and Save send the
 * consent as JSON through productExecute only when the box is ticked; otherwise the box shows its
 * error.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.google.gson.Gson;

import android.ebankit.com.uicomponents.checkBox.EbkCheckBox;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.demo.ui.TermsDialogCallbacks;
import app.ui.helpers.DebouncedClickListener;
import com.obledor.android.core.features.presenters.productSubscription.ProductGetDocumentPresenter;
import com.obledor.android.core.features.views.productSubscription.ProductGetDocumentView;
import com.obledor.android.core.model.input.onBoarding.GetDocumentsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;
import com.obledor.android.core.model.network.response.generic.ResponseBase64;
import com.obledor.android.core.model.output.productSubscription.ProductGetDocumentOutput;
import com.obledor.android.core.utils.FileUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Public.accessibilityDemo.TabImageCallback;
import com.obledor.android.ebankitdemo.adapters.accountOpening.AccountOpeningDocumentViewAdapter;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.objects.accountOpening.TermsConditions;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.io.File;
import java.util.List;

import android.ebankit.com.uicomponents.carousel.ItemClickListener;
import moxy.presenter.InjectPresenter;

public class AccountOpeningTermsConditionsFragment extends AccountOpeningBaseFragment implements ProductGetDocumentView
{
    private static final String TAG = "AccountOpeningTerms";

    /**
     * One value for every instance, taken from the Class object's identity hash, so it can differ
     * between runs; it is the first GetDocumentsInput argument.
     */
    private static final Integer COMPONENT_TAG = AccountOpeningTermsConditionsFragment.class.hashCode();
    
    private LinearLayout rootView;
    private EbkCheckBox consentCheckCb;    
    
    private AccountOpeningManagerFragment managerFragment;

    private TermsConditions termsConditions;
    
    @InjectPresenter
    ProductGetDocumentPresenter productGetDocumentPresenter;
    
    private RecyclerView documentsRecyclerView;
    private List<MetaDocument> documents;
    
    /**
     * Stays -1 until selectDocumentAt stores a position; retryDocumentRequest uses it as a list
     * index, so it needs a selection first.
     */
    private int selectedPosition = -1;
    
    /**
     * Returns a fresh fragment with no arguments; nothing comes from the instance it is called on.
     */
    public AccountOpeningTermsConditionsFragment newInstance()
    {
        return new AccountOpeningTermsConditionsFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // If the parent is any other type, managerFragment stays null; only onResume checks for
        // that.
        if (getParentFragment() instanceof AccountOpeningManagerFragment)
        {
            managerFragment = ((AccountOpeningManagerFragment) getParentFragment());
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Keeps this instance, with documents and selectedPosition, across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_account_opening_terms_view, container, false);
        scrollTop();
        // Must run before the parent's buttons are used: it sets step 3's layout and the three
        // button labels.
        setLayoutData();

    
        
        documentsRecyclerView = (RecyclerView) rootView.findViewById(R.id.documents_recycler_view);
        // Replaced by the manager that updateRecyclerView sets a few lines later.
        documentsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        
        consentCheckCb = rootView.findViewById(R.id.consent_check);
        // Every toggle clears the error and copies the state into the parent, whose
        // hasAcceptedTerms value saveForLate and confirmChanges later serialize.
        consentCheckCb.setOnCheckedChangeListener((compoundButton, b) -> {
            hideError();
            managerFragment.setHasAcceptedTerms(b);
        });


        // With no stored body, or a body that parses to null, the box stays unticked.
        termsConditions = new Gson().fromJson(managerFragment.getResultBody(),
                TermsConditions.class);
        if ((termsConditions != null) && (termsConditions.getAcceptTermsConditions())) {
            consentCheckCb.setChecked(true);
        }

        
        documents = managerFragment.getResultDocuments();
        
        updateRecyclerView();

        return rootView;
    }


    /**
     * Shows loading before the request; the outcome arrives in onProductGetDocumentSuccess or
     * onProductGetDocumentFailed.
     */
    private void getDocument(Integer documentId)
    {
        showLoading();

        // Ties the request to the parent's instance id plus the chosen document id; the two middle
        // arguments are left null.
        GetDocumentsInput getDocumentsInput = new GetDocumentsInput(
                COMPONENT_TAG,
                null,
                null,
                managerFragment.getInstanceId(),
                documentId
                );
        
        productGetDocumentPresenter.getDocument(getDocumentsInput);
    }

    private void updateRecyclerView()
    {
        documentsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManagerRightMenu = new LinearLayoutManager(getActivity());
        documentsRecyclerView.setLayoutManager(mLayoutManagerRightMenu);

        
        // A new adapter is built over the current documents list on each call.
        AccountOpeningDocumentViewAdapter documentViewAdapter = new AccountOpeningDocumentViewAdapter(documents, getAdapterSelectionInterfaceHandler());
        documentsRecyclerView.setAdapter(documentViewAdapter);
    }
    
    private ItemClickListener getAdapterSelectionInterfaceHandler()
    {
        // The adapter reports item clicks to this listener, which holds a reference to this
        // fragment.
        return new AccountOpeningCallbackListener(0, this);
    }

    private void setLayoutData()
    {
        managerFragment.setLayoutData(3, null);
        managerFragment.setButtonData(
                getResources().getString(R.string.account_opening_accept), getResources().getString(R.string.account_opening_save_for_later), getResources().getString(R.string.account_opening_cancel));
    }

    @Override
    public void buttonClicked(@NonNull ButtonsViewUtils.ButtonOption option)
    {
        // Any option other than CONTINUE or SAVE cancels the whole account opening.
        switch (option)
        {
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

    private void saveForLate()
    {
        // The JSON carries the parent's hasAcceptedTerms, which the checkbox listener keeps in
        // step with the box; a SAVE action is sent before the parent's saveForLater runs.
        if (consentCheckCb.checkBox.isChecked())
        {
            termsConditions = new TermsConditions(managerFragment.hasAcceptedTerms());
            String json = new Gson().toJson(termsConditions);
            managerFragment.productExecute(json, null, ProductSubscriptionActionId.SAVE);
            managerFragment.saveForLater();
        }
        else
        {
            showError();
        }
    }

    private void confirmChanges()
    {
        
        // Same consent check and JSON as saveForLate, but sends CONTINUE and leaves the next step
        // to the parent.
        if (consentCheckCb.checkBox.isChecked())
        {
            termsConditions = new TermsConditions(managerFragment.hasAcceptedTerms());
            String json = new Gson().toJson(termsConditions);
            managerFragment.productExecute(json, null, ProductSubscriptionActionId.CONTINUE);
        }
        else
        {
            showError();
        }
    }
    
    // Called from the navigation icon click listener set in onResume.
    public static void navigateBack(AccountOpeningTermsConditionsFragment accountTermsFragment, View view)
    {
        // Only the fragment reference is read; navigation is the parent's goBack.
        accountTermsFragment.managerFragment.goBack();
    }

    // Called when a document is selected in the list; opens that document.
    public static void selectDocumentAt(AccountOpeningTermsConditionsFragment accountTermsFragment, int position)
    {
        // Stored before the request so retryDocumentRequest can repeat it; for position 2 the id
        // sent is documents.get(2).getId().
        accountTermsFragment.selectedPosition = position;
        accountTermsFragment.getDocument(accountTermsFragment.documents.get(position).getId());
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Guards against a parent that is not an AccountOpeningManagerFragment; each resume
        // reclaims the parent's base view, back icon and step layout.
        if (managerFragment != null) {
            managerFragment.setBaseView(this);
            managerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(new TermsDialogCallbacks(this)));
            managerFragment.setLayoutData(3, null);
            managerFragment.hideLoading();
        }

    }

    @Override
    public void onProductGetDocumentSuccess(ProductGetDocumentOutput response) {
        hideLoading();
        // A null response only hides loading and opens nothing.
        if (response != null) {
            // The path is built from the internal storage path, a slash, the base file name and a
            // .pdf suffix; for a filename "docs/terms" the last two pieces are "terms" and ".pdf".
            String newFilePath = TabImageCallback.concat(FileUtils.getInternalStoragePath(), "/", baseFileName(response.getResult().getFilename()), ".pdf");
            // Wraps the document data with the response's error and status in the ResponseBase64
            // form that openPdf accepts.
            ResponseBase64 fileResponseBase64 = new ResponseBase64(response.getBaseError(), null, false, null, response.getBaseStatus(), response.getResult().getDocumentData());
            openPdf(fileResponseBase64, newFilePath);
        }
    }

    @Override
    public void onProductGetDocumentFailed(String socketErrorTitle, ErrorObj socketError) {
        FragmentActionDispatcher retryActionDispatcher = new FragmentActionDispatcher(this, 0);
        FragmentClickHandler clickHandler = new FragmentClickHandler(this, 0);
        // The alert gets a dispatcher and a click handler, each holding this fragment, to run the
        // follow-up action.
        managerFragment.showErrorRetryAlert(retryActionDispatcher, clickHandler);
    }
    
    private static String baseFileName(String fileName)
    {
        // Drops any directories: "a/b/terms" becomes "terms", and null stays null.
        return fileName == null ? null : new File(fileName).getName();
    }

    private void showError()
    {
        consentCheckCb.showError();
    }

    private void hideError()
    {
        // Undoes showError: clears the text, re-enables the box, hides the error view and redraws.
        consentCheckCb.errorText = null;
        consentCheckCb.checkBox.setEnabled(true);
        consentCheckCb.errorView.setVisibility(View.GONE);
        consentCheckCb.refreshDrawableState();
    }
    
    // Retries loading the last selected document after a failure.
    public static void retryDocumentRequest(AccountOpeningTermsConditionsFragment accountTermsFragment)
    {
        // Re-sends the request for the document at selectedPosition, so it assumes a prior
        // selection and an unchanged documents list.
        accountTermsFragment.getDocument(accountTermsFragment.documents.get(accountTermsFragment.selectedPosition).getId());
    }
}
