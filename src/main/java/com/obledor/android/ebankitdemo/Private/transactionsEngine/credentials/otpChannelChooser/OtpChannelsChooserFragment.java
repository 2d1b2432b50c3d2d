/*
 * Shows one radio button per OTP channel taken from ChannelChooserPageArgs, and reports the
 * checked button's Integer tag to a ChannelsChooserListener when the send button is tapped.
 * onCreateView inflates the layout, finds the radio group and the button, and copies the listener
 * and the list out of the page arguments. onViewCreated runs afterwards, fills the group from that
 * list and wires the click, so the list is always loaded before any radio button is built.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.otpChannelChooser;

import android.content.Context;
import android.ebankit.com.uicomponents.button.EbkButton;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.obledor.android.core.model.output.manageOtp.OtpType;
import com.obledor.android.ebankitdemo.R;
import com.obledor.android.ebankitdemo.baseComponents.BaseFragment;
import com.obledor.android.ebankitdemo.utils.security.otp.OtpUtils;

import java.util.ArrayList;

public class OtpChannelsChooserFragment extends BaseFragment {

    private View rootView;
    private RadioGroup otpOptionRG;
    private EbkButton sendTokenBtn;
    private ArrayList<OtpType> channelList;
    private ChannelsChooserListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.otp_channels_dialog, container, false);
        otpOptionRG = rootView.findViewById(R.id.otp_options_rg);
        sendTokenBtn = rootView.findViewById(R.id.send_token_btn);
        initData();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOtpChannels();
        sendTokenBtn.setOnClickListener(this::onSendClick);
    }

    private void initData() {
        // The cast requires pageArgs to hold a ChannelChooserPageArgs before the view is created;
        // any other type throws ClassCastException, and a null pageArgs fails at getListener().
        ChannelChooserPageArgs pageArgs = (ChannelChooserPageArgs) this.pageArgs;
        listener = pageArgs.getListener();
        channelList = pageArgs.getChannelList();
    }

    private void onSendClick(View v) {
        selectChannel();
    }

    /**
     * The checked radio button's Integer tag is what the listener receives. With none checked the
     * tap does nothing and the dialog stays open. The dialog closes even when no listener is set.
     */
    private void selectChannel() {
        if (listener != null) {
            int selectedRadioId = otpOptionRG.getCheckedRadioButtonId();
            if (selectedRadioId == View.NO_ID) {
                return;
            }
            listener.onChannelSelected((Integer) rootView.findViewById(selectedRadioId).getTag());
        }
        closeBaseDialog();
    }

    private void initOtpChannels() {
        // Without an attached context no buttons are added, so the group stays empty and nothing
        // can be checked.
        final Context context = getContext();
        if (context != null) {
            for (OtpType otp : channelList) {
                otpOptionRG.addView(OtpUtils.createOtpRadioButtonOptions(context, otp, new OtpUtils.OtpRadioButtonStyleValues(context)));
            }
        }
    }


    /**
     * Called at most once per send tap, just before the dialog closes.
     */
    public interface ChannelsChooserListener {
        void onChannelSelected(Integer otpTypeId);
    }
}
