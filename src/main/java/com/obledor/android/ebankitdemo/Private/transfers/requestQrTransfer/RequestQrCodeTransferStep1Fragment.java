/*
 * First step of requesting a transfer by QR code: it collects the receiving account from an
 * embedded product chooser, plus an amount and a description, then hands them to the second step.
 * onCreate reads any prefilled amount from page data. onCreateView inflates the form, binds
 * validation rules and embeds the chooser. The chooser's onProductSelected callback stores the
 * account and its currency. Pressing next validates both fields, and if they pass, execute builds
 * a RequestQrCodeGenerator and a workflow object and replaces the activity's content with
 * RequestQrCodeTransferStep2Fragment. selectedProduct, currencyTv and amountCetv are shared
 * between the selection callback and execute.
 */
package com.obledor.android.ebankitdemo.Private.transfers.requestQrTransfer;

import kotlin.collections.CollectionsKt;

import android.content.Context;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.transactionWorkflow.objects.TransactionWorkflowObject;
import com.obledor.android.core.model.network.objects.generic.ObjectDetailValue;
import com.obledor.android.core.model.network.objects.products.CustomerProduct;
import com.obledor.android.core.model.network.request.generic.RequestObject;
import com.obledor.android.core.model.network.request.qrCode.RequestQrCodeGenerator;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.components.productChooser.ProductChooserFragment;
import com.obledor.android.ebankitdemo.interfaces.ProductChooserInterface;
import com.obledor.android.ebankitdemo.objects.PageData;


import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.NumberValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

import zalvinor.FragmentTransactionUtils;

public class RequestQrCodeTransferStep1Fragment extends BaseFragment implements ProductChooserInterface, Serializable {

    private static final String TAG = "RequestQrCodeTransferStep1Fragment";
    /**
     * Transaction id handed to the workflow object built in execute.
     */
    private static final int TRANSACTION_ID = 256;
    private EbkEditTextView amountCetv;

    private View rootView;
    /**
     * Optional prefill for the amount field. It is read in onCreate and applied in
     * formatAmountCETView, and stays null when the page data has no such entry.
     */
    private String amountToTransfer;
    private TextView currencyTv;
    /**
     * Set only by onProductSelected. execute reads its number, so a product must be chosen before
     * next is pressed.
     */
    private CustomerProduct selectedProduct;
    private EbkEditTextView descriptionCetv;

    public static RequestQrCodeTransferStep1Fragment newInstance() {
        return new RequestQrCodeTransferStep1Fragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PageData data = getPageData();
        if (data != null) {
            // Either PageData or its other-data map may be absent; both null checks leave
            // amountToTransfer null in that case.
            HashMap<String, Object> other = data.getOtherData();
            if (other != null) {
                amountToTransfer = (String) other.get("amountToTransfer");
            }
        }
        formatToolbarIcons();
        // Keeps this fragment instance, and so its fields, across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_request_qr_code_transfer_step_1, container, false);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragTransaction = FragmentTransactionUtils.beginTransaction(fragmentManager, fragmentManager);
        // Product-id and account-type lists handed to ProductChooserFragment, together with a
        // label and the first transaction id of the current page.
        ArrayList<Integer> withProductIds = new ArrayList<>();
        withProductIds.add(18);

        ArrayList<Integer> withAccountTypes = new ArrayList<>();
        withAccountTypes.add(1);

        // Both format calls look up views through rootView, so they must run after the inflate
        // above.
        formatAmountCETView();
        formatDescriptionCETView();

        currencyTv = rootView.findViewById(R.id.currencyTv);

        // place the product chooser in its container and commit
        fragTransaction.replace(R.id.productChooserFl, ProductChooserFragment.newInstance(withProductIds,withAccountTypes,getResources().getString(R.string.product_request_qr_code_label),getTransactionIdsCurrentPage()[0]), null);
        fragTransaction.commit();

        rootView.findViewById(R.id.nextBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing proceeds unless both field validations pass.
                if (validateCommonFields())
                    execute();
            }
        });

        return rootView;
    }

    private void execute() {

        // Amount and description are read as entered. The currency comes from currencyTv, which
        // onProductSelected fills.
        RequestQrCodeGenerator request = new RequestQrCodeGenerator(selectedProduct.getNumber(),
                amountCetv.getText(),currencyTv.getText().toString(),descriptionCetv.getText());

        TransactionWorkflowObject bundle = TransactionWorkflowObject
                .buildRequestQrCodeTransferObject(request,
                        generateDetailsList(getActivity(), request), TRANSACTION_ID);
        RequestQrCodeTransferStep2Fragment step2Fragment = RequestQrCodeTransferStep2Fragment.newInstance(bundle, request);

        // Uses the activity's fragment manager, so step 2 replaces the whole flContent area rather
        // than a child of this fragment; no back-stack entry is added.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // show the second step in the content container and commit
        ft.replace(R.id.flContent, step2Fragment, null);
        ft.commit();
    }

    /**
     * Builds the summary rows for the workflow object: one description row when the description is
     * non-empty, otherwise an empty list. The cast requires a RequestQrCodeGenerator to be passed.
     */
    private static ArrayList<Object> generateDetailsList(Context context, RequestObject requestObject) {
        ArrayList<Object> detailsList = new ArrayList<>();
        RequestQrCodeGenerator request = (RequestQrCodeGenerator) requestObject;
        if (!TextUtils.isEmpty(request.getDescription()))
            detailsList.add(new ObjectDetailValue(context.getString(R.string.transfer_description_label), request.getDescription()));

        return detailsList;
    }

    private boolean validateCommonFields() {
        // Both validations are called before the results are combined, so the second field is
        // still validated when the first fails. A short-circuit && would skip it.
        boolean isAmountValid = amountCetv.validateEditText();
        boolean isDescriptionValid = descriptionCetv.validateEditText();

        boolean isFormValid = isAmountValid;
        if (!isDescriptionValid)
            isFormValid = false;

        return isFormValid;
    }

    private void formatAmountCETView() {
        amountCetv = rootView.findViewById(R.id.amountCetv);
        if (amountToTransfer!=null)
            amountCetv.setText(amountToTransfer);

        // The rule compares the amount against 0.0 with GreaterThan, so a value of exactly 0 falls
        // outside it. Any prefill is set before the rule is bound.
        NumberValidationConstraint rule = new NumberValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0.0, null);
        ValidationBinder.bind(CollectionsKt.arrayListOf(rule), amountCetv);
        amountCetv.refreshEditText();
    }

    private void formatDescriptionCETView() {
        descriptionCetv = rootView.findViewById(R.id.descriptionCetv);
        // The description gets a GreaterThan 0 string-length rule, so an empty description falls
        // outside it.
        ValidationBinder.bind(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null)), descriptionCetv);
        descriptionCetv.refreshEditText();
    }

    /**
     * Product-chooser callback; the cast requires a CustomerProduct. The product's currency is
     * shown beside the amount and given to the amount field, and execute later reads it back from
     * currencyTv.
     */
    @Override
    public void onProductSelected(Object object) {
        selectedProduct = (CustomerProduct) object;
        String currency = selectedProduct.getCurrency();
        currencyTv.setText(currency);
        amountCetv.setCurrency(currency);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is reset on every resume, for example when returning to this page.
        setActionBarTitle(getTitleCurrentPage());
    }

}
