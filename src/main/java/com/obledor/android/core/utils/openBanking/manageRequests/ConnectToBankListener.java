package com.obledor.android.core.utils.openBanking.manageRequests;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;

/**
 * Receives the outcome of connecting a bank (ConnectBankManager.connectBank), and the loading
 * state while ConnectBankManagerActivity talks to the bank.
 */
public interface ConnectToBankListener {

    void onConnectToBankSuccess();

    void onConnectToBankFailed(String message, ErrorObj errorObj);

    void showLoading();

    void hideLoading();
}
