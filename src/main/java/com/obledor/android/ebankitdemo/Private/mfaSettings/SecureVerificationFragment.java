/*
 * Lets the user view and change secure verification settings: the OTP delivery channel, picked
 * from a radio group, and two frequency toggles, at login and for all operations. onCreateView
 * binds the views and asks the presenter for the saved settings. The success callback stores them
 * as both default and current values, then builds the radio buttons, link label and frequency
 * list. User changes update only the current values, and updateButtonState enables Save only while
 * they differ from the defaults. A successful save copies the current values into the defaults and
 * disables Save again.
 */
package com.obledor.android.ebankitdemo.Private.mfaSettings;

import app.demo.ui.MultiActionClickListener;

import strings.StringJoiner;

import android.app.Activity;
import android.content.Context;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obledor.android.core.features.constants.CredentialType;
import com.obledor.android.core.features.presenters.mfaSettings.SecureVerificationPresenter;
import com.obledor.android.core.features.views.mfaSettings.SecureVerificationView;
import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.input.mfaSettings.SetSecureVerificationInput;
import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.output.generic.GenericOutput;
import com.obledor.android.core.model.output.manageOtp.OtpType;
import com.obledor.android.core.model.output.mfaSettings.GetSecureVerificationOutput;
import com.obledor.android.ebankitdemo.Private.dashboard.widgets.firstAccess.MultiActionListener;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.controller.SuperRelativeLayout;
import com.obledor.android.ebankitdemo.navigation.constants.ApplicationPageTag;
import com.obledor.android.ebankitdemo.utils.security.otp.OtpUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.function.Function;

import moxy.presenter.InjectPresenter;

public class SecureVerificationFragment extends BaseFragment implements SecureVerificationView {
    /**
     * Computed once from the class hash code and sent as the component tag with every request.
     */
    private static final Integer COMPONENT_TAG;
    TextView credentialSectionChannelsAuthenticatorModeTV;
    RadioGroup credentialSectionChannelsRG;
    private boolean currentAllOperationsState;
    private boolean currentAtLoginState;
    /**
     * Starts as the server's delivery channel id and is later replaced by the checked radio
     * button's id. It is compared with defaultDeliveryChannel as a plain int.
     */
    private int currentDeliveryChannel;
    private boolean defaultAllOperations;
    /**
     * Kept as the raw server integer, not a boolean, so that a value of 2 survives.
     * getAtLoginIntegerState sends 2 back unchanged, and the adapter shows that toggle checked and
     * disabled.
     */
    private int defaultAtLogin;
    private int defaultDeliveryChannel;
    LinearLayout frequencySectionLL;
    RecyclerView frequencySectionRV;
    EbkButton saveBtn;
    @InjectPresenter
    SecureVerificationPresenter secureVerificationPresenter;

    public SecureVerificationFragment() {
    }

    public static void forwardFrequencyChange(SecureVerificationFragment fragment, Integer position, Boolean state) {
        fragment.applyFrequencyChange(position, state);
    }

    public static void forwardSaveClick(SecureVerificationFragment fragment, View view) {
        fragment.saveSecureVerification(view);
    }

    private void saveSecureVerification(View view) {
        // The at-login value goes through getAtLoginIntegerState, so a server value of 2 is saved
        // as 2 whatever the toggle shows.
        SetSecureVerificationInput input = new SetSecureVerificationInput(COMPONENT_TAG, null, null, this.currentDeliveryChannel, this.currentAllOperationsState, this.getAtLoginIntegerState());
        this.secureVerificationPresenter.setSecureVerification(input);
    }

    private void applyFrequencyChange(Integer position, Boolean selectedState) {
        // Positions match the adapter rows: 0 is at login and 1 is all operations. Any other
        // position is ignored.
        switch (position) {
            case 0:
                this.currentAtLoginState = selectedState;
                this.updateButtonState();
                break;
            case 1:
                this.currentAllOperationsState = selectedState;
                this.updateButtonState();
        }

    }

    public int getAtLoginIntegerState() {
        int atLoginState;
        // A saved value of 2 overrides the toggle. For example, defaultAtLogin 2 returns 2 even
        // when currentAtLoginState is false. Otherwise the toggle maps to 1 when checked and 0
        // when not.
        if (this.defaultAtLogin == 2) {
            atLoginState = 2;
        } else {
            boolean checked = this.currentAtLoginState;
            int checkedValue;
            if (checked) {
                checkedValue = 1;
            } else {
                checkedValue = 0;
            }

            atLoginState = checkedValue;
        }

        return atLoginState;
    }

    public void getSecureVerification() {
        BaseInput input = new BaseInput(COMPONENT_TAG, null);
        this.secureVerificationPresenter.getSecureVerification(input);
    }

    public void initViews() {
        RadioGroup channelsGroup = (RadioGroup) this.rootView.findViewById(R.id.credentialSectionChannelsRG);
        this.credentialSectionChannelsRG = channelsGroup;
        View view = this.rootView.findViewById(R.id.frequencySectionRV);
        this.frequencySectionRV = (RecyclerView) view;
        RecyclerView frequencyList = this.frequencySectionRV;
        Activity activity = this.getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        frequencyList.setLayoutManager(layoutManager);
        view = this.rootView.findViewById(R.id.credentialSectionChannelsAuthenticatorModeTV);
        this.credentialSectionChannelsAuthenticatorModeTV = (TextView) view;
        view = this.rootView.findViewById(R.id.frequencySectionLL);
        this.frequencySectionLL = (LinearLayout) view;
        view = this.rootView.findViewById(R.id.secureVerificationSection);
        // The Save button is found under the secureVerificationSection id and starts disabled
        // until a setting differs from its default.
        this.saveBtn = (EbkButton) view;
        this.saveBtn.disable();
        this.setupButtonClickListener();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = (SuperRelativeLayout) inflater.inflate(R.layout.fragment_secure_verification, container, false);
        // Views are bound before the request is made, because the success callback fills them.
        this.initViews();
        this.getSecureVerification();
        return this.rootView;
    }

    public void onGetSecureVerificationError(String message, ErrorObj error) {
        // Only a generic message is shown; the message and error arguments are not used.
        this.rootView.hideLoadingView();
        String errorMessage = this.getString(R.string.generic_error_message);
        this.showDialogTopErrorMessage(errorMessage);
    }

    public void onGetSecureVerificationSuccess(GetSecureVerificationOutput res) {
        int value = res.getDeliveryChannelId();
        this.defaultDeliveryChannel = value;
        this.currentDeliveryChannel = value;
        boolean allOperations = res.getAllOperations();
        this.defaultAllOperations = allOperations;
        this.currentAllOperationsState = allOperations;
        // Any non-zero value, including 2, starts the at-login toggle checked.
        value = res.getAlwaysAtLogin();
        this.defaultAtLogin = value;
        boolean atLogin;
        if (value != 0) {
            atLogin = true;
        } else {
            atLogin = false;
        }

        this.currentAtLoginState = atLogin;
        List<OtpType> listOfAvailableDeliveryTypes = res.getListOfAvailableDeliveryTypes();

        boolean hasTimeBasedOtp = false;
        // Marks the type matching the saved channel as the default, and notes whether any type
        // uses a time-based OTP, which decides the label text.
        for (OtpType otpType : listOfAvailableDeliveryTypes) {
            value = otpType.getDeliveryTypeId();
            int defaultChannel = this.defaultDeliveryChannel;
            if (value == defaultChannel) {
                otpType.setDefault(true);
            }

            value = otpType.getAccessCodeTypeId();
            if (value == CredentialType.TIME_BASED_OTP.getTypeId()) {
                hasTimeBasedOtp = true;
            }
        }

        this.setupCredentialsChannelsRG(listOfAvailableDeliveryTypes);
        this.setupSectionChannelsLabelLink(hasTimeBasedOtp);
        // 0 is View.VISIBLE.
        this.frequencySectionLL.setVisibility(0);
        // The adapter is built from the defaults just stored, so the list shows the server state.
        this.setupFrequencySectionRV();
        this.rootView.hideLoadingView();
    }

    public void onSetSecureVerificationError(String message, ErrorObj error) {
        this.rootView.hideLoadingView();
        String errorMessage = this.getString(R.string.generic_error_message);
        this.showDialogTopErrorMessage(errorMessage);
    }

    public void onSetSecureVerificationSuccess(GenericOutput res) {
        this.rootView.hideLoadingView();
        // On a true result the current values become the new defaults, so later edits are compared
        // with what was saved. The at-login default is stored in its integer form, which keeps 2.
        if (res.isResult()) {
            int value = this.currentDeliveryChannel;
            this.defaultDeliveryChannel = value;
            value = this.getAtLoginIntegerState();
            this.defaultAtLogin = value;
            boolean allOperations = this.currentAllOperationsState;
            this.defaultAllOperations = allOperations;
            this.saveBtn.disable();
            String successMessage = this.getString(R.string.secure_verification_success_message);
            this.showDialogTopSuccessMessage(successMessage);
        } else {
            String errorMessage = this.getString(R.string.generic_error_message);
            this.showDialogTopErrorMessage(errorMessage);
        }

    }

    public void setupButtonClickListener() {
        EbkButton button = this.saveBtn;
        MultiActionClickListener clickListener = new MultiActionClickListener(1, this);
        button.setOnClickListener(clickListener);
    }

    public void setupCredentialsChannelsRG(List<OtpType> otpTypes) {
        Context context = this.getContext();
        List<OtpType> types = otpTypes;
        Function<OtpType, Integer> keyExtractor = new OtpPriorityKeyExtractor();
        // Sorts the caller's list in place by ascending priority level before any buttons are
        // added, so buttons appear in priority order. The sort happens even when context is null.
        Comparator<OtpType> comparator = Comparator.comparing(keyExtractor);
        Collections.sort(types, comparator);
        // Without a context no radio buttons are added, but the change listener below is still
        // set.
        if (context != null) {
            for (OtpType otpType : otpTypes) {
                this.credentialSectionChannelsRG.addView(OtpUtils.createOtpRadioButtonOptions(context, otpType, new OtpUtils.OtpRadioButtonStyleValues(context)));
            }
        }

        // checkedId is a view id. It is stored as the current delivery channel, and all three
        // settings are then compared with their defaults again.
        this.credentialSectionChannelsRG.setOnCheckedChangeListener((group, checkedId) -> {
            this.currentDeliveryChannel = checkedId;
            this.updateButtonState();
        });
    }

    public void setupFrequencySectionRV() {
        MultiActionListener listener = new MultiActionListener(1, this);
        // defaultAtLogin is boxed to the adapter's Integer and passed on as received, including 2.
        MFAFrequencyAdapter adapter = new MFAFrequencyAdapter(this.defaultAllOperations, this.defaultAtLogin, listener);
        this.frequencySectionRV.setAdapter(adapter);
    }

    public void setupSectionChannelsLabelLink(boolean hasAuthenticatorApp) {
        String prefix;
        String link;
        // True when any delivery type uses a time-based OTP; it picks the app texts over the SMS
        // texts.
        if (hasAuthenticatorApp) {
            prefix = this.getString(R.string.secure_verification_app_prefix);
            link = this.getString(R.string.secure_verification_app_link);
        } else {
            prefix = this.getString(R.string.secure_verification_sms_prefix);
            link = this.getString(R.string.secure_verification_sms_link);
        }

        // The label always gets a clickable link part, whichever pair of texts was chosen.
        SpannableStringBuilder text = this.setupSpannable(prefix, link);
        this.credentialSectionChannelsAuthenticatorModeTV.setText(text);
        TextView modeView = this.credentialSectionChannelsAuthenticatorModeTV;
        MovementMethod movementMethod = LinkMovementMethod.getInstance();
        modeView.setMovementMethod(movementMethod);
    }

    public SpannableStringBuilder setupSpannable(String prefix, String link) {
        String joined = StringJoiner.join(prefix, " ", link);
        SpannableStringBuilder builder = new SpannableStringBuilder(joined);
        // With the joined text laid out as prefix, space, link, start is the index of the space
        // and end is the text length. For example, a 10-character prefix and a 5-character link
        // give start 10 and end 16, so the span covers the space and the link.
        int start = prefix.length();
        int end = link.length() + start + 1;
        builder.setSpan(new ClickableSpan() {
            public void onClick(View widget) {
                // The link opens the authenticator app page in both the app and the SMS variants
                // of the label.
                SecureVerificationFragment.this.goToPage(ApplicationPageTag.AUTHENTICATOR_APP_PAGE_TAG);
            }

            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The underline is turned off, and the link's look comes from the
                // TextAppearance_Link span added below.
                ds.setUnderlineText(false);
            }
        }, start, end, 33);
        builder.setSpan(new TextAppearanceSpan(this.getContext(), R.style.TextAppearance_Link), start, end, 33);
        return builder;
    }

    public void updateButtonState() {
        int defaultDeliveryInt = this.defaultDeliveryChannel;
        boolean changed;
        // Save is enabled if any of three settings differs from its default: channel, at login, or
        // all operations.
        if (defaultDeliveryInt != this.currentDeliveryChannel) {
            changed = true;
        } else {
            changed = false;
        }

        boolean defaultAtLoginState = this.currentAtLoginState;
        boolean enableSave = true;
        int defaultAtLoginInt;
        // A default of 2 never counts as changed here, because it fails both the 0 test and the 1
        // test. For example, defaultAtLogin 2 with the toggle off leaves changed as it was.
        if (defaultAtLoginState) {
            defaultAtLoginInt = this.defaultAtLogin;
            if (defaultAtLoginInt == 0) {
                changed = true;
            }
        } else {
            defaultAtLoginInt = this.defaultAtLogin;
            if (defaultAtLoginInt == 1) {
                changed = true;
            }
        }

        // When all operations matches its default, the result depends on the channel and at-login
        // checks. When it differs, enableSave stays true.
        if (this.defaultAllOperations == this.currentAllOperationsState) {
            enableSave = changed;
        }

        if (enableSave) {
            this.saveBtn.enable();
        } else {
            this.saveBtn.disable();
        }

    }

    static {
        // The hash code is fixed for the life of the process, so every request in a run carries
        // the same tag.
        COMPONENT_TAG = SecureVerificationFragment.class.hashCode();
    }

    public interface FrequencyChooserListener {
        /**
         * Receives the adapter row position and the toggle's new checked state.
         */
        void onFrequencyChanged(Integer position, Boolean checked);
    }
}
