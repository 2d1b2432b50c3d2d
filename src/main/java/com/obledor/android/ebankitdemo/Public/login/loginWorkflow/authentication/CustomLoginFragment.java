/*
 * Shows the returning-user login screen inside a parent LoginAuthenticationFragment and turns
 * button taps into login requests sent through that parent. The parent is fetched in onCreate and
 * supplies the prior authentication output, the selected credential types, alert display and
 * request execution, so it must exist before the view is built. onCreateView picks a layout by
 * screen height and calls updateUIByState. That method records currentScreenState, fills the
 * widgets for one of three states and reattaches every click listener. Password and fingerprint
 * logins both end in executeLogin, which builds a LoginAuthenticationInput for the parent to run.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;

import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditText;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.output.loginWorkflow.LoginAuthenticationOutput;
import com.obledor.android.core.model.output.loginWorkflow.LoginWorkflowCredentialType;
import com.obledor.android.core.utils.biometrics.BiometricManager;
import com.obledor.android.core.utils.biometrics.FingerprintRecognizedListener;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.LoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.utils.BitmapUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class CustomLoginFragment extends BaseFragment {

    public static final String TAG = "CustomLoginFragment";
    /**
     * Argument key under which newInstance stores the retry flag in the fragment's Bundle.
     */
    private static final String SHOW_RETRY_TAG = "SHOW_RETRY_TAG";
    private EbkEditTextView usernameCetv;
    private EbkEditTextView passwordCetv;
    /**
     * Snapshot of the parent's authentication output taken in onCreateView; it supplies the
     * picture, full name and biometric type that the UI methods read.
     */
    private LoginAuthenticationOutput loginAuthenticationOutput;
    private LoginAuthenticationFragment managerFragment;
    /**
     * Last state passed to updateUIByState; the other-user listener switches on it to decide which
     * way to toggle.
     */
    private CustomLoginScreenState currentScreenState;

    private LinearLayout userPictureLl;
    private CircleImageView userPictureIv;
    private TextView welcomeHintTv;
    private TextView hintTv;
    private EbkButton loginButton;
    private EbkButton biometricLoginButton;
    private EbkButton recoverAccessButton;
    private EbkButton otherUserButton;
    private TextView securityConditionsButton;

    public CustomLoginFragment() {

    }

    /**
     * The flag goes into setArguments rather than a constructor so the system can recreate the
     * fragment with the same Bundle.
     */
    public static CustomLoginFragment newInstance(boolean showRetry) {
        CustomLoginFragment customLoginFragment = new CustomLoginFragment();
        Bundle args = new Bundle();
        args.putBoolean(SHOW_RETRY_TAG, showRetry);
        customLoginFragment.setArguments(args);
        return customLoginFragment;
    }

    private void clearFocus() {
        managerFragment.clearFocus();
    }

    /**
     * Chooses what to send by which input is on screen: a visible username field means a
     * username-only request, otherwise the password field is read. Empty input, or a password with
     * no selected credential type, shows a top alert and sends nothing.
     */
    private View.OnClickListener getLoginClickListener() {
        return v -> {
            clearFocus();
            if (usernameCetv.getVisibility() == View.VISIBLE) {
                String username = usernameCetv.getText();
                if (username.isEmpty()) {
                    managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.FILL_USERNAME);
                } else {
                    executeLogin(username, null, null);
                }
            } else {
                String password = passwordCetv.getText();
                if (password.isEmpty()) {
                    managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.FILL_PASSWORD);
                } else {
                    if (managerFragment.getSelectedCredentialType() == null) {
                        managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
                    } else {
                        ArrayList<AuthCredential> authCredentials = new ArrayList<>();
                        // The password becomes the single credential, tagged with the parent's
                        // selected credential type.
                        authCredentials.add(new AuthCredential(password, null, false, managerFragment.getSelectedCredentialType()));
                        executeLogin(null, authCredentials, null);
                    }
                }
            }
        };
    }

    /**
     * Username and credentials may each be null; callers set only the one their step provides. A
     * null workflow credential type falls back to the parent's current selection, so only the
     * fingerprint path passes one explicitly.
     */
    private void executeLogin(String username, ArrayList<AuthCredential> authCredentials, LoginWorkflowCredentialType selectedWorkflowCredentialType) {
        selectedWorkflowCredentialType = selectedWorkflowCredentialType == null ? managerFragment.getSelectedLoginWorkflowCredentialType() : selectedWorkflowCredentialType;
        LoginAuthenticationInput loginAuthenticationInput = new LoginAuthenticationInput(username,
                authCredentials,
                selectedWorkflowCredentialType,
                true,
                false);
        managerFragment.executeRequest(loginAuthenticationInput);
    }

    /**
     * Toggles between the known-user screen and username entry for another user, telling the
     * parent through setOtherUserLogin so that onCreateView can restore the matching state later.
     * OtherLoginPassword has no case because that state hides otherUserButton.
     */
    private View.OnClickListener getOtherUserClickListener() {
        return v -> {
            clearFocus();
            switch (currentScreenState) {
                case CustomLogin:
                    managerFragment.setOtherUserLogin(true);
                    updateUIByState(CustomLoginScreenState.OtherLoginUsername);
                    break;
                case OtherLoginUsername:
                    managerFragment.setOtherUserLogin(false);
                    updateUIByState(CustomLoginScreenState.CustomLogin);
                    break;
            }
        };
    }

    private View.OnClickListener getSecurityConfigurationsClickListener() {
        return v -> {
            clearFocus();
            // The URL is opened only when it is present and matches Patterns.WEB_URL; otherwise
            // the tap just clears focus. FLAG_ACTIVITY_NEW_TASK lets the viewer start as its own
            // task.
            if (managerFragment.getSecurityUrl() != null && Patterns.WEB_URL.matcher(managerFragment.getSecurityUrl()).matches()) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(managerFragment.getSecurityUrl()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        };
    }

    private View.OnClickListener getRecoverAccessClickListener() {
        return v -> {
            clearFocus();
            managerFragment.recoverAccessData();
        };
    }

    /** Accessors the click listeners call: each runs the matching button's listener. */
    public static void onRecoverAccessClick(CustomLoginFragment screen, View view) {
        screen.getRecoverAccessClickListener().onClick(view);
    }

    public static void onOtherUserClick(CustomLoginFragment screen, View view) {
        screen.getOtherUserClickListener().onClick(view);
    }

    public static void onBiometricLoginClick(CustomLoginFragment screen, View view) {
        screen.getBiometricLoginClickListener().onClick(view);
    }

    private View.OnClickListener getBiometricLoginClickListener() {
        return v -> {
            clearFocus();
            // Reads the biometric type from the output captured in onCreateView; only Fingerprint
            // opens a dialog, and any other type makes the tap do nothing beyond clearing focus.
            manageBiometricsByCredential(loginAuthenticationOutput.getBiometricType());
        };
    }

    private void manageBiometricsByCredential(LoginAuthenticationOutput.BiometricType biometricType) {
        if (biometricType == LoginAuthenticationOutput.BiometricType.Fingerprint) {
            showFingerprintLoginDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, because every UI method reaches the parent through this
        // field; the cast throws if the parent is of another type.
        managerFragment = (LoginAuthenticationFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // Display height picks the layout: over 1920 pixels gets fragment_new_login, otherwise
            // the small variant. For example, a 2340-pixel-tall screen gets the full layout and a
            // 1280-pixel one gets the small layout.
            MobileApplicationClass.getInstance().getTopActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            if (displayMetrics.heightPixels > 1920) {
                v = inflater.inflate(R.layout.fragment_new_login, container, false);
            } else {
                v = inflater.inflate(R.layout.fragment_new_login_small, container, false);
            }
        } catch (Exception e) {
            // Any exception while reading the metrics falls back to the full layout, so the view
            // is still built.
            v = inflater.inflate(R.layout.fragment_new_login, container, false);
        }

        // Taken before updateUIByState, which reads it for the picture, the name and the biometric
        // type.
        loginAuthenticationOutput = managerFragment.getLoginAuthenticationOutput();

        userPictureLl = v.findViewById(R.id.userPictureLl);
        userPictureIv = v.findViewById(R.id.userPictureIv);

        welcomeHintTv = v.findViewById(R.id.welcomeHintTv);
        hintTv = v.findViewById(R.id.hintTv);

        usernameCetv = v.findViewById(R.id.usernameCetv);
        passwordCetv = v.findViewById(R.id.passwordCetv);

        loginButton = v.findViewById(R.id.loginBtn);
        biometricLoginButton = v.findViewById(R.id.biometricLoginBtn);
        recoverAccessButton = v.findViewById(R.id.recoverAccessBtn);
        otherUserButton = v.findViewById(R.id.otherUserBtn);
        securityConditionsButton = v.findViewById(R.id.securityConditionsBtn);

        // The parent's other-user flag decides the starting state: if it is set the password step
        // of the other-user flow is shown, otherwise the known-user screen.
        if (managerFragment.isOtherUserLogin()) {
            updateUIByState(CustomLoginScreenState.OtherLoginPassword);
        } else {
            updateUIByState(CustomLoginScreenState.CustomLogin);
        }

        return v;
    }

    /**
     * Listeners are reattached and the parent's loading view is hidden after every state change,
     * so each transition leaves the screen interactive.
     */
    private void updateUIByState(CustomLoginScreenState screenState) {
        currentScreenState = screenState;
        switch (currentScreenState) {
            case CustomLogin:
                updateUIForCustomLogin();
                break;
            case OtherLoginUsername:
                updateUIForOtherLoginUsername();
                break;
            case OtherLoginPassword:
                updateUIForOtherLoginPassword();
                break;
        }
        recoverAccessButton.setOnClickListener(getRecoverAccessClickListener());
        securityConditionsButton.setOnClickListener(getSecurityConfigurationsClickListener());
        loginButton.setOnClickListener(getLoginClickListener());
        otherUserButton.setOnClickListener(getOtherUserClickListener());
        biometricLoginButton.setOnClickListener(getBiometricLoginClickListener());

        managerFragment.hideLoadingView();
    }

    private void updateUIForCustomLogin() {
        // Uses the bundled img_profile drawable when the output has no picture.
        if (loginAuthenticationOutput.getUserPicture() != null) {
            userPictureIv.setImageBitmap(loginAuthenticationOutput.getUserPicture());
        } else {
            userPictureIv.setImageBitmap(BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.img_profile));
        }
        userPictureLl.setVisibility(View.VISIBLE);
        hintTv.setVisibility(View.GONE);
        welcomeHintTv.setVisibility(View.VISIBLE);

        welcomeHintTv.setText(getResources().getString(R.string.loginNameTextComponentLbl, getUserFirstName()));

        usernameCetv.setVisibility(View.GONE);
        passwordCetv.setVisibility(View.VISIBLE);
        passwordCetv.setText("");
        if (managerFragment.getSelectedCredentialType() != null) {
            // A PASSWORD credential gets a text password input; any other credential type gets a
            // numeric password input.
            if (managerFragment.getSelectedCredentialType().getTypeId() == CredentialType.PASSWORD.getTypeId()) {
                passwordCetv.setInputType(EbkEditText.InputType.passwordString);
            } else {
                passwordCetv.setInputType(EbkEditText.InputType.passwordNumber);
            }
            passwordCetv.refreshEditText();

            // The button reads as a next step only when the workflow type has a further level and
            // that level is mandatory; otherwise it reads as login.
            if (managerFragment.getSelectedLoginWorkflowCredentialType() != null &&
                    managerFragment.getSelectedLoginWorkflowCredentialType().isHasNextAuthenticationLevel() &&
                    managerFragment.getSelectedLoginWorkflowCredentialType().isNextAuthenticationMandatory()) {
                loginButton.setText(getResources().getText(R.string.nextLevelLbl));
            } else {
                loginButton.setText(getResources().getText(R.string.loginMenuLbl));
            }
        } else {
            // With no selected credential type, the field defaults to a text password and the
            // plain login label.
            passwordCetv.setInputType(EbkEditText.InputType.passwordString);
            passwordCetv.refreshEditText();
            loginButton.setText(getResources().getText(R.string.loginMenuLbl));
        }
        otherUserButton.setText(getResources().getText(R.string.ifYouAreOtherUserLbl));

        // This call may open the fingerprint dialog at once, so it runs after the fields are set
        // up.
        checkAndSetBiometricLoginButtonStateAndText();
    }

    /**
     * Username entry for another user: the picture slot is made INVISIBLE rather than GONE so it
     * keeps its space, and otherUserButton becomes a way back that greets the stored user by first
     * name.
     */
    private void updateUIForOtherLoginUsername() {
        userPictureLl.setVisibility(View.INVISIBLE);
        hintTv.setVisibility(View.VISIBLE);
        hintTv.setText(getResources().getText(R.string.loginUsernameText));

        welcomeHintTv.setVisibility(View.GONE);

        usernameCetv.setVisibility(View.VISIBLE);
        passwordCetv.setVisibility(View.GONE);
        usernameCetv.setText("");
        usernameCetv.refreshEditText();
        loginButton.setText(getResources().getText(R.string.nextLevelLbl));
        biometricLoginButton.setVisibility(View.GONE);
        otherUserButton.setText(getResources().getString(R.string.loginNameLbl) + " " + getUserFirstName() + "!");
    }

    /**
     * Password step of the other-user flow, using the same input-type and label rules as the
     * known-user screen but hiding both the biometric and other-user buttons, so there is no
     * toggle back from here.
     */
    private void updateUIForOtherLoginPassword() {
        userPictureLl.setVisibility(View.INVISIBLE);
        hintTv.setVisibility(View.VISIBLE);
        hintTv.setText(getResources().getText(R.string.loginInsertRefField));

        welcomeHintTv.setVisibility(View.GONE);

        usernameCetv.setVisibility(View.GONE);
        passwordCetv.setVisibility(View.VISIBLE);
        passwordCetv.setText("");
        if (managerFragment.getSelectedCredentialType() != null) {
            if (managerFragment.getSelectedCredentialType().getTypeId() == CredentialType.PASSWORD.getTypeId()) {
                passwordCetv.setInputType(EbkEditText.InputType.passwordString);
            } else {
                passwordCetv.setInputType(EbkEditText.InputType.passwordNumber);
            }
            passwordCetv.refreshEditText();

            if (managerFragment.getSelectedLoginWorkflowCredentialType() != null &&
                    managerFragment.getSelectedLoginWorkflowCredentialType().isHasNextAuthenticationLevel() &&
                    managerFragment.getSelectedLoginWorkflowCredentialType().isNextAuthenticationMandatory()) {
                loginButton.setText(getResources().getText(R.string.nextLevelLbl));
            } else {
                loginButton.setText(getResources().getText(R.string.loginMenuLbl));
            }
        } else {
            passwordCetv.setInputType(EbkEditText.InputType.passwordString);
            passwordCetv.refreshEditText();
            loginButton.setText(getResources().getText(R.string.loginMenuLbl));
        }
        biometricLoginButton.setVisibility(View.GONE);
        otherUserButton.setVisibility(View.GONE);
    }

    /**
     * Returns the text before the first space of the stored full name: "Ab Cd Ef" gives "Ab". A
     * name with no space is returned whole, and null stays null.
     */
    private String getUserFirstName() {
        String userFirstName = loginAuthenticationOutput.getCustomUserFullName();
        if (userFirstName != null) {
            int firstSpaceIndex = userFirstName.indexOf(" ");
            if (firstSpaceIndex != -1) {
                userFirstName = userFirstName.substring(0, firstSpaceIndex);
            }
        }
        return userFirstName;
    }

    private void checkAndSetBiometricLoginButtonStateAndText() {
        if (isLoginWithFingerPrint()) {
            biometricLoginButton.setText(getResources().getText(R.string.loginWithTouchIdLbl));
            // The dialog opens automatically only the first time; the parent's
            // hasShownBiometricScreen flag keeps later rebuilds and state changes from reopening
            // it, while the button stays visible for manual attempts.
            if (!managerFragment.isHasShownBiometricScreen()) {
                managerFragment.setHasShownBiometricScreen(true);
                showFingerprintLoginDialog();
            }

            biometricLoginButton.setVisibility(View.VISIBLE);
        } else {
            biometricLoginButton.setVisibility(View.GONE);
        }
    }

    private boolean isLoginWithFingerPrint() {
        // True only when the output reports Fingerprint.
        return loginAuthenticationOutput.getBiometricType() != null && loginAuthenticationOutput.getBiometricType() == LoginAuthenticationOutput.BiometricType.Fingerprint;
    }

    private void showFingerprintLoginDialog() {

        clearFocus();

        // On success the login carries one FINGERPRINT credential with no secret, and the workflow
        // credential type is looked up for FINGERPRINT rather than taken from the current
        // selection.
        FingerprintRecognizedListener loginFingerprintRecognizedListener = new FingerprintRecognizedListener() {
            @Override
            public void onSuccess() {
                ArrayList<AuthCredential> authCredentials = new ArrayList<>();
                authCredentials.add(new AuthCredential(null, null, false, CredentialType.FINGERPRINT));
                executeLogin(null,
                        authCredentials,
                        managerFragment.getLoginWorkflowCredentialTypeForACredential(CredentialType.FINGERPRINT));
            }

            @Override
            public void onFailure() {
                // A failed match is only logged; no alert is shown and no request is made.
                Log.e(TAG, "Fingerprint authentication failed");
            }

            @Override
            public void onCancel(AuthenticationFailureReason cancelReason, boolean showFingerprintDialog, CharSequence message, int errorCode, int fingerprintErrorCode) {
                // LOCKED_OUT hides the biometric button and shows the inactivated alert. Other
                // cancellations show INCORRECT_DATA only when fingerprintErrorCode is 7 and are
                // otherwise silent.
                if (cancelReason == AuthenticationFailureReason.LOCKED_OUT) {
                    biometricLoginButton.setVisibility(View.GONE);
                    managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.FINGERPRINT_INACTIVATED);
                } else {
                    if (fingerprintErrorCode == 7) {
                        managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.INCORRECT_DATA);
                    }
                }
            }
        };

        // A default BiometricManager is built for each dialog and handed this fragment and the
        // listener.
        BiometricManager biometricManager = new BiometricManager.Builder()
                .build();
        biometricManager.authenticate(this, loginFingerprintRecognizedListener);
    }

    /**
     * CustomLogin is the known user's password screen; OtherLoginUsername and OtherLoginPassword
     * are the two steps for someone else.
     */
    public enum CustomLoginScreenState {
        CustomLogin,
        OtherLoginUsername,
        OtherLoginPassword
    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void onViewClicked(CustomLoginFragment screen, View view) {
        screen.getLoginClickListener().onClick(view);
    }
}
