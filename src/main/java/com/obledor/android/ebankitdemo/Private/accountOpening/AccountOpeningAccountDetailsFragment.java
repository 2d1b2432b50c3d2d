/*
 * Shows the account-name step of account opening. The view is inflated, the manager's result body
 * is parsed into a ProductOffer, and the name field is filled from that offer's custom name or
 * else from the manager's selected product name. Continue and save both validate the field,
 * serialise a new ProductOffer built from the typed name to JSON, and hand it to the parent
 * manager fragment; every other button cancels the flow. Navigation, layout and submission all go
 * through the managerFragment field, which the base class resolves from the parent fragment.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.google.gson.Gson;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.ui.helpers.DebouncedClickListener;

import validation.ValidationBinder;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.objects.accountOpening.ProductOffer;

import kotlin.collections.CollectionsKt;
import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

@SuppressWarnings("ALL")
public class AccountOpeningAccountDetailsFragment extends AccountOpeningBaseFragment {

    private ProductOffer productOffer;
    private LinearLayout rootView;
    private EbkEditTextView accountNameCetv;

    /**
     * Static entry point that forwards to the private back handler, which ignores the view and
     * asks the manager to go back one step.
     */
    public static void onBackClick(final AccountOpeningAccountDetailsFragment asd, final View view) { asd.navigateBack(view); }
    private void navigateBack(View view) {
        managerFragment.goBack();
    }

    public AccountOpeningAccountDetailsFragment newInstance() {
        AccountOpeningAccountDetailsFragment fragment = new AccountOpeningAccountDetailsFragment();
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps productOffer and the view references across configuration
        // changes instead of rebuilding them.
        setRetainInstance(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(managerFragment!=null){
            managerFragment.setBaseView(this);
            // Each resume registers this fragment as the manager's base view and sets a navigation
            // icon listener that goes back from this step.
            managerFragment.setCustomBaseNavigationIconClickListener(new DebouncedClickListener(asd -> navigateBack(asd)));
        }
        // Re-running the setup on resume reloads the field from productOffer, which after a submit
        // holds the name that was last sent.
        setLayoutData();
        formatAccountNameCetvView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (LinearLayout) inflater
                .inflate(R.layout.ebanking_layout_account_opening_account_details_step, container, false);

        // scrollTop also resolves managerFragment from the parent fragment, so it must run before
        // getResultBody below or managerFragment would still be null on first creation.
        scrollTop();
        Gson gson = new Gson();
        // A null or empty result body makes Gson return null, so productOffer stays null and the
        // name falls back to the manager's selected product name.
        productOffer = gson.fromJson(managerFragment.getResultBody(), ProductOffer.class);

        setLayoutData();
        formatAccountNameCetvView();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void formatAccountNameCetvView() {
        accountNameCetv = rootView.findViewById(R.id.cetv_account_name);
        // Binds a single rule: the text length must be greater than 0, otherwise validateEditText
        // fails with the required-field message.
        ValidationBinder.bind(CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0,
                getResources().getString(R.string.text_field_required_error))), accountNameCetv);
        // A non-empty custom name wins over the selected product name; an empty one falls through
        // to the product name, and if both are missing the field keeps its current text.
        if (productOffer != null && !TextUtils.isEmpty(productOffer.getCustomName())) {
            accountNameCetv.setText(productOffer.getCustomName());
        } else if(managerFragment.getSelectedProductName() != null) {
            accountNameCetv.setText(managerFragment.getSelectedProductName());
        }
        accountNameCetv.refreshEditText();
    }

    /**
     * @param buttonOption indicates the button that was clicked
     */
    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonOption) {
        // CONTINUE submits, SAVE submits and then saves for later, and any other option cancels
        // the whole account opening.
        switch (buttonOption) {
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

    private void saveForLate() {
        // validateFields returns true when errors were found, so the body is sent only when it
        // returns false.
        if (!validateFields()) {
            String body = constructBody();
            managerFragment.productExecute(body, null, ProductSubscriptionActionId.SAVE);
            managerFragment.saveForLater();
        }
    }

    private String constructBody() {
        // Replacing productOffer here means a later resume shows the submitted name rather than
        // the offer that was first loaded.
        productOffer = new ProductOffer(accountNameCetv.getText());
        Gson gson = new Gson();
        String prodObj = gson.toJson(productOffer);

        return prodObj;
    }

    private void confirmChanges(){
        if(!validateFields()) {
            String body = constructBody();
            managerFragment.productExecute(body, null, ProductSubscriptionActionId.CONTINUE);
        }
    }

    private void setLayoutData() {
        managerFragment.setLayoutData(1, null);
    }

    private void cleanAllErrors() {
        accountNameCetv.hideError();
    }

    private boolean validateFields() {
        boolean foundErrors = false;
        cleanAllErrors();
        // A hidden field is skipped, so it can never block submission.
        if (accountNameCetv.getVisibility() == View.VISIBLE && !accountNameCetv.validateEditText()) {
            foundErrors = true;
        }
        return foundErrors;
    }

}
