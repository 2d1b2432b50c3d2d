/*
 * Drives the bank connection flow across two separate instances of one activity. The first
 * instance, started by createManagerIntent without extras, asks the presenter for the bank's
 * redirect URL. It then launches ConnectToBankExternalActivity with a browser intent and a
 * PendingIntent back to this class, and finishes. The second instance is started by that
 * PendingIntent carrying "extraResponse"; it checks the consent status, records the consent when
 * valid, and reports the outcome to the listener held by ConnectBankManager. Static fields carry
 * the bank and consent data from the first instance to the second, and the presenter callbacks
 * finish the activity once an outcome is reached.
 */
package com.obledor.android.core.utils.openBanking.manageRequests;

import androidx.browser.customtabs.CustomTabsIntent;

import net.openid.appauth.browser.AnyBrowserMatcher;
import net.openid.appauth.browser.BrowserDescriptor;
import net.openid.appauth.browser.BrowserSelector;
import net.openid.appauth.browser.CustomTabManager;

import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;

import com.obledor.android.core.R;
import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.features.presenters.openBanking.ConnectToBankPresenter;
import com.obledor.android.core.features.views.openBanking.ConnectToBankView;
import com.obledor.android.core.model.input.openBanking.GetConsentStatusInput;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.model.input.openBanking.InsertUserConsentInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.openBanking.connect.OpenBankConsentStatus;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.openBanking.GetConsentStatusOutput;
import com.obledor.android.core.model.output.openBanking.GetUrlOpenBankingOutput;
import com.obledor.android.core.utils.openBanking.ConnectBankManager;
import com.obledor.android.core.utils.openBanking.externalRequests.ConnectToBankExternalActivity;
import com.obledor.android.core.utils.openBanking.externalRequests.objects.ConnectToBankResponse;

import moxy.MvpAppCompatActivity;
import moxy.presenter.InjectPresenter;

public class ConnectBankManagerActivity extends MvpAppCompatActivity implements ConnectToBankView {
    /**
     * Passed as the first argument of each presenter input built here.
     */
    public final static Integer classHashCode = ConnectBankManagerActivity.class.hashCode();

    /**
     * Static so that values set by the first instance are still present in the second instance,
     * which is a different object. bankId is kept as text and turned back into an Integer for the
     * consent insert; for example, 42 becomes "42" and then 42 again.
     */
    public static String bankId;

    public static String bankName;

    public static String consentId;

    public static String consentToken;

    /**
     * Cached browser choice. It stays null if no browser matched, and in that case each call to
     * getBrowserDescriptor selects again.
     */
    public static BrowserDescriptor browserDescriptor;

    public ConnectToBankListener connectToBankListener;

    @InjectPresenter
    ConnectToBankPresenter connectToBankPresenter;

    public static Intent createManagerIntent() {
        return new Intent(CoreApplicationClass.getInstance().getContext(), ConnectBankManagerActivity.class);
    }

    public static BrowserDescriptor getBrowserDescriptor() {
        if(browserDescriptor == null){
            browserDescriptor = BrowserSelector.select(CoreApplicationClass.getInstance().getContext(), AnyBrowserMatcher.INSTANCE);
        }

        return browserDescriptor;
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the closing transition, matching
        // setWindowAnimations(0) in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Copies the status bar colour and system UI flags from the activity that
        // CoreApplicationClass reports as topmost, so the bars look unchanged while this activity
        // is shown.
        Window window = CoreApplicationClass.getInstance().getTopActivity().getWindow();
        this.getWindow().setStatusBarColor(window.getStatusBarColor());
        this.getWindow().getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility());
        this.getWindow().setWindowAnimations(0);

        connectToBankListener = ConnectBankManager.getInstance().getConnectToBankListener();

        // The "extraResponse" extra is added when the completion PendingIntent from
        // onGetUrlOpenBankingSuccess starts this instance.
        if (getIntent() != null && getIntent().hasExtra("extraResponse")) {
            ConnectToBankResponse connectToBankResponse = ConnectToBankResponse.fromIntent(getIntent());

            hideLoading();

            // A cancelled response finishes without notifying the listener. A parsed response goes
            // on to the status check using the static consent values, and a null response is
            // reported as a generic error.
            if(connectToBankResponse != null && connectToBankResponse.isRequestCancelled()){
                finish();
            } else if(connectToBankResponse != null) {
                showLoading();
                connectToBankPresenter.getConsentStatus(
                        new GetConsentStatusInput(
                                classHashCode,
                                null,
                                consentToken,
                                consentId,
                                bankId,
                                bankName));
            } else {
                if(connectToBankListener != null){
                    ErrorObj errorObj = new ErrorObj("8", null, getString(R.string.error_generic_server_error_message), null, false);
                    connectToBankListener.onConnectToBankFailed(getString(R.string.error_generic_server_error_message), errorObj);
                    finish();
                }
            }

        } else {
            // First pass: the request input comes from the ConnectBankManager singleton, and its
            // bank name and id are stored for the second pass.
            GetUrlOpenBankingInput getUrlOpenBankingInput = ConnectBankManager.getInstance().getGetUrlOpenBankingInput();

            bankName = getUrlOpenBankingInput.getBankName();

            bankId = String.valueOf(getUrlOpenBankingInput.getBankId());

            showLoading();

            this.connectToBankPresenter.getUrlOpenBanking(getUrlOpenBankingInput);
        }
    }

    @Override
    public void onGetConsentStatusFailed(String message, ErrorObj errorObj) {
        if(connectToBankListener != null){
            connectToBankListener.onConnectToBankFailed(message, errorObj);
        }
        finish();
    }

    @Override
    public void onGetConsentStatusSuccess(GetConsentStatusOutput getConsentStatusOutput) {
        // A Valid consent moves on to being recorded, Rejected closes without reporting to the
        // listener, and any other status is reported as a failure.
        if(getConsentStatusOutput.getStatus().equals(OpenBankConsentStatus.Valid)){
            showLoading();

            connectToBankPresenter.insertUserConsentStatus(new InsertUserConsentInput(
                    classHashCode,
                    null,
                    consentId,
                            Integer.valueOf(bankId),
                    bankName));
        } else if(getConsentStatusOutput.getStatus().equals(OpenBankConsentStatus.Rejected)){
            finish();
        } else {
            if(connectToBankListener != null){
                ErrorObj errorObj = new ErrorObj("30", null, getString(R.string.error_generic_server_error_message), null, false);
                connectToBankListener.onConnectToBankFailed(getString(R.string.error_generic_server_error_message), errorObj);
            }

            finish();
        }
    }

    @Override
    public void onGetUrlOpenBankingFailed(String message, ErrorObj errorObj) {
        if(connectToBankListener != null){
            connectToBankListener.onConnectToBankFailed(message, errorObj);
        }
        finish();
    }

    @Override
    public void onGetUrlOpenBankingSuccess(GetUrlOpenBankingOutput getUrlOpenBankingOutput) {
        // The address to open comes from the scaRedirect link of the response.
        Uri uri = Uri.parse(getUrlOpenBankingOutput.getLinks().getScaRedirect().getValue());

        if(getBrowserDescriptor()== null){
            throw new ActivityNotFoundException();
        }

        Intent connectToBankIntent;

        Context context = CoreApplicationClass.getInstance().getContext();
        CustomTabsIntent tabIntent = new CustomTabManager(context).createTabBuilder().build();

        // A custom tab intent is used when the selected browser supports it, otherwise a plain
        // VIEW intent; in both cases setPackage pins the intent to that browser.
        if (getBrowserDescriptor().useCustomTab) {
            connectToBankIntent = tabIntent.intent;
        } else {
            connectToBankIntent = new Intent(Intent.ACTION_VIEW);
        }

        connectToBankIntent.setPackage(getBrowserDescriptor().packageName);
        connectToBankIntent.setData(uri);

        // Stored before the external activity is launched, because the second instance reads them
        // when it requests the consent status.
        consentId = getUrlOpenBankingOutput.getConsentId();
        consentToken = getUrlOpenBankingOutput.getToken();

        // FLAG_MUTABLE lets the extras sent by ConnectToBankExternalActivity be added to this
        // intent, which is how "extraResponse" reaches the second instance's onCreate.
        PendingIntent connectToBankCompleteIntent = PendingIntent.getActivity(
                this, 0, createManagerIntent(), PendingIntent.FLAG_MUTABLE);

        Intent callbackIntent =
                ConnectToBankExternalActivity.createStartForResultIntent(
                        connectToBankIntent,
                        connectToBankCompleteIntent);

        startActivity(callbackIntent);

        // This instance finishes at once; the result arrives in a new instance started through the
        // PendingIntent.
        finish();
    }

    @Override
    public void onInsertUserConsentFailed(String message, ErrorObj errorObj) {
        if(connectToBankListener != null){
            connectToBankListener.onConnectToBankFailed(message, errorObj);
        }
        finish();
    }

    @Override
    public void onInsertUserConsentSuccess(GenericOutput genericOutput) {
        // An isResult of false is reported as a generic failure, not as success.
        if(genericOutput.isResult()){
            if(connectToBankListener != null) {
                connectToBankListener.onConnectToBankSuccess();
            }
            finish();
        } else {
            if(connectToBankListener != null){
                ErrorObj errorObj = new ErrorObj("30", null, getString(R.string.error_generic_server_error_message), null, false);
                connectToBankListener.onConnectToBankFailed(getString(R.string.error_generic_server_error_message), errorObj);
            }
            finish();
        }
    }

    @Override
    public void showLoading() {
        // Loading is shown by the listener, not by this activity, so nothing appears when no
        // listener is registered.
        if(connectToBankListener != null) {
            connectToBankListener.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if(connectToBankListener != null) {
            connectToBankListener.hideLoading();
        }
    }
}
