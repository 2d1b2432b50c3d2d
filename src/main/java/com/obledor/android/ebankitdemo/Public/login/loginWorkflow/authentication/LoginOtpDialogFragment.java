/*
 * Shows a dialog that lists OTP delivery channels as radio buttons and reports the chosen one to a
 * listener. The caller must call setPageArgs before the view is created. onCreateView inflates the
 * layout, finds the views, titles the toolbar and copies the listener and channel list from the
 * page args. onViewCreated then adds one radio button per channel and wires the send button.
 * Tapping send passes the checked button's tag to the listener and dismisses the dialog; the
 * toolbar close item dismisses without reporting anything.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication;

import app.ui.helpers.DialogFragmentHelper;

import android.app.Dialog;
import android.content.Context;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import com.obledor.android.core.model.output.manageOtp.OtpType;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.utils.security.otp.OtpUtils;

import java.util.ArrayList;

public class LoginOtpDialogFragment extends DialogFragment {

    private View rootView;
    private RadioGroup otpOptionRG;
    private ChannelsChooserListener listener;
    private EbkButton sendTokenBtn;
    private Toolbar toolbar;
    private ArrayList<OtpType> channelList;
    private LoginChannelChooserPageArgs pageArgs;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.otp_options, container, false);
        // Order matters: initToolbar needs the toolbar that initViews finds, and initData must
        // fill channelList before onViewCreated iterates it.
        initViews();
        initToolbar();
        initData();
        return this.rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        DialogFragmentHelper.onDialogStart(getParentFragmentManager(), this, false);

        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            Window window = dialog.getWindow();
            if (window != null) {
                // The window fills the whole screen with a transparent, undimmed background, so
                // only the inflated layout is visible.
                window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT);

                window.setBackgroundDrawableResource(android.R.color.transparent);
                window.setGravity(Gravity.CENTER_HORIZONTAL);
                window.setDimAmount(0f);

                WindowManager.LayoutParams params = window.getAttributes();
                params.y = 1;
                window.setAttributes(params);

                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Context mContext = getContext();
        if (mContext != null) {
            // Requires a non-null channel list from the page args; with no context no buttons are
            // added, but the send button is still wired.
            for (OtpType channel : this.channelList) {
                // OtpUtils builds each button, and selectChannel expects that button to carry an
                // Integer tag.
                View radioButton = OtpUtils.createOtpRadioButtonOptions(mContext, channel, new OtpUtils.OtpRadioButtonStyleValues(mContext));
                this.otpOptionRG.addView(radioButton);
            }
        }

        this.sendTokenBtn.setOnClickListener(view1 -> selectChannel());
    }

    private void initViews() {
        this.otpOptionRG = this.rootView.findViewById(R.id.otpOptionRG);
        this.sendTokenBtn = this.rootView.findViewById(R.id.sendTokenBtn);
        this.toolbar = this.rootView.findViewById(R.id.toolbar);
    }

    private void initToolbar() {
        this.toolbar.setTitle(getString(R.string.select_channel_chooser_title));
        // The handler returns true only for the close item, marking it consumed; every other item
        // is left unhandled.
        this.toolbar.getMenu().findItem(R.id.actionCloseWindow).setVisible(true);
        this.toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.actionCloseWindow) {
                dismiss();
                return true;
            } else {
                return false;
            }
        });
    }

    private void initData() {
        // Throws if setPageArgs was never called, because pageArgs is then null.
        LoginChannelChooserPageArgs pageArgs = this.pageArgs;
        this.listener = pageArgs.getListener();
        this.channelList = pageArgs.getChannelList();
    }

    private void selectChannel() {
        // With no listener the dialog just dismisses and reports nothing.
        if (listener != null) {
            int radioSelectedId = otpOptionRG.getCheckedRadioButtonId();
            // With no channel checked the tap does nothing and the dialog stays open.
            if (radioSelectedId == View.NO_ID) {
                return;
            }
            View selectedRadioBtn = rootView.findViewById(radioSelectedId);
            // The listener receives the button's tag, not its view id.
            Integer selectedIndex = (Integer) selectedRadioBtn.getTag();
            listener.onChannelSelected(selectedIndex);
        }
        dismiss();
    }

    public void setPageArgs(LoginChannelChooserPageArgs pageArgs) {
        this.pageArgs = pageArgs;
    }

    public interface ChannelsChooserListener {

        /**
         * Receives the Integer tag of the checked radio button.
         */
        void onChannelSelected(Integer index);
    }

    /**
     * Lets the shared listener classes reach this private action through a fragment reference.
     */
    public static void handleSendClick(LoginOtpDialogFragment fragment, View view) {
        fragment.selectChannel();
    }
}
