/*
 * Login step where the user enters a one-time code. It runs inside a LoginAuthenticationFragment
 * parent, which supplies the authentication output, the loading view, channel requests, resend and
 * the final login request. On view creation it shows the user picture, asks the parent for OTP
 * channels and uses the result to choose between a delivered code (plain OTP, with resend shown)
 * and a user-generated one (time-based OTP). The login button packs the typed code and that
 * credential type into a LoginAuthenticationInput for the parent to execute.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication;

import android.content.Intent;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.ebankit.com.uicomponents.editTextView.EbkEditTextView;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.model.input.loginWorkflow.LoginAuthenticationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.login.AuthCredential;
import com.obledor.android.core.model.network.response.securityTokens.ResponseSendOtpToken;
import com.obledor.android.core.model.output.loginWorkflow.LoginAuthenticationOutput;
import com.obledor.android.ebankitdemo.MobileApplicationClass;
import com.obledor.android.ebankitdemo.Public.login.loginWorkflow.LoginManagerFragment;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;
import com.obledor.android.ebankitdemo.utils.BitmapUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import ui.alert.DialogClickListener;

public class LoginOtpFragment extends BaseFragment
{
    /**
     * Set only in setupTextViews, so it stays null until the first channel response arrives; a
     * login tap before then sends a null credential type.
     */
    private CredentialType selectedCredentialType;

    private CircleImageView userPictureIv;
    private EbkEditTextView otpCetv;
    private TextView didntReceivetv;
    private EbkButton resendOtpButton;
    private TextView changeConfirmationtv;
    private EbkButton loginButton;
    private LinearLayout userPictureLl;
    private TextView securityConditionsButton;
    private LoginAuthenticationOutput loginAuthenticationOutput;
    private LoginAuthenticationFragment managerFragment;
    private TextView otpHintText;

    public static LoginOtpFragment newInstance()
    {
        return new LoginOtpFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This screen needs a LoginAuthenticationFragment parent: the cast fails for any other
        // parent, and onCreateView uses managerFragment without a null check.
        managerFragment = (LoginAuthenticationFragment)getParentFragment();
        if (this.managerFragment != null)
        {
            // The parent hides this loading view again when the first channel response succeeds or
            // fails.
            managerFragment.showLoadingView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_login_otp, container, false);

        loginAuthenticationOutput = managerFragment.getLoginAuthenticationOutput();

        userPictureIv = rootView.findViewById(R.id.userPictureIv);
        otpCetv = rootView.findViewById(R.id.otpCetv);
        didntReceivetv = rootView.findViewById(R.id.didntReceivetv);
        resendOtpButton = rootView.findViewById(R.id.resendOtpButton);
        changeConfirmationtv = rootView.findViewById(R.id.changeConfirmationtv);
        loginButton = rootView.findViewById(R.id.loginButton);
        userPictureLl = rootView.findViewById(R.id.userPictureLl);
        securityConditionsButton = rootView.findViewById(R.id.securityConditionsButton);
        otpHintText = rootView.findViewById(R.id.otpHintText);
        updateUI();

        return rootView;
    }

    private void updateUI()
    {
        // Falls back to the app logo drawable when the output has no user picture.
        if (this.loginAuthenticationOutput.getUserPicture() != null)
        {
            this.userPictureIv.setImageBitmap(this.loginAuthenticationOutput.getUserPicture());
        }
        else
        {
            Bitmap bitmap = BitmapUtils.getBitmapFromDrawable(MobileApplicationClass.getInstance().getTopActivity(), R.drawable.ic_full_logo);
            this.userPictureIv.setImageBitmap(bitmap);
        }

        userPictureLl.setVisibility(View.VISIBLE);
        // Clears any previously typed code each time the view is built.
        otpCetv.setText("");
        otpCetv.refreshEditText();

        // false means the first load updates the hints without a top success alert.
        getUserOtpChannels(false);

        setupClicklisteners();
    }

    private void setupClicklisteners()
    {
        changeConfirmationtv.setOnClickListener(new DialogClickListener(this, 3));

        resendOtpButton.setOnClickListener(getResendOtpClickListener());

        loginButton.setOnClickListener(getLoginClickListener());

        securityConditionsButton.setOnClickListener(getSecurityConfigurationsClickListener());
    }

    private void getUserOtpChannels(Boolean showTopAlert)
    {
        // Starts this fragment's own loading indicator; the result callback hides the parent's
        // loading view.
        showLoading();
        managerFragment.getUserOtpChannels(sendOtpResultManager(showTopAlert));
    }

    /**
     * Builds the callback shared by the first load, the reload and resend. A null result means
     * there is no receiver, so the screen switches to time-based OTP; otherwise the receiver is
     * shown. With showTopAlert true a success alert names the case, e.g. a resend that returns a
     * receiver shows the code-resent message.
     */
    private ResponseManagerResult<ResponseSendOtpToken.ResponseSendOtpTokenResult> sendOtpResultManager(Boolean showTopAlert)
    {
        return new ResponseManagerResult<ResponseSendOtpToken.ResponseSendOtpTokenResult>()
        {
            @Override
            public void onInterfaceResultSuccess(ResponseSendOtpToken.ResponseSendOtpTokenResult resultObj)
            {
                if (showTopAlert)
                {
                    if (resultObj == null)
                    {
                        showDialogTopSuccessMessage(getString(R.string.otp_active_token_hint));
                        LoginOtpFragment.this.setupTextViews(null);
                    }
                    else
                    {
                        showDialogTopSuccessMessage(getString(R.string.authentication_code_resent));
                        LoginOtpFragment.this.setupTextViews(resultObj.getOtpMessageReceiver());
                    }
                }
                else
                {
                    if (resultObj == null)
                    {
                        LoginOtpFragment.this.setupTextViews(null);
                    }
                    else
                    {
                        LoginOtpFragment.this.setupTextViews(resultObj.getOtpMessageReceiver());
                    }
                }

                managerFragment.hideLoadingView();
            }

            @Override
            public void onInterfaceResultFailed(String errorMessage, ErrorObj errorObj)
            {
                // On failure the text views keep their previous state; only the error alert and
                // the loading view change.
                LoginOtpFragment.this.showDialogTopErrorMessage(errorMessage);

                managerFragment.hideLoadingView();
            }
        };
    }

    /**
     * A receiver means the code was delivered, so the type becomes OTP and the hint names the
     * receiver; null means the user generates the code, so the type becomes TIME_BASED_OTP. The
     * visibility calls below read that type, so they must run after it is set.
     */
    private void setupTextViews(String messageReceiver)
    {
        if (messageReceiver != null)
        {
            selectedCredentialType = CredentialType.OTP;
            otpHintText.setText(getString(R.string.authentication_otp_with_username, messageReceiver));
            didntReceivetv.setText(getString(R.string.authentication_didnt_receive_code));
        }
        else
        {
            selectedCredentialType = CredentialType.TIME_BASED_OTP;
            otpHintText.setText(getString(R.string.otp_active_token_hint));
            didntReceivetv.setText(getString(R.string.authentication_didnt_generate_code));
        }
        didntReceivetv.setVisibility(isOTPSelected());
        resendOtpButton.setVisibility(isOTPSelected());
        changeConfirmationtv.setVisibility(isMoreThanOneDeliveryChannelAvailable());
        otpHintText.setVisibility(View.VISIBLE);
    }

    /**
     * Returns a visibility constant, not a boolean: VISIBLE for OTP and GONE otherwise, so resend
     * and its label hide for time-based codes.
     */
    private int isOTPSelected()
    {
        if (selectedCredentialType == CredentialType.OTP)
        {
            return View.VISIBLE;
        }
        else
        {
            return View.GONE;
        }
    }

    /**
     * VISIBLE only with two or more delivery channels; with a single channel the change link is
     * hidden because there is nothing to switch to.
     */
    private int isMoreThanOneDeliveryChannelAvailable()
    {
        if (managerFragment.getAccessCodeTypeDeliveryChannels().size() > 1)
        {
            return View.VISIBLE;
        }
        return View.GONE;
    }

    private View.OnClickListener getResendOtpClickListener()
    {
        return v -> handleResendOtpClick(this, v);
    }

    /**
     * Shows the parent's loading view and passes a callback with showTopAlert true, so a success
     * brings the code-resent alert and refreshes the hint.
     */
    public static void handleResendOtpClick(LoginOtpFragment loginOtpFragment, View v)
    {
        loginOtpFragment.managerFragment.showLoadingView();
        loginOtpFragment.managerFragment.clearFocus();
        loginOtpFragment.managerFragment.resendOtpToken(loginOtpFragment.sendOtpResultManager(true));
    }

    private View.OnClickListener getLoginClickListener()
    {
        return v -> handleLoginClick(this, v);
    }

    /**
     * Reloads the channels with showTopAlert true, so the refreshed hint comes with a success
     * alert.
     */
    public static void handleSetupClick(LoginOtpFragment loginOtpFragment, View v)
    {
        loginOtpFragment.getUserOtpChannels(true);
    }

    public static void handleLoginClick(LoginOtpFragment loginOtpFragment, View v) {
        loginOtpFragment.managerFragment.clearFocus();

        String otpCodeStr = loginOtpFragment.otpCetv.getText();

        // An empty field stops here with the parent's fill-code alert and no request; any
        // non-empty text is sent as it is, with no length or digit check.
        if (otpCodeStr.isEmpty()) {
            // no code entered
            loginOtpFragment.managerFragment.showTopAlertErrorByErrorStatus(LoginManagerFragment.LoginErrorStatus.FILL_OTP_CODE);
            return;
        }

        ArrayList<AuthCredential> credentials = new ArrayList<>();
        // A single credential holds the typed code and the type chosen by the last channel
        // response.
        credentials.add(new AuthCredential(otpCodeStr, null, false,
                loginOtpFragment.selectedCredentialType));

        // The workflow credential type comes from the parent, and the parent sends the request and
        // handles its outcome.
        LoginAuthenticationInput loginAuthenticationInput = new LoginAuthenticationInput(null, credentials,
                loginOtpFragment.managerFragment.getSelectedLoginWorkflowCredentialType(),
                true, false);

        loginOtpFragment.managerFragment.executeRequest(loginAuthenticationInput);
    }

    private View.OnClickListener getSecurityConfigurationsClickListener()
    {
        return v -> handleSecurityConfigurationsClick(this, v);
    }

    public static void handleSecurityConfigurationsClick(LoginOtpFragment loginOtpFragment, View v)
    {
        loginOtpFragment.managerFragment.clearFocus();
        // The security URL opens in an external viewer only when it is non-null and matches the
        // platform's web URL pattern; otherwise the tap only clears focus.
        if (loginOtpFragment.managerFragment.getSecurityUrl() != null)
        {
            if (Patterns.WEB_URL.matcher(loginOtpFragment.managerFragment.getSecurityUrl()).matches())
            {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(loginOtpFragment.managerFragment.getSecurityUrl()));
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                loginOtpFragment.startActivity(i);
            }
        }
    }
}
