package com.obledor.android.ebankitdemo.Private.transfers.socialBankingTransfer.interfaces;

import com.obledor.android.core.model.network.objects.internationalCodes.InternationalCodes;
import com.obledor.android.ebankitdemo.interfaces.ResponseManagerResult;

import java.util.List;

/**
 * What the add-contact dialog asks of the social banking transfer: the international dialling codes
 * for its picker, and to go on to the transfer with the number entered.
 */
public interface AddContactInterface {

    void continueToTransfer(String phoneNumber, String internationalCode, boolean rememberMe);

    void getInternationalCodes(ResponseManagerResult<List<InternationalCodes>> responseManagerResult);
}
