/*
 * Shows, during account opening, the list of documents the customer must upload before starting.
 * On view creation it asks ProductFlowDefinitionPresenter for the flow definition of the manager's
 * current offer. On success it keeps documents that are upload-only and lists their external
 * reference ids in a RecyclerView. On failure it offers a retry dialog. The managerFragment
 * inherited from the base class is shared state: it shows and hides loading, holds the buttons and
 * layout texts, and performs next, back and cancel.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.presenters.productSubscription.ProductFlowDefinitionPresenter;
import com.obledor.android.core.features.views.productSubscription.ProductFlowDefinitionView;
import com.obledor.android.core.model.input.productSubscription.FlowDefinitionInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.productSubscription.FlowStepDefinition;
import com.obledor.android.core.model.network.objects.productSubscription.MetaDocument;
import com.obledor.android.core.model.output.productSubscription.ProductFlowDefinitionOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.adapters.accountOpening.AccountOpeningBeforeStartAdapter;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.alert.AlertButtonObject;
import app.alert.SecondButtonListener;
import app.ui.helpers.DebouncedClickListener;
import moxy.presenter.InjectPresenter;

public class AccountOpeningBeforeStartFragment extends AccountOpeningBaseFragment implements ProductFlowDefinitionView {

    /**
     * Sent as the first argument of every FlowDefinitionInput built here; Class.hashCode is an
     * identity hash, so the value stays the same within one process but can differ between runs.
     */
    private static final Integer COMPONENT_TAG = AccountOpeningOfferListFragment.class.hashCode();

    /**
     * Left package-private so the generated PresentersBinder can assign the presenter directly.
     */
    @InjectPresenter
    ProductFlowDefinitionPresenter productFlowDefinitionPresenter;

    private LinearLayout rootView;

    public AccountOpeningBeforeStartFragment newInstance() {
        return new AccountOpeningBeforeStartFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps this fragment instance across configuration changes, so fields such as rootView
        // outlive activity recreation.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the layout's root to be a LinearLayout, or a ClassCastException is
        // thrown.
        rootView = (LinearLayout) inflater.inflate(R.layout.fragment_account_opening_before_start, container, false);
        scrollTop();

        showLoading();
        // The request is sent every time the view is created, so a rebuilt view fetches the flow
        // definition again.
        getFlowDefinition();

        return rootView;
    }

    private void getFlowDefinition() {
        showLoading();
        // Needs managerFragment to be non-null here and uses its offer id to choose which flow
        // definition is fetched.
        productFlowDefinitionPresenter.getFlowDefinition(new FlowDefinitionInput(COMPONENT_TAG, null, null, managerFragment.getOfferId()));
    }

    private void updateRecyclerView(List<String> documentsList) {
        // A new layout manager and adapter are set on each successful load, replacing any list
        // shown before.
        RecyclerView recyclerView = rootView.findViewById(R.id.rv_documents_list);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new AccountOpeningBeforeStartAdapter(documentsList));
        // Loading is hidden only after the adapter is in place.
        hideLoading();
    }

    /**
     * Combines the documents of every step, skipping a null definition, null steps or null
     * document lists. It keeps only documents whose upload flag is true and download flag is
     * false. Example: step A has doc X (upload true, download false) and doc Y (upload true,
     * download true), and step B has no documents; the result is [X's externalReferenceId].
     */
    private List<String> getListUploadProducts(ProductFlowDefinitionOutput flowDefinitionOutput) {
        List<MetaDocument> list = new ArrayList<>();
        List<String> documentTypeList = new ArrayList<>();

        if (flowDefinitionOutput.getFlowDefinition() != null && flowDefinitionOutput.getFlowDefinition().getSteps() != null) {
            for (FlowStepDefinition flowStepDefinition : flowDefinitionOutput.getFlowDefinition().getSteps()) {
                if (flowStepDefinition.getDocuments() != null) {
                    list.addAll(flowStepDefinition.getDocuments());
                }
            }
        }

        for (MetaDocument document : list) {
            // Documents that are also downloadable are left out.
            if (document.getUpload() && !document.getDownload()) {
                documentTypeList.add(document.getExternalReferenceId());
            }
        }

        return documentTypeList;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (managerFragment != null) {
            // Makes this fragment the manager's current view and replaces the toolbar navigation
            // icon action with a back action wrapped in DebouncedClickListener.
            managerFragment.setBaseView(this);
            managerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(v -> navigateBack(v)));
        }
        // Runs on every resume, so the buttons and texts are set again whenever the page returns
        // to the foreground.
        setLayoutData();
    }

    private void setLayoutData() {
        // Button ids are passed in this order: CONTINUE, CANCEL, BACK.
        List<Integer> buttonsOptionsList = new ArrayList<>();
        buttonsOptionsList.add(ProductSubscriptionActionId.CONTINUE.getValue());
        buttonsOptionsList.add(ProductSubscriptionActionId.CANCEL.getValue());
        buttonsOptionsList.add(ProductSubscriptionActionId.BACK.getValue());
        managerFragment.setButtons(buttonsOptionsList);

        // The page is given the common "uploaded" string and the documents-uploaded message; the
        // numeric and null arguments are passed as shown.
        managerFragment.setLayoutData(0,
                null,
                getResources().getString(R.string.common_uploaded),
                getResources().getString(R.string.acc_opening_your_documents_have_been_uploaded),
                null);
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonOption) {
        // CONTINUE advances the flow. CANCEL and every other option, BACK included, reach the
        // default branch and cancel the account opening.
        switch (buttonOption) {
            case CONTINUE:
                managerFragment.next();
                break;
            case CANCEL:
            default:
                managerFragment.cancelAccountOpening();
                break;
        }
    }

    private void navigateBack(View v) {
        // The clicked view is ignored; going back is left entirely to the manager.
        managerFragment.goBack();
    }

    @Override
    public void showLoading() {
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }

    @Override
    public void onProductFlowDefinitionSuccess(ProductFlowDefinitionOutput flowDefinitionOutput) {
        // Filters the documents first, then rebuilds the list, which also hides the loading
        // indicator.
        updateRecyclerView(getListUploadProducts(flowDefinitionOutput));
    }

    @Override
    public void onProductFlowDefinitionFailed(String message, ErrorObj errorObj) {
        // Loading is not hidden on this path; the dialog appears while it is still showing. The
        // first button is labelled "yes" and the second "retry".
        SecondButtonListener negativeButtonListener = new SecondButtonListener(this, 1);
        BitmapLoaderHandler positiveButtonListener = new BitmapLoaderHandler(this);

        showAlertWithTwoButtons(null,
                getResources().getString(R.string.acc_opening_before_start_flow_failure),
                new AlertButtonObject(getResources().getString(R.string.common_yes), negativeButtonListener),
                new AlertButtonObject(getResources().getString(R.string.common_retry), positiveButtonListener),
                1, true);
    }

    /**
     * These public static wrappers let the shared listener classes of this package reach the
     * fragment's private actions through a fragment reference.
     */
    public static void onBackClick(AccountOpeningBeforeStartFragment fragment, View view) {
        // Lets a caller holding only a fragment reference trigger the manager's back navigation.
        fragment.navigateBack(view);
    }

    public static void reloadFlowDefinition(AccountOpeningBeforeStartFragment fragment) {
        // Shows loading again and sends the same flow definition request for the current offer.
        fragment.getFlowDefinition();
    }
}
