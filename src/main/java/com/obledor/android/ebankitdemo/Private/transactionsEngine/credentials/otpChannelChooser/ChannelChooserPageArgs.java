/*
 * Carries the OTP channel list and the selection listener to OtpChannelsChooserFragment, which
 * reads both through the getters when it builds its view. The fields are mutable and the list is
 * stored by reference, so any change made through the setters or to the list before the view is
 * built is what the fragment sees.
 */
package com.obledor.android.ebankitdemo.Private.transactionsEngine.credentials.otpChannelChooser;

import strings.StringJoiner;

import com.obledor.android.core.model.output.manageOtp.OtpType;

import java.util.ArrayList;

public class ChannelChooserPageArgs {
    private ArrayList<OtpType> channelList;
    private OtpChannelsChooserFragment.ChannelsChooserListener listener;

    public ChannelChooserPageArgs(OtpChannelsChooserFragment.ChannelsChooserListener listener, ArrayList<OtpType> channelList) {
        this.listener = listener;
        this.channelList = channelList;
    }

    public ArrayList<OtpType> getChannelList() {
        return channelList;
    }

    public OtpChannelsChooserFragment.ChannelsChooserListener getListener() {
        return listener;
    }

    public void setChannelList(ArrayList<OtpType> channelList) {
        this.channelList = channelList;
    }

    public void setListener(OtpChannelsChooserFragment.ChannelsChooserListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return StringJoiner.join(new StringBuilder("ChannelChooserPageArgs{listener=")
                .append(listener)
                .append(", channelList="), channelList, '}');
    }
}
