/*
 * On-boarding step that shows the available consents and submits the user's answers. onCreateView
 * parses the manager's result body as JSON into a list of consents and embeds a consent list
 * fragment that reports each answer back here. Each answer is appended to a list, and when the
 * list fragment signals that all consents are done, the answers are sent as JSON through the
 * manager with a Continue action. Without a result body, it shows an alert instead, whose OK
 * button returns to the pre-login screen.
 */
package com.obledor.android.ebankitdemo.Public.onBoarding.steps;

import com.google.gson.Gson;

import com.google.gson.GsonBuilder;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentTransaction;

import app.alert.AlertButtonObject;

import com.obledor.android.core.model.input.onBoarding.ConsentsBody;
import com.obledor.android.core.model.network.objects.consents.Consent;
import com.obledor.android.core.model.network.objects.consents.ConsentInput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.consentsManagement.ConsentContentDialogFragment;
import com.obledor.android.ebankitdemo.Private.consentsManagement.ConsentFragment;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewClickInterface;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ButtonsViewUtils;
import com.obledor.android.ebankitdemo.components.buttonsOnBoarding.ProductSubscriptionActionId;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.objects.onBoarding.PersonalDataConsent;

import java.util.ArrayList;
import java.util.List;

import zalvinor.FragmentTransactionUtils;

public class OnBoardingStepConsentsFragment extends OnBoardingStepBaseFragment implements ButtonsViewClickInterface, ConsentContentDialogFragment.ConsentAction {
    /**
     * Holds answers in the order given. Nothing removes or replaces entries, so answering the same
     * consent twice sends both answers.
     */
    private ArrayList<ConsentInput> mConsentsAnswer = new ArrayList<>();

    public OnBoardingStepConsentsFragment newInstance() {
        return new OnBoardingStepConsentsFragment();
    }

    /* ************** Override functions ************** */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout view = (LinearLayout) inflater.inflate(R.layout.fragment_on_boarding_step_manifest_consents, container, false);
        // Gson maps the fields of the manager's JSON result body onto PersonalDataConsent.
        if(managerFragment.getResultBody()!= null){
            Gson mapper = new Gson();
            PersonalDataConsent personalDataConsent = mapper.fromJson(managerFragment.getResultBody(), PersonalDataConsent.class);
            ArrayList<Consent> consents = (ArrayList<Consent>) personalDataConsent.getAvailableConsents();
            fillLayoutWithConsents(consents);
        } else{
            showAlertWithOneButton(null, getResources().getString(R.string.on_boarding_invalid_consored_state), new AlertButtonObject(getResources().getString(R.string.ok_label), () -> returnToPreLogin()), 1, true);
        }

        return view;
    }

    @Override
    public void insertConsent(Consent consent, boolean value, ResponseManagerResult<Boolean> responseManagerResult) {
        // Records the answer locally and reports success at once; nothing is sent until
        // finishAllConsents.
        saveDataToSend(consent.getConsentId(), consent.getVersionId(), value);

        responseManagerResult.onInterfaceResultSuccess(true);
        managerFragment.scrollUp();
    }


    @Override
    public void finishAllConsents() {
        saveConsents();
    }

    @Override
    public void closeConsent() {

    }

    @Override
    public void showLoading() {
        managerFragment.showLoading();
    }

    @Override
    public void hideLoading() {
        managerFragment.hideLoading();

    }

    /* ************** Private functions ************** */

    private void fillLayoutWithConsents(ArrayList<Consent> listOfConsents) {
        FragmentManager fm2 = this.getChildFragmentManager();
        // Uses the child fragment manager so the consent list lives inside this fragment; replace
        // drops any list previously added to the same container.
        FragmentTransaction ft = FragmentTransactionUtils.beginTransaction(fm2, fm2);
        ConsentFragment fragment = ConsentFragment.newInstance(listOfConsents);
        fragment = fragment.setConsentAction(this);
        ft.replace(R.id.manageConsentsLayout, fragment, null);
        ft.commit();
        // Clears any loading indicator the manager shows once the list is attached.
        hideLoading();
    }

    private void saveDataToSend(Integer consentId, Integer consentVersionId, Boolean isAnswerGiven) {
        ConsentInput consent = new ConsentInput(consentId, consentVersionId, isAnswerGiven);
        mConsentsAnswer.add(consent);
    }

    private void saveConsents() {
        GsonBuilder builder = new GsonBuilder();
        // With serializeNulls, fields left null in the answers are written as JSON null rather
        // than left out.
        builder.serializeNulls();
        Gson consentsJsonMapper = builder.create();
        ConsentsBody consentsBody = new ConsentsBody(mConsentsAnswer, false);
        String Json_ConsentsBody = consentsJsonMapper.toJson(consentsBody);
        // Hands the JSON to the manager with the Continue action; this is the only place the
        // answers leave this fragment.
        managerFragment.productExecute(Json_ConsentsBody, null, ProductSubscriptionActionId.CONTINUE);
    }

    private void returnToPreLogin() {
        ((LoginActivity) this.getActivity()).goToPreLoginFragment();
    }


    /** Accessor the click listeners call. */

    public static void returnToPreLogin(OnBoardingStepConsentsFragment screen) {

        screen.returnToPreLogin();

    }

    /* ************** Interfaces Implementations ************** */



    @Override
    public void buttonClicked(ButtonsViewUtils.ButtonOption id) {
        // Every button, Back included, cancels on-boarding.
        switch (id) {
            default:
                managerFragment.cancelOnBoarding();
        }
    }

    @Override
    public List<Integer> getButtons() {
        List<Integer> buttons = new ArrayList<>();
        // Offering BACK also makes allowsBack in the base class return true.
        buttons.add(ProductSubscriptionActionId.BACK.getValue());
        return buttons;
    }

    @Override
    public OnBoardingStepLayoutData getLayoutDataFromStep() {
        // Carries no text of its own; the base class adds the page title.
        return new OnBoardingStepLayoutData(0, null, null, null, null);
    }
}
