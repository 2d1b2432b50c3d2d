/*
 * Wraps a SocialBankingTransferInput so that Gson sends it as a nested object under the key
 * TransferInput.
 */
package com.obledor.android.core.model.network.request.socialBanking;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.transfers.socialBanking.SocialBankingTransferInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestSocialBankingTransfer extends RequestObject implements Serializable {

    @SerializedName("TransferInput")
    private SocialBankingTransferInput transferInput;

    public RequestSocialBankingTransfer() {
    }

    /**
     * No explicit super call is made, so RequestObject's no-argument constructor runs and no
     * extended properties are supplied from here.
     */
    public RequestSocialBankingTransfer(SocialBankingTransferInput transferInput) {
        this.transferInput = transferInput;
    }

    @Override
    public String toString() {
        return "RequestSocialBankingTransfer{" +
                "transferInput=" + transferInput +
                '}';
    }

}
