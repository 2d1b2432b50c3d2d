/*
 * Shows whether a time-based OTP authenticator app is registered, and lets the user register, add
 * or remove one. onCreateView inflates the layout and asks CredentialsStatePresenter for the
 * credential state. The success callback scans the returned access code types, and setupUI
 * switches the screen between its registered and not-registered layouts. Removal goes through
 * AuthenticatorAppPresenter; the needsToGoToRegistrationAfterAuthenticatorRemoval flag, set just
 * before each removal request, decides whether a successful removal opens registration or re-reads
 * the state. The public static methods are entry points that separate listener classes use to
 * reach the private actions.
 */
package com.obledor.android.ebankitdemo.Private.timeBasedOTP;


import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.alert.AlertButtonObject;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.timeBasedOTP.AuthenticatorAppPresenter;
import com.obledor.android.core.features.presenters.timeBasedOTP.CredentialsStatePresenter;
import com.obledor.android.core.features.views.timeBasedOTP.AuthenticatorAppView;
import com.obledor.android.core.features.views.timeBasedOTP.CredentialsStateView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AccessCodeTypes;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.timeBasedOTP.CredentialsStateOutput;
import com.obledor.android.core.utils.collections.CollectionUtils;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Private.alerts.ManagerButtonClickHandler;
import com.obledor.android.ebankitdemo.Private.bulkOperation.WrappedFragmentCallback;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.productsList.AddAuthenticatorListener;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;

import moxy.presenter.InjectPresenter;

public class AuthenticatorAppFragment extends BaseFragment implements CredentialsStateView, AuthenticatorAppView {

    /**
     * Uses the class's hash code, so every instance of this screen tags its requests with the same
     * value within one run of the app.
     */
    private static final Integer COMPONENT_TAG = AuthenticatorAppFragment.class.hashCode();

    /**
     * Both presenter fields are package-private so the generated Moxy binder in this package can
     * assign them.
     */
    @InjectPresenter
    CredentialsStatePresenter credentialsStatePresenter;

    @InjectPresenter
    AuthenticatorAppPresenter authenticatorAppPresenter;

    private SuperRelativeLayout rootView;

    /**
     * Set by removeAndRegisterAction or removeWithoutRegisteringAction right before the removal
     * request, and read when its result arrives to pick the next step and the error text.
     */
    private boolean needsToGoToRegistrationAfterAuthenticatorRemoval;

    @Override
    public void onResume() {
        super.onResume();
    }

    private void getCredentialsState() {
        // No extended properties are sent; the answer comes back through
        // onGetCredentialsStateSuccess or onGetCredentialsStateFailed.
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        credentialsStatePresenter.getCredentialsState(baseInput);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set before the state request below returns, because setupUI looks up
        // every view through it.
        rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_authenticator_app, container, false);

        getCredentialsState();

        return rootView;
    }

    private void onRegisterClicked(View v) {
        goToRegistration();
    }


    /** Accessor the click listeners call. */

    public static void onRegisterClicked(AuthenticatorAppFragment screen, View view) {

        // Resolves to the private instance method because only the view is passed; registerClicked
        // below does the same.
        screen.onRegisterClicked(view);

    }

    private void goToRegistration() {
        goToPage(ApplicationPageTag.AUTHENTICATOR_APP_REGISTER_PAGE_TAG);
    }

    private void showAddAuthenticatorDialog(View v) {
        // The add button hands this fragment to AddAuthenticatorListener; the cancel button's
        // listener is built without it.
        AlertButtonObject alertButtonObjectOne = new AlertButtonObject(getResources().getString(R.string.authenticator_add_button),
                new AddAuthenticatorListener(this));

        AlertButtonObject alertButtonObjectTwo = new AlertButtonObject(getResources().getString(R.string.authenticator_add_cancel_button),
                new NoOpCancelListener());

        showAlertWithTwoButtons(getResources().getString(R.string.authenticator_add_title), getResources().getString(R.string.authenticator_add_message),
                alertButtonObjectOne, alertButtonObjectTwo, 1, true);
    }

    private void showRemoveAuthenticatorDialog(View v) {
        // The confirm button uses ManagerButtonClickHandler with this fragment, and the cancel
        // button uses a new AuthenticatorAppCallbacks; what each button does is decided by those
        // listener classes.
        final ManagerButtonClickHandler genericAlertOk = new ManagerButtonClickHandler(this, 2);

        final AuthenticatorAppCallbacks authenticatorAppCallbacks = new AuthenticatorAppCallbacks();

        AlertButtonObject alertButtonObjectOne = new AlertButtonObject(getResources().getString(R.string.authenticator_remove_button),
                genericAlertOk);

        AlertButtonObject alertButtonObjectTwo = new AlertButtonObject(getResources().getString(R.string.authenticator_remove_cancel_button),
                authenticatorAppCallbacks);

        showAlertWithTwoButtons(getResources().getString(R.string.authenticator_remove_title), getResources().getString(R.string.authenticator_remove_message),
                alertButtonObjectOne, alertButtonObjectTwo, 1, true);
    }

    /**
     * Must run after onCreateView, since every lookup goes through rootView. With an
     * authenticator, the primary button and the add button both get listeners bound to this
     * fragment. Without one, the primary button gets a different listener and the add button is
     * set to GONE, so it takes no layout space.
     */
    private void setupUI(boolean hasAuthenticator) {
        ImageView imvLogo = (ImageView) rootView.findViewById(R.id.imvLogo);
        TextView tvwtitle = (TextView) rootView.findViewById(R.id.tvwtitle);
        TextView tvwDescription = (TextView) rootView.findViewById(R.id.tvwDescription);
        EbkButton btnPrimary = (EbkButton) rootView.findViewById(R.id.btnPrimary);
        EbkButton btnAdd = (EbkButton) rootView.findViewById(R.id.btnAdd);
        if (hasAuthenticator) {
            imvLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_authenticator_registered, null));
            tvwtitle.setText(getString(R.string.authenticator_registered_title));
            tvwDescription.setText(getString(R.string.authenticator_registered_description));
            btnPrimary.setVisibility(View.VISIBLE);
            btnPrimary.setText(getString(R.string.authenticator_registered_button));
            btnPrimary.setOnClickListener(new FragmentClickListener(this, 0));
            btnAdd.setVisibility(View.VISIBLE);
            btnAdd.setOnClickListener(new SwitchClickListener(0, this));
        } else {
            imvLogo.setImageDrawable(getResources().getDrawable(R.drawable.ic_authenticator_not_registered, null));
            tvwtitle.setText(getString(R.string.authenticator_not_registered_title));
            tvwDescription.setText(getString(R.string.authenticator_not_registered_description));
            btnPrimary.setVisibility(View.VISIBLE);
            btnPrimary.setText(getString(R.string.authenticator_not_registered_button));
            btnPrimary.setOnClickListener(new ShareFragmentClickListener(this, 0));
            btnAdd.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetCredentialsStateSuccess(CredentialsStateOutput data) {

        // An empty access code list means no authenticator, so the not-registered layout is shown.
        // Otherwise the loop stops at the first entry whose id equals the TIME_BASED_OTP type id.
        // For example, entries with ids [x, TOTP id, y] give true after the second entry, and a
        // list without the TOTP id gives false.
        if (CollectionUtils.isNotEmpty(data.getAccessCodeTypes())) {
            boolean hasAppRegistered = false;
            for (AccessCodeTypes accessCodeTypes : data.getAccessCodeTypes()) {
                if (accessCodeTypes.getAccessCodeTypeId() == CredentialType.TIME_BASED_OTP.getTypeId()) {
                    hasAppRegistered = true;
                    break;
                }
            }
            setupUI(hasAppRegistered);
        } else {
            setupUI(false);
        }
    }

    @Override
    public void onGetCredentialsStateFailed(String message, ErrorObj error) {
        // The server message is shown with a null title, and each of the two buttons gets a
        // listener that wraps this fragment.
        FragmentActionWrapper backAction = new FragmentActionWrapper(this);

        WrappedFragmentCallback retryCallback = new WrappedFragmentCallback(this);

        AlertButtonObject alertButtonObjectOne = new AlertButtonObject(getResources().getString(R.string.alert_try_again_button),
                backAction);

        AlertButtonObject alertButtonObjectTwo = new AlertButtonObject(getResources().getString(R.string.alert_ok),
                retryCallback);

        showAlertWithTwoButtons(null, message,
                alertButtonObjectOne, alertButtonObjectTwo, 1, true);
    }

    @Override
    public void showLoading() {
        // rootView is null until onCreateView runs, so this check turns an earlier call into a
        // no-op instead of a NullPointerException.
        if (rootView != null) {
            rootView.showLoadingView();
        }
    }

    @Override
    public void hideLoading() {
        if (rootView != null) {
            rootView.hideLoadingView();
        }
    }

    private void removeAuthenticatorApp() {
        // The result arrives in onRemoveAuthenticatorAppSuccess or onRemoveAuthenticatorAppFailed,
        // which read the flag set by the caller.
        BaseInput baseInput = new BaseInput(COMPONENT_TAG, null);
        authenticatorAppPresenter.removeAuthenticatorApp(baseInput);
    }

    @Override
    public void onRemoveAuthenticatorAppSuccess(GenericOutput data) {
        // A null output, or one whose result is false, counts as a failure. On success, the flag
        // either opens registration or re-reads the state, so setupUI redraws the screen from the
        // server's current answer.
        if (data != null && data.isResult()) {
            if (needsToGoToRegistrationAfterAuthenticatorRemoval) {
                goToRegistration();
            } else {
                getCredentialsState();
            }
        } else {
            showErrorWhenRemoving();
        }
    }

    @Override
    public void onRemoveAuthenticatorAppFailed(String message, ErrorObj error) {
        showErrorWhenRemoving();
    }

    private void showErrorWhenRemoving() {
        // The error text depends on whether the removal was part of a remove-and-register flow.
        if (needsToGoToRegistrationAfterAuthenticatorRemoval) {
            showDialogTopErrorMessage(getString(R.string.authenticator_remove_register_again_error));
        } else {
            showDialogTopErrorMessage(getString(R.string.authenticator_remove_error));
        }
    }

    public static void onAddAuthenticatorClicked(AuthenticatorAppFragment authenticatorAppFragment, View v) {
        // Static entry points like this one let listener classes outside this fragment reach its
        // private methods.
        authenticatorAppFragment.showAddAuthenticatorDialog(v);
    }

    public static void noOpCancelAction() {
        doNothingOnCancel();
    }

    private static void doNothingOnCancel() {
    }

    public static void removeAndRegister(AuthenticatorAppFragment authenticatorAppFragment) {
        authenticatorAppFragment.removeAndRegisterAction();
    }

    private void removeAndRegisterAction() {
        // The flag must be set before the request is sent, because the result callbacks read it.
        needsToGoToRegistrationAfterAuthenticatorRemoval = true;
        removeAuthenticatorApp();
    }

    public static void removeWithoutRegistering(AuthenticatorAppFragment authenticatorAppFragment) {
        authenticatorAppFragment.removeWithoutRegisteringAction();
    }

    private void removeWithoutRegisteringAction() {
        // Resets the flag explicitly, so an earlier remove-and-register choice cannot carry over
        // into this removal.
        needsToGoToRegistrationAfterAuthenticatorRemoval = false;
        removeAuthenticatorApp();
    }

    public static void refreshCredentialsState(AuthenticatorAppFragment authenticatorAppFragment) {
        // Lets outside callers re-run the state request, which redraws the screen through
        // onGetCredentialsStateSuccess.
        authenticatorAppFragment.getCredentialsState();
    }

    public static void onRemoveAuthenticatorClicked(AuthenticatorAppFragment authenticatorAppFragment, View v) {
        authenticatorAppFragment.showRemoveAuthenticatorDialog(v);
    }

    public static void registerClicked(AuthenticatorAppFragment authenticatorAppFragment, View v) {
        authenticatorAppFragment.onRegisterClicked(v);
    }

    public static void noOpDismissAction() {
        doNothingOnDismiss();
    }

    private static void doNothingOnDismiss() {
    }
}
