/*
 * Mutable holder that carries the channel-selection listener and the list of OTP channels into
 * LoginOtpDialogFragment, which reads both once while building its view.
 */
package com.obledor.android.ebankitdemo.Public.login.loginWorkflow.authentication;

import androidx.annotation.NonNull;

import com.obledor.android.core.model.output.manageOtp.OtpType;

import java.util.ArrayList;

public class LoginChannelChooserPageArgs {
    private LoginOtpDialogFragment.ChannelsChooserListener listener;
    private ArrayList<OtpType> channelList;

    public LoginChannelChooserPageArgs(LoginOtpDialogFragment.ChannelsChooserListener listener,
                                       ArrayList<OtpType> channelList) {
        this.listener = listener;
        this.channelList = channelList;
    }

    /**
     * Returns the same list object that was stored, not a copy.
     */
    public ArrayList<OtpType> getChannelList() {
        return this.channelList;
    }

    public LoginOtpDialogFragment.ChannelsChooserListener getListener() {
        return this.listener;
    }

    public void setChannelList(ArrayList<OtpType> channelList) {
        this.channelList = channelList;
    }

    public void setListener(LoginOtpDialogFragment.ChannelsChooserListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public String toString() {
        // The label reads ChannelChooserPageArgs rather than the class name; each field prints
        // through its own toString, and a null field prints as null.
        return "ChannelChooserPageArgs{" +
                "listener=" + listener +
                ", channelList=" + channelList +
                '}';
    }
}
