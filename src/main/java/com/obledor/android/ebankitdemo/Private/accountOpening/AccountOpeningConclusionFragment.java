/*
 * Shows the last step of account opening, a summary of the submitted request that is rebuilt from
 * the manager fragment's stored results. onCreateView parses the result body into a Conclusion,
 * maps the result documents for the floating documents shortcut and then requests the
 * "PRODUCTSUBSCRIPTION" content group. The presenter answers through onGetContentGroupSuccess,
 * which resolves the product title and fills every text view, or through onGetContentGroupFailed,
 * which offers a retry. The conclusion and rootView fields are set in onCreateView before the
 * request is sent, and the callbacks depend on both. Loading state is kept by the manager fragment
 * throughout.
 */
package com.obledor.android.ebankitdemo.Private.accountOpening;

import com.google.gson.Gson;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obledor.android.core.features.presenters.contents.ContentGroupPresenter;
import com.obledor.android.core.features.views.contents.ContentGroupView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.contents.ContentGroupInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.accountOpening.ResponseCountriesList;
import com.obledor.android.core.model.network.response.contents.ResponseContent;
import com.obledor.android.core.model.network.response.contents.ResponseContentGroup;
import com.obledor.android.core.utils.LocaleUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.accountOpening.documents.AccountOpeningDocument;
import com.obledor.android.ebankitdemo.Private.accountOpening.documents.DocumentMapper;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.shortcuts.FloatingActionShortcutsManager;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.objects.accountOpening.Conclusion;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import moxy.presenter.InjectPresenter;

public class AccountOpeningConclusionFragment extends AccountOpeningBaseFragment implements ButtonsViewClickInterface, ContentGroupView {

    /**
     * Tag carried by every ContentGroupInput that getAccountData builds.
     */
    private static final Integer COMPONENT_TAG = AccountOpeningUploadDocumentsFragment.class.hashCode();
    private static final String TAG = "AccOpConclusionFragment";
    /**
     * Prefix that marks a content as a product: an id such as "PRD_12" names the product whose
     * offer id is 12.
     */
    private static final String CONTENT_PRODUCT_TEXT = "PRD";

    @InjectPresenter
    ContentGroupPresenter contentGroupPresenter;

    private ArrayList<AccountOpeningDocument> documentsList = new ArrayList<>();
    private SuperRelativeLayout rootView;
    private Conclusion conclusion;
    private DocumentMapper documentMapper = new DocumentMapper();

    /**
     * Get the product name from the content group
     *
     * @param response Filled {@link ResponseContentGroup}
     * @return The title of the matching product content, or the offer's custom name when none matches
     */
    private String extractProductName(ResponseContentGroup response) {
        // When the response has no result or no content list, the loop is skipped and the offer's
        // custom name is used.
        if (response.getResult() != null && response.getResult().getContent() != null) {
            for (ResponseContent.ResponseContentResult contentResponse : response.getResult().getContent()) {

                if (contentResponse != null) {
                    // Splits the id on underscores: "PRD_12" gives ["PRD", "12"], where the first
                    // part is the type and the second is the offer id.
                    String[] splitIdentifier = contentResponse.getContentId().split("_");
                    if (splitIdentifier[0].equals(CONTENT_PRODUCT_TEXT)) {
                        // With an offer id of 12, "PRD_12" matches and its title is returned,
                        // while "PRD_7" is skipped. The first match wins.
                        if (managerFragment.getOfferId().equals(Integer.valueOf(splitIdentifier[1]))) {
                            return contentResponse.getTitle();
                        }
                    }
                }
            }
        }

        // Fallback when no product content matches. It reads conclusion, so onCreateView must have
        // run first.
        return conclusion.getProductOffer().getCustomName();
    }

    /**
     * Function that fill all components from the layout
     *
     * @param productName Formatted name of the product
     */
    private void fillLayoutComponents(String productName) {

        //approved/pending
        TextView status = rootView.findViewById(R.id.accountOpeningConclusionStatus);
        TextView statusDetail = rootView.findViewById(R.id.accountOpeningConclusionStatusDetail);

        // Automatic approval shows the approved and instant-contractualisation texts, and any
        // other case shows the pending texts.
        if (conclusion.isAutomaticApproval()) {
            status.setText(getResources().getString(R.string.account_opening_conclusion_approved));
            statusDetail.setText(getResources().getString(R.string.account_opening_conclusion_instant_contractualisation));
        } else {
            status.setText(getResources().getString(R.string.account_opening_conclusion_pending));
            statusDetail.setText(getResources().getString(R.string.account_opening_conclusion_pending_exp));
        }

        //account
        TextView tvProductName = rootView.findViewById(R.id.accountOpeningConclusionProductName);
        TextView tvCustomName = rootView.findViewById(R.id.accountOpeningConclusionCustomName);
        tvProductName.setText(productName);
        // The custom name is shown next to the resolved product name, even when the product name
        // fell back to that same value.
        tvCustomName.setText(conclusion.getProductOffer().getCustomName());

        //personal info
        TextView firstName = rootView.findViewById(R.id.accountOpeningConclusionFirstName);
        TextView lastName = rootView.findViewById(R.id.accountOpeningConclusionLastName);
        TextView birthDate = rootView.findViewById(R.id.accountOpeningConclusionBirthDate);
        TextView nationality = rootView.findViewById(R.id.accountOpeningConclusionNationality);

        firstName.setText(conclusion.getPersonalInformation().getFirstName());
        lastName.setText(conclusion.getPersonalInformation().getLastName());

        // The same pattern both parses and formats, so a date that parses is shown normalised, for
        // example "1990-1-5" becomes "1990-01-05".
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", LocaleUtils.getCurrentLocale().getLocale());
        // Stays null when parsing fails, so the birth date is then shown as received.
        Date date = null;
        try {
            date = sdf.parse(conclusion.getPersonalInformation().getBirthDate());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        birthDate.setText(date != null ? sdf.format(date) : conclusion.getPersonalInformation().getBirthDate());

        // Nationality and country arrive as abbreviations and are turned into display names
        // through the manager's country list.
        nationality.setText(getCountryDefaultName(conclusion.getPersonalInformation().getNationality()));

        //address
        TextView country = rootView.findViewById(R.id.accountOpeningConclusionCountry);
        TextView streetAddress = rootView.findViewById(R.id.accountOpeningConclusionStreetAddress);
        TextView postCode = rootView.findViewById(R.id.accountOpeningConclusionPostCode);
        TextView townCity = rootView.findViewById(R.id.accountOpeningConclusionTownCity);

        country.setText(getCountryDefaultName(conclusion.getAddress().getCountry()));
        postCode.setText(conclusion.getAddress().getPostCode());
        streetAddress.setText(conclusion.getAddress().getStreetAddress());
        townCity.setText(conclusion.getAddress().getTownCity());

        // Ends the loading that onCreateView and getAccountData started, once every field is
        // filled.
        hideLoading();
    }

    /**
     * Trigger the get account content group process
     */
    private void getAccountData() {
        // Loading stays visible until the success path fills the layout or the user dismisses the
        // retry alert.
        managerFragment.showLoading();

        // Only the group name is set, and the other filters are left null. The answer comes back
        // through onGetContentGroupSuccess or onGetContentGroupFailed.
        ContentGroupInput contentGroupInput = new ContentGroupInput(COMPONENT_TAG, null, null, "PRODUCTSUBSCRIPTION", null, null, null);
        contentGroupPresenter.getContentGroup(contentGroupInput);
    }

    /**
     * Get the correct country name from a list of countries by abbreviation
     *
     * @param abbreviation Country abbreviation that the method will looking for
     * @return String that is the name correctly formatted
     */
    private String getCountryDefaultName(String abbreviation) {
        // Linear scan that returns the first country whose abbreviation matches exactly.
        for (ResponseCountriesList.CoreCountry country : managerFragment.getCountriesList()) {
            if (country.getAbbreviation().equals(abbreviation)) {
                return country.getDefaultName();
            }
        }

        // An abbreviation that is not in the list is shown unchanged, so "XX" stays "XX".
        return abbreviation;
    }

    /**
     * This is an instance method, so it needs an existing fragment, and the one it returns shares
     * no state with the caller.
     */
    public AccountOpeningConclusionFragment newInstance() {
        return new AccountOpeningConclusionFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because fillLayoutComponents looks up its views later, from the
        // presenter callback.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_account_opening_conclusion, container, false);

        // Hides the layout's own loading view, since loading is shown through the manager fragment
        // instead.
        rootView.hideLoadingView();
        scrollTop();
        showLoading();

        // Must run before getAccountData, because both callbacks read conclusion.
        conclusion = new Gson().fromJson(managerFragment.getResultBody(), Conclusion.class);
        // Cleared first because a retained instance keeps this list when the view is created
        // again, and re-adding would duplicate the documents.
        documentsList.clear();
        documentsList.addAll(documentMapper.mapDocuments(managerFragment.getResultDocuments()));

        EbkButton btnContinue = rootView.findViewById(R.id.accountOpeningConclusionContinueButton);
        // Continue asks the manager for a new account with an empty BaseInput, the same action
        // onViewClicked performs.
        btnContinue.setOnClickListener(v -> managerFragment.getNewAccount(new BaseInput()));

        ArrayList<FloatingActionShortcutsManager.BottomBarButtonType> openAccountShortcuts = new ArrayList<>();
        openAccountShortcuts.add(FloatingActionShortcutsManager.BottomBarButtonType.OpenAccountDocuments);

        // The floating button offers a single documents shortcut built from the mapped documents
        // and the manager's instance id.
        showFloatingActionButton(FloatingActionShortcutsManager.newInstance(new FloatingActionShortcutsManager.OpenAccountShortcutPageArgs(openAccountShortcuts, documentsList, managerFragment.getInstanceId())));

        // Sent last, after the conclusion and the documents are ready.
        getAccountData();

        return rootView;
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();
    }

    @Override
    public void showLoading() {
        managerFragment.showLoading();
    }

    @Override
    public void onResume() {
        super.onResume();

        if (managerFragment != null) {
            managerFragment.setBaseView(this);
            managerFragment.setDefaultBaseNavigationClickListener();
            managerFragment.setLayoutData(4, null);
            // The manager's buttons are hidden because this layout has its own continue button.
            managerFragment.hideButtons();
            managerFragment.hideLoading();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Retaining the instance keeps conclusion and documentsList across configuration changes,
        // which is why onCreateView clears the list.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the floating button that onCreateView showed.
        cleanFloatingActionButton();
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption buttonOption) {
        // CONTINUE does nothing here, and every other option cancels the account opening.
        switch (buttonOption) {
            case CONTINUE:
                break;
            default:
                managerFragment.cancelAccountOpening();
                break;
        }
    }

    /**
     * Shows an error alert offering to retry loading the content group or to dismiss the loading
     */
    private void showRetryAlert() {

        // Retry shows loading again and re-sends the same content-group request.
        ButtonClickListener btnRetry = () -> {
            managerFragment.showLoading();
            getAccountData();
        };
        // Finish only hides loading, so the summary stays unfilled.
        ButtonClickListener btnCancel = () -> managerFragment.hideLoading();

        showAlertWithTwoButtons(null, getResources().getString(R.string.generic_layout_error), new AlertButtonObject(getResources().getString(R.string.generic_error_retry_capital), btnRetry), new AlertButtonObject(getResources().getString(R.string.generic_finish_capital), btnCancel), 1, true);

    }

    @Override
    public void onGetContentGroupSuccess(ResponseContentGroup response) {
        // Resolves the product name first, because fillLayoutComponents needs it for the product
        // field.
        fillLayoutComponents(extractProductName(response));
    }

    @Override
    public void onGetContentGroupFailed(String message, ErrorObj errorCause) {
        // The error message and cause are not shown, and the alert uses the generic layout-error
        // text.
        showRetryAlert();
    }

    /**
     * These public static wrappers let the shared listener classes of this package reach the
     * fragment's private actions through a fragment reference.
     */
    public static void onViewClicked(AccountOpeningConclusionFragment fragment, View view) {
        // Same action as the continue button wired in onCreateView.
        fragment.managerFragment.getNewAccount(new BaseInput());
    }

    /**
     * Shows loading and re-requests the content group, the same path as the retry button in the
     * alert.
     */
    public static void onAddFavoriteButtonClicked(AccountOpeningConclusionFragment fragment) {
        fragment.managerFragment.showLoading();
        fragment.getAccountData();
    }
}
