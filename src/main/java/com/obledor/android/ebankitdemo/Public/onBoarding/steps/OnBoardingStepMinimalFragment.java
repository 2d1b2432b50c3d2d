/*
 * Collects the new client's name as an onboarding step. The name field is bound to a
 * required-length rule and a character-pattern rule. It is prefilled from the manager fragment's
 * result body, which is parsed as JSON into NewClientName. On CONTINUE a valid name is passed to
 * the manager through setName and sent as JSON with a CONTINUE product execution; any other button
 * cancels onboarding. Showing and hiding the loading indicator is delegated to the manager, which
 * hides it on resume.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import com.google.gson.Gson;

import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import validation.ValidationBinder;

import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.objects.onBoarding.NewClientName;

import android.ebankit.com.uicomponents.editTextView.validator.ValidatorConstraint;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.RegexValidationConstraint;
import android.ebankit.com.uicomponents.editTextView.validator.validationConstraints.StringLengthValidationConstraint;

public class OnBoardingStepMinimalFragment extends OnBoardingStepBaseFragment implements ButtonsViewClickInterface {

    /**
     * Icon name reported in this step's layout data.
     */
    private static final String STEP_ICON = "LoginDetailsIcon";

    private RelativeLayout rootView;
    private EbkEditTextView nameCetv;
    /**
     * Parsed from the result body when the view is created, then replaced by the typed name on a
     * successful continue.
     */
    private NewClientName newClientName;

    public OnBoardingStepMinimalFragment() {
    }

    public OnBoardingStepMinimalFragment newInstance() {
        return new OnBoardingStepMinimalFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_onboarding_step_minimal_layout, container, false);
        // Gson returns null for a null body, in which case the field is left empty below.
        newClientName = new Gson().fromJson(managerFragment.getResultBody(), NewClientName.class);
        formatNameCetvView();
        if (managerFragment != null) {
            managerFragment.scrollUp();
        }
        return rootView;
    }

    @Override
    public OnBoardingStepLayoutData getLayoutDataFromStep() {
        // Step position 1 with no button labels.
        return new OnBoardingStepLayoutData(1, STEP_ICON);
    }

    @Override
    public List<Integer> getButtons() {
        return null;
    }

    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption button) {
        switch (button) {
            case CONTINUE:
                confirmChanges();
                break;
            default:
                managerFragment.cancelOnBoarding();
                break;
        }
    }

    private void formatNameCetvView() {
        nameCetv = rootView.findViewById(R.id.name);

        // Accepts optional leading whitespace followed by ASCII letters, characters in
        // U+00C0–U+00FF and whitespace. For example, "José Silva" matches and "Ana2" does not.
        RegexValidationConstraint regexRule = new RegexValidationConstraint(
                Pattern.compile("^\\s*[A-Za-z\u00c0-\u00ff\\s]+$"),
                getResources().getString(R.string.biometricSignUpNameCetvRegexError));

        // Requires a length greater than zero, so an empty field reports the required-field
        // message.
        StringLengthValidationConstraint compareRule = new StringLengthValidationConstraint(
                ValidatorConstraint.ValidationConstraintRelation.GreaterThan,
                0,
                getResources().getString(R.string.validation_required));

        ArrayList rules = new ArrayList<>();
        rules.add(compareRule);
        rules.add(regexRule);
        ValidationBinder.bind(rules, nameCetv);

        if (newClientName != null) {
            nameCetv.setText(newClientName.getClientName());
        }
        // Called after the optional setText so that the refresh covers the prefilled value.
        nameCetv.refreshEditText();
    }

    private void confirmChanges() {
        // validateFields returns true on failure, so the body runs only when the field is valid or
        // hidden.
        if (!validateFields()) {
            newClientName = new NewClientName(nameCetv.getText());
            // The name is both stored on the manager and sent in the JSON execution parameters.
            managerFragment.setName(newClientName.getClientName());
            String jsonParams = new Gson().toJson(newClientName);
            managerFragment.productExecute(jsonParams, null, ProductSubscriptionActionId.CONTINUE);
        }
    }

    private void cleanAllErrors() {
        nameCetv.hideError();
    }

    private boolean validateFields() {
        cleanAllErrors();
        // Earlier errors are cleared first. The method returns true only when the field is visible
        // and fails validation, so a hidden field counts as passing.
        return nameCetv.getVisibility() == View.VISIBLE && !nameCetv.validateEditText();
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
    public void onResume() {
        super.onResume();
        // Resuming this step always hides the manager's loading indicator.
        hideLoading();
    }

}
