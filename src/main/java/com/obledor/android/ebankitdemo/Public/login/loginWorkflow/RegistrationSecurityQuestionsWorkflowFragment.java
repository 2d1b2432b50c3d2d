/*
 * Shows the security-question step of the login workflow inside a parent LoginManagerFragment.
 * Once the view exists, it asks the presenter for question groups and lists them through
 * SecurityQuestionsListAdapter. On confirm, it validates the adapter and sends the filled answers
 * back through the presenter. Presenter callbacks toggle the parent's loading indicator, and a
 * successful save hands control back to the parent with the SECURITY_QUESTIONS screen type.
 * managerFragment must be set in onCreate before onCreateView and onViewCreated run, because both
 * use it.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow;

import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.AlertButtonObject;
import app.alert.ButtonClickListener;

import com.obledor.android.core.features.constants.LoginWorkflowScreenType;
import com.obledor.android.core.features.presenters.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsPresenter;
import com.obledor.android.core.features.views.passwordRecovery.defineQuestions.SecurityQuestionsNoCredentialsView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.loginWorkflow.LoginWorkflowInput;
import com.obledor.android.core.model.input.passwordRecovery.defineQuestions.DefineRecoverQuestionsInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.response.passwordRecovery.defineQuestions.ResponseRecoverQuestionGroup;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.settings.biometrics.BaseFragmentButtonCallback;
import com.obledor.android.ebankitdemo.Private.settings.biometrics.BaseFragmentClickListener;
import com.obledor.android.ebankitdemo.Private.transfers.otherBankTransfer.FragmentClickListener;
import com.obledor.android.ebankitdemo.Public.login.LoginActivity;
import com.obledor.android.ebankitdemo.adapters.securityQuestions.SecurityQuestionsListAdapter;
import com.obledor.android.ebankitdemo.baseComponents.BaseActivity;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import moxy.presenter.InjectPresenter;

public class RegistrationSecurityQuestionsWorkflowFragment extends BaseFragment implements SecurityQuestionsNoCredentialsView {

    /**
     * The class hashCode gives every input built here the same tag for the life of the process.
     */
    private static final Integer COMPONENT_TAG = RegistrationSecurityQuestionsWorkflowFragment.class.hashCode();

    private SuperRelativeLayout rootView;
    private RecyclerView securityQuestionsLv;
    private SecurityQuestionsListAdapter adapter;
    private ResponseRecoverQuestionGroup responseRecoverQuestionGroup;
    /**
     * It is null until onCreate, and every loading call below dereferences it.
     */
    private LoginManagerFragment managerFragment;

    /**
     * Package-private rather than private so the generated presenter binder can assign it.
     */
    @InjectPresenter
    SecurityQuestionsNoCredentialsPresenter securityQuestionsNoCredentialsPresenter;

    /**
     * Under any host other than LoginActivity this does nothing.
     */
    private void doLogoutAndGoToLogin() {
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).doLogoutAndGoToLogin();
        }
    }

    private void formatListView() {
        // It needs responseRecoverQuestionGroup with a non-null result, which the success callback
        // checks before calling this.
        adapter = new SecurityQuestionsListAdapter(R.layout.item_security_questions, responseRecoverQuestionGroup.getResult().getQuestionGroup());
        securityQuestionsLv.setAdapter(adapter);
    }

    private View.OnClickListener getConfirmTransactionClickEventListener() {
        return new BaseFragmentClickListener(this, 1);
    }

    private void initializeElementsFromUI() {
        securityQuestionsLv = rootView.findViewById(R.id.securityQuestionsLv);
        // Vertical scrolling is turned off on the list's own layout manager.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        securityQuestionsLv.setLayoutManager(mLayoutManager);

        EbkButton bConfirm = rootView.findViewById(R.id.survey_next_bt);
        bConfirm.setOnClickListener(getConfirmTransactionClickEventListener());

        EbkButton bCancel = rootView.findViewById(R.id.survey_cancel_bt);
        bCancel.setOnClickListener(new FragmentClickListener(this, 1));

        // This hides the parent's loader during onCreateView, and onViewCreated then shows it
        // again through requestInitialData.
        managerFragment.hideLoadingView();

        bConfirm.setText(getResources().getString(R.string.feedback_confirm_opinion_btn));
    }

    // Entry points used by the shared click listener classes.
    public static void callHideLoadingAndGoToDashboard(RegistrationSecurityQuestionsWorkflowFragment fragment) {
        fragment.hideLoadingAndGoToDashboard();
    }

    /**
     * This method and the static onConfirmClick overload both forward to the same private handler;
     * the extra fragment parameter keeps the static overloads apart from the private instance
     * methods.
     */
    public static void callOnConfirmClick(RegistrationSecurityQuestionsWorkflowFragment fragment, View view) {
        fragment.onConfirmClick(view);
    }

    public static void callOnLogoutClick(RegistrationSecurityQuestionsWorkflowFragment fragment, View view) {
        fragment.onLogoutClick(view);
    }

    private void onConfirmClick(View view) {
        // adapter stays null until question groups arrive, so confirming earlier shows the warning
        // instead of failing.
        if (adapter != null && adapter.validateCommonFields()) {
            DefineRecoverQuestionsInput input = new DefineRecoverQuestionsInput(COMPONENT_TAG, null, adapter.getFilledData());
            // The loader stays up until onDefineSecurityQuestionsFailed hides it, or until the
            // parent's workflow request takes over on success.
            managerFragment.showLoadingView();
            securityQuestionsNoCredentialsPresenter.defineRecoverQuestions(input);
        } else {
            showDialogTopWarningMessage(getResources().getString(R.string.errorPleaseFillCorrectFields));
        }
    }


    /** Accessor the click listeners call. */

    public static void onConfirmClick(RegistrationSecurityQuestionsWorkflowFragment screen, View view) {

        screen.onConfirmClick(view);

    }

    private void onLogoutClick(View view) {
        doLogoutAndGoToLogin();
    }


    /** Accessor the click listeners call. */

    public static void onLogoutClick(RegistrationSecurityQuestionsWorkflowFragment screen, View view) {

        screen.onLogoutClick(view);

    }

    private void hideLoadingAndGoToDashboard() {
        managerFragment.hideLoadingView();
        // The loader is hidden before navigating so it does not stay over the dashboard.
        goToPage(ApplicationPageTag.DASHBOARD_PAGE_TAG);
    }


    /** Accessor the click listeners call. */

    public static void hideLoadingAndGoToDashboard(RegistrationSecurityQuestionsWorkflowFragment screen) {

        screen.hideLoadingAndGoToDashboard();

    }

    public static RegistrationSecurityQuestionsWorkflowFragment newInstance() {
        return new RegistrationSecurityQuestionsWorkflowFragment();
    }

    public static Integer getComponentTag() {
        return COMPONENT_TAG;
    }

    private void requestInitialData() {
        // Like the define request, it carries this screen's tag and null as the second argument.
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        managerFragment.showLoadingView();
        securityQuestionsNoCredentialsPresenter.getSecurityQuestionGroup(input);
    }

    @Override
    public boolean onBackPressed() {
        // It always returns true, so back is consumed even when the host is not LoginActivity and
        // nothing happens.
        if (getActivity() instanceof LoginActivity) {
            ((LoginActivity) getActivity()).goToLoginFragment();
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws if the parent is some other fragment type, and gives null when there is
        // no parent.
        managerFragment = (LoginManagerFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_security_questions, container, false);
        // This layout's own loader is hidden, because loading for this screen is shown through
        // managerFragment instead.
        rootView.hideLoadingView();

        // instanceof already rules out null. Clearing both window flags lets the toolbar started
        // next show normally.
        if (getActivity() != null && getActivity() instanceof BaseActivity) {
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            ((BaseActivity) getActivity()).startToolbarWithoutNavigation();
        }
        setActionBarTitle(getString(R.string.security_questions_title));


        // It has to run after rootView is inflated, because it looks up views inside it.
        initializeElementsFromUI();

        return rootView;
    }

    @Override
    public void onDefineSecurityQuestionsFailed(String message, ErrorObj error) {
        managerFragment.hideLoadingView();
        showDialogTopErrorMessage(message);
    }

    @Override
    public void onDefineSecurityQuestionsSuccess(Boolean responseObj) {
        // The Boolean result is not read. Success always moves the parent workflow on, and the
        // loader is not hidden here.
        managerFragment.executeRequest(new LoginWorkflowInput(COMPONENT_TAG, null, null, null, LoginWorkflowScreenType.SECURITY_QUESTIONS));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity() != null) {
            BaseActivity.setStatusBarColor(getActivity());
            View decor = getActivity().getWindow().getDecorView();
            // ANDing with the flag's complement clears only the light-status-bar bit; for example,
            // flags with that bit and one other bit set keep just the other bit.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public void onGetSecurityQuestionsGroupFailed(String message, ErrorObj error) {
        // The alert offers a retry button and a cancel button; the cancel button is routed through
        // BaseFragmentButtonCallback.
        showAlertWithTwoButtons(null, message,
                new AlertButtonObject(getResources().getString(R.string.try_again), new ButtonClickListener() {
                    @Override
                    public void buttonClicked() {
                        // The retry sends the same request again without calling showLoadingView.
                        BaseInput input = new BaseInput(COMPONENT_TAG, null);
                        securityQuestionsNoCredentialsPresenter.getSecurityQuestionGroup(input);
                    }
                }),
                new AlertButtonObject(getResources().getString(R.string.cancel), new BaseFragmentButtonCallback(this, 1)),
                1, true);

    }

    @Override
    public void onGetSecurityQuestionsGroupSuccess(ResponseRecoverQuestionGroup responseRecoverQuestionGroup) {
        // A null response or result is ignored, so the list stays empty and the loader stays
        // visible.
        if (responseRecoverQuestionGroup != null && responseRecoverQuestionGroup.getResult() != null) {
            this.responseRecoverQuestionGroup = responseRecoverQuestionGroup;
            formatListView();
            managerFragment.hideLoadingView();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // It runs after initializeElementsFromUI, so the loader shown by requestInitialData is not
        // hidden again by view setup.
        requestInitialData();
    }
}
