package com.obledor.android.core.utils.openBanking;

import android.content.Context;
import android.content.Intent;

import com.obledor.android.core.CoreApplicationClass;
import com.obledor.android.core.model.input.openBanking.GetUrlOpenBankingInput;
import com.obledor.android.core.utils.openBanking.manageRequests.ConnectBankManagerActivity;
import com.obledor.android.core.utils.openBanking.manageRequests.ConnectToBankListener;

/**
 * Starts the connection of a bank: keeps the request and the listener of the one connection
 * running, for ConnectBankManagerActivity to read, and opens that activity.
 */
public class ConnectBankManager {

    private static ConnectBankManager instance;

    private GetUrlOpenBankingInput getUrlOpenBankingInput;

    private ConnectToBankListener connectToBankListener;

    private ConnectBankManager() {
    }

    public static synchronized ConnectBankManager getInstance() {
        if (instance == null) {
            instance = new ConnectBankManager();
        }
        return instance;
    }

    /**
     * A later call replaces the request and the listener of an earlier one.
     */
    public void connectBank(GetUrlOpenBankingInput getUrlOpenBankingInput, ConnectToBankListener connectToBankListener) {
        this.getUrlOpenBankingInput = getUrlOpenBankingInput;
        this.connectToBankListener = connectToBankListener;
        Context context = CoreApplicationClass.getInstance().getContext();
        Intent intent = ConnectBankManagerActivity.createManagerIntent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public GetUrlOpenBankingInput getGetUrlOpenBankingInput() {
        return getUrlOpenBankingInput;
    }

    public ConnectToBankListener getConnectToBankListener() {
        return connectToBankListener;
    }
}
