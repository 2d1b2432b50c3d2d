/*
 * Runs the screen that edits one account's personalization: a name field, plus toggles for app
 * visibility, dashboard visibility and, for some products, default account. onCreate takes the
 * account from the page args and records its starting visible and default flags. onViewCreated
 * fills the views and wires the toggles so they write straight into that shared account object and
 * set change flags. The save button then sends the account through
 * AccountPersonalizationPresenter, which reports back through showLoading, hideLoading and the
 * success or failure methods. Dashboard visibility is kept apart from the request, in the
 * DataCacheData map keyed by account number.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeAccounts;

import app.ui.helpers.ValidationState;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.ebankit.com.uicomponents.toggle.EbkToggle;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import validation.ValidationBinder;

import com.obledor.android.core.features.presenters.accountPersonalization.AccountPersonalizationPresenter;
import com.obledor.android.core.features.presenters.corporate.CorporateGroupsPresenter;
import com.obledor.android.core.features.views.accountPersonalization.AccountPersonalizationView;
import com.obledor.android.core.model.database.DataCacheData;
import com.obledor.android.core.model.input.accountPersonalization.AccountPersonalizationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.currentAccounts.ResponseAccountPersonalization;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;

import kotlin.collections.CollectionsKt;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

import moxy.presenter.InjectPresenter;

public class CustomizeAccountEditProductFragment extends BaseFragment implements AccountPersonalizationView {

    /**
     * Tags the personalization request from this screen. It is the class's hash code, so it is the
     * same for every instance.
     */
    private static final Integer COMPONENT_TAG = CustomizeAccountEditProductFragment.class.hashCode();
    private SuperRelativeLayout fragmentView;
    private CustomizeAccountsArgs customizeAccountsArgs;
    private CustomizeAccountsEditProductPageArgs accountsEditPageArgs;
    /**
     * Set only once a save is sent; onDestroy reads it to decide whether the account's edited flags
     * are kept or rolled back.
     */
    private boolean clickedButtonSave = false;
    private EbkEditTextView nameValueCetv;
    private boolean customizeProductOriginalVisibilityApp;
    private boolean customizeProductOriginalDefault;
    /**
     * The toggle listeners set these on any change, even if the toggle is then switched back. Any
     * one of them is enough for save to send a request, without a name change.
     */
    private boolean changesToSaveVisible = false;
    private boolean changesToSaveDefault = false;
    private boolean changesToSaveDashboard = false;
    private boolean customizeProductOriginalVisibilityDashboard;

    /**
     * Set through the presenters binder rather than in this class.
     */
    @InjectPresenter
    AccountPersonalizationPresenter accountPersonalizationPresenter;

    public static CustomizeAccountEditProductFragment newInstance() {
        return new CustomizeAccountEditProductFragment();
    }

    /**
     * Stores the dashboard choice in the cache under the account number. For a corporate group
     * user, the write happens only on the first group's page; other groups leave the cache as it
     * was. isFirstGroup is unboxed here, so it must be non-null for such users.
     */
    private void saveDashboardVisibility(Boolean isVisible) {
        if (CorporateGroupsPresenter.isCorporateGroupUser()) {
            if (!accountsEditPageArgs.getIsFirstGroup()) {
                return;
            }
        }
        DataCacheData.setAccountDashboardVisibility(
                accountsEditPageArgs.getAccount().getAccountNumber(),
                isVisible
        );
    }

    /**
     * Builds the request from the name field's current text and the account's visible and default
     * flags, which the toggle listeners have already written into the account. Dashboard
     * visibility is not part of the request. The result comes back through
     * onAccountPersonalizationSuccess or onAccountPersonalizationFailed.
     */
    private void setProduct() {
        AccountPersonalizationInput accountPersonalizationInput = new AccountPersonalizationInput(COMPONENT_TAG,
                null,
                nameValueCetv.getText(),
                accountsEditPageArgs.getAccount().getAccountNumber(),
                accountsEditPageArgs.getAccount().getIsDefault(),
                accountsEditPageArgs.getAccount().getIsVisible());

        accountPersonalizationPresenter.makeAccountPersonalization(accountPersonalizationInput);
    }

    @Override
    public void hideLoading() {
        fragmentView.hideLoadingView();
    }

    @Override
    public void onAccountPersonalizationFailed(String errorCode, ErrorObj obj) {
        // The error code and object are ignored; every failure shows the same message and the
        // screen stays open. clickedButtonSave stays true, so leaving after a failure keeps the
        // edited flags on the account.
        showDialogTopErrorMessage(getResources().getString(R.string.cutomization_server_error));
    }

    @Override
    public void onAccountPersonalizationSuccess(ResponseAccountPersonalization responseAccountPersonalization) {
        // Returns to the previous screen, passing the success message back as a String result.
        navigationGoBack(getString(R.string.customization_set_product_success), String.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageArgs comes from BaseFragment and must be a CustomizeAccountsEditProductPageArgs, or
        // this cast throws.
        accountsEditPageArgs = (CustomizeAccountsEditProductPageArgs) pageArgs;
        // The starting flags are captured here so onDestroy can restore them when the user leaves
        // without saving.
        customizeProductOriginalVisibilityApp = accountsEditPageArgs.getAccount().getIsVisible();
        customizeProductOriginalDefault = accountsEditPageArgs.getAccount().getIsDefault();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_customize_product_details, container, false);
        // The loading view starts hidden; showLoading shows it while a request runs.
        fragmentView.hideLoadingView();
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        // The toggles change the account object directly, so without this rollback an unsaved
        // change would stay on the account after leaving. Not on stop: the app sent to the
        // background and back keeps the toggles' edits, which a save then sends.
        if (!clickedButtonSave) {
            accountsEditPageArgs.getAccount().setIsVisible(customizeProductOriginalVisibilityApp);
            accountsEditPageArgs.getAccount().setIsDefault(customizeProductOriginalDefault);
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        TextView accountNumberTv = view.findViewById(R.id.account_number_tv);
        EbkToggle visibilityToggle = view.findViewById(R.id.visibility_toggle);
        EbkToggle dashboardToggle = view.findViewById(R.id.dashboard_toggle);
        EbkToggle defaultToggle = view.findViewById(R.id.default_toggle);
        LinearLayout defaultLayout = view.findViewById(R.id.default_layout);
        LinearLayout dashboardLayout = view.findViewById(R.id.dashboard_layout);

        // A missing cache entry counts as on the dashboard. For example, no entry gives null, and
        // the toggle starts checked.
        Boolean isDashboardVisible = (Boolean) DataCacheData.getAccountDashboardVisibility().get(accountsEditPageArgs.getAccount().getAccountNumber());
        dashboardToggle.setChecked(isDashboardVisible == null || isDashboardVisible.booleanValue());

        // This only records that a change happened; the toggle's value is read when save is
        // pressed.
        dashboardToggle.setOnCheckedChangeListener((buttonView, isChecked) -> changesToSaveDashboard = true);

        accountNumberTv.setText(accountsEditPageArgs.getAccount().getAccountNumber());
        // As soon as the screen opens, before any save, a hidden account is written to the dashboard
        // cache as off the dashboard; a visible one keeps the choice stored there.
        if (accountsEditPageArgs.getAccount().getIsVisible()) {
            visibilityToggle.setChecked(true);
            saveDashboardVisibility(dashboardToggle.isChecked());
        } else {
            visibilityToggle.setChecked(false);
            saveDashboardVisibility(false);
            // The dashboard toggle stays locked while the account is hidden; the visibility
            // listener unlocks it.
            dashboardToggle.disable();
        }

        // In a corporate group, the dashboard option is shown only on the first group's page,
        // which matches the first-group rule in saveDashboardVisibility.
        if (!accountsEditPageArgs.getIsFirstGroup() && accountsEditPageArgs.isCorporateGroup()) {
            dashboardLayout.setVisibility(View.GONE);
        }

        // The default-account option is only offered for product type 18 outside corporate groups
        if (accountsEditPageArgs.getProductType().intValue() == 18 && !accountsEditPageArgs.isCorporateGroup()) {
            defaultLayout.setVisibility(View.VISIBLE);
            // A default account can't be hidden or stop being default on this screen: both toggles
            // are locked on.
            if (accountsEditPageArgs.getAccount().getIsDefault()) {
                defaultToggle.setChecked(true);
                defaultToggle.disable();
                visibilityToggle.setChecked(true);
                visibilityToggle.disable();
                // Overwrites the value written just above with the cache entry as it was first
                // read, which is null when the account had no entry.
                saveDashboardVisibility(isDashboardVisible);
            } else {
                defaultToggle.setChecked(false);
            }

            // Writes into the account right away. Becoming default forces visible and
            // on-dashboard. Clearing default only unlocks the visibility toggle, by resetting its
            // state, enabling it and redrawing it, and leaves its value alone.
            defaultToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
                accountsEditPageArgs.getAccount().setIsDefault(isChecked);
                if (accountsEditPageArgs.getAccount().getIsDefault()) {
                    visibilityToggle.setChecked(true);
                    visibilityToggle.disable();
                    dashboardToggle.setChecked(true);
                } else {
                    visibilityToggle.validationState = ValidationState.Default;
                    visibilityToggle.setEnabled(true);
                    visibilityToggle.refreshDrawableState();
                }
                changesToSaveDefault = true;
            });
        } else {
            defaultLayout.setVisibility(View.GONE);
        }

        // Hiding the account forces dashboard off and locks it. Showing it again forces dashboard
        // on rather than back to its earlier value; for example, hide then show turns a dashboard
        // that was off to on.
        visibilityToggle.setOnCheckedChangeListener((buttonView, isChecked) -> {
            accountsEditPageArgs.getAccount().setIsVisible(isChecked);
            if (!accountsEditPageArgs.getAccount().getIsVisible()) {
                dashboardToggle.setChecked(false);
                dashboardToggle.disable();
            } else {
                dashboardToggle.setChecked(true);
                dashboardToggle.validationState = ValidationState.Default;
                dashboardToggle.setEnabled(true);
                dashboardToggle.refreshDrawableState();
            }
            changesToSaveVisible = true;
        });

        EbkButton saveButton = view.findViewById(R.id.save_button);
        saveButton.setOnClickListener(btnView -> {
            // A stored name of null counts as a change.
            boolean nameValueWasChanged = true;
            if (accountsEditPageArgs.getAccount().getAccountName() != null) {
                nameValueWasChanged = !accountsEditPageArgs.getAccount().getAccountName().equals(nameValueCetv.getText());
            }
            // Sends when any toggle was touched, or when the name passes validation (length above
            // zero) and differs from the stored one. Because the || checks stop at the first true
            // flag, a toggle change skips name validation. For example, untouched toggles and the
            // same name send nothing.
            if (changesToSaveVisible ||
                    changesToSaveDefault ||
                    changesToSaveDashboard ||
                    (nameValueCetv.validateEditText() && nameValueWasChanged)) {
                // Must be set before the request so onDestroy keeps the edited flags even if the
                // screen closes while the request is running.
                clickedButtonSave = true;
                // The dashboard choice goes only to the local cache, and is written before the
                // request.
                saveDashboardVisibility(dashboardToggle.isChecked());
                setProduct();
            } else if (TextUtils.isEmpty(nameValueCetv.getText())) {
                nameValueCetv.setErrorState();
                showDialogTopErrorMessage(getResources().getString(R.string.account_details_no_name_error));
            }
        });

        // Assigned after the save listener is set up; the listener reads it only on click, by
        // which time it has been assigned.
        nameValueCetv = view.findViewById(R.id.input_edit_text);
        // The only rule is a length greater than zero.
        ValidationBinder.bind(
                CollectionsKt.arrayListOf(new StringLengthValidationConstraint(ValidatorConstraint.ValidationConstraintRelation.GreaterThan, 0, null)),
                nameValueCetv);
        nameValueCetv.setText(accountsEditPageArgs.getAccount().getAccountName());
    }

    @Override
    public void showLoading() {
        fragmentView.showLoadingView();
    }
}
