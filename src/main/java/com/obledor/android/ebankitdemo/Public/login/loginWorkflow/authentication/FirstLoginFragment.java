/*
 * Shows the first-login screen inside a parent LoginAuthenticationFragment. It asks for a username
 * when the prior output has none and for a password otherwise. The parent is fetched in onCreate
 * and supplies the output, the selected credential types, alerts and request execution.
 * onCreateView binds the widgets and calls updateUI, which sets up the fields and attaches the
 * click listeners; the login listener then builds a LoginAuthenticationInput and hands it to the
 * parent.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication;

import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditText;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.output.loginWorkflow.LoginAuthenticationOutput;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.LoginManagerFragment;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;

import java.util.ArrayList;

public class FirstLoginFragment extends BaseFragment {

    /**
     * Read from the parent in onCreateView; its username decides which step is shown.
     */
    private LoginAuthenticationOutput loginAuthenticationOutput;
    private LoginAuthenticationFragment managerFragment;

    private TextView hintTv;
    private EbkEditTextView usernameCetv;
    private EbkEditTextView passwordCetv;
    private EbkButton loginButton;
    private EbkButton recoverAccessButton;
    private TextView securityConditionsButton;

    public FirstLoginFragment() {
    }

    /**
     * No arguments are needed, because all state comes from the parent fragment.
     */
    public static FirstLoginFragment newInstance() {
        return new FirstLoginFragment();
    }

    private void clearFocus() {
        managerFragment.clearFocus();
    }

    /**
     * The visible field picks the step: a non-empty username is sent alone, while a password also
     * needs a selected credential type and carries the selected workflow credential type. Empty
     * input or a missing credential type shows a top alert and sends nothing.
     */
    private View.OnClickListener getLoginClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();

                // Starts with every value null and fills in only what the current step provides.
                LoginAuthenticationInput input = new LoginAuthenticationInput(null, null, null, true, false);

                if (usernameCetv.getVisibility() == View.VISIBLE) {
                    String username = usernameCetv.getText();
                    if (username.isEmpty()) {
                        managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.FILL_USERNAME);
                    } else {
                        input.setUsername(username);
                        managerFragment.executeRequest(input);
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
                            authCredentials.add(new AuthCredential(password, null, false, managerFragment.getSelectedCredentialType()));
                            input.setAuthCredentials(authCredentials);
                            input.setSelectedWorkflowCredentialType(managerFragment.getSelectedLoginWorkflowCredentialType());
                            managerFragment.executeRequest(input);
                        }
                    }
                }
            }
        };
    }

    private View.OnClickListener getSecurityConfigurationsClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                // Opens the security URL in an external viewer only when it is set and matches
                // Patterns.WEB_URL.
                if (managerFragment.getSecurityUrl() != null && Patterns.WEB_URL.matcher(managerFragment.getSecurityUrl()).matches()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(managerFragment.getSecurityUrl()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            }
        };
    }

    private View.OnClickListener getRecoverAccessClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearFocus();
                managerFragment.recoverAccessData();
            }
        };
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, whose setup goes through the parent for every lookup.
        managerFragment = (LoginAuthenticationFragment) getParentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);

        loginAuthenticationOutput = managerFragment.getLoginAuthenticationOutput();

        hintTv = v.findViewById(R.id.loginHintTv);
        usernameCetv = v.findViewById(R.id.usernameCetv);
        passwordCetv = v.findViewById(R.id.passwordCetv);
        loginButton = v.findViewById(R.id.loginBtn);
        recoverAccessButton = v.findViewById(R.id.recoverAccessBtn);
        securityConditionsButton = v.findViewById(R.id.securityConditionsBtn);

        updateUI();

        return v;
    }

    private void updateUI() {
        // A null username means the user is not yet identified, so the username step is shown with
        // a next-step label.
        if (loginAuthenticationOutput.getUsername() == null) {
            hintTv.setText(getResources().getText(R.string.loginUsernameText));
            usernameCetv.setVisibility(View.VISIBLE);
            passwordCetv.setVisibility(View.GONE);
            usernameCetv.setText("");
            usernameCetv.refreshEditText();
            loginButton.setText(getResources().getText(R.string.nextLevelLbl));
        } else {
            hintTv.setText(getResources().getText(R.string.loginPasswordText));
            usernameCetv.setVisibility(View.GONE);
            passwordCetv.setVisibility(View.VISIBLE);
            passwordCetv.setText("");
            // Password step: a PASSWORD credential gets a text input and any other type a numeric
            // one. This branch expects the parent to already hold both a selected credential type
            // and a selected workflow credential type.
            if (managerFragment.getSelectedCredentialType().getTypeId() == CredentialType.PASSWORD.getTypeId()) {
                passwordCetv.setInputType(EbkEditText.InputType.passwordString);
            } else {
                passwordCetv.setInputType(EbkEditText.InputType.passwordNumber);
            }
            passwordCetv.refreshEditText();

            // Labelled as a next step only when a further authentication level exists and is
            // mandatory.
            if (managerFragment.getSelectedLoginWorkflowCredentialType().isHasNextAuthenticationLevel() &&
                    managerFragment.getSelectedLoginWorkflowCredentialType().isNextAuthenticationMandatory()) {
                loginButton.setText(getResources().getText(R.string.nextLevelLbl));
            } else {
                loginButton.setText(getResources().getText(R.string.loginMenuLbl));
            }
        }

        // Listeners are attached once the fields are set, and then the parent's loading view is
        // hidden.
        recoverAccessButton.setOnClickListener(getRecoverAccessClickListener());
        securityConditionsButton.setOnClickListener(getSecurityConfigurationsClickListener());
        loginButton.setOnClickListener(getLoginClickListener());

        managerFragment.hideLoadingView();
    }
}
