/*
 * Bundles the data for requesting an OTP token for a transaction: the transaction id, a string map
 * of token parameters and a delivery type id, plus the customer id and extended properties given
 * to BaseInput. The two constructors differ only in whether headers are also passed to the parent.
 * The map is stored by reference, so any later change the caller makes to it shows through
 * getHashMapForOtpToken.
 */
package com.obledor.android.core.model.input.transactionWorkflow;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class SendOtpTokenInput extends BaseInput {

    private int transactionId;
    private HashMap<String,String> hashMapForOtpToken;
    /**
     * Unlike the primitive transactionId, this is a boxed Integer, so the delivery type may be
     * null while the transaction id is always a number.
     */
    private Integer deliveryTypeId;


    public SendOtpTokenInput(Integer customerId, List<ExtendedPropertie> extendedProperties, int transactionId, HashMap<String, String> hashMapForOtpToken, Integer deliveryTypeId) {
        super(customerId, extendedProperties);
        this.transactionId = transactionId;
        this.hashMapForOtpToken = hashMapForOtpToken;
        this.deliveryTypeId = deliveryTypeId;
    }

    public SendOtpTokenInput(Integer customerId, List<ExtendedPropertie> extendedProperties, HashMap<String, String> headers, int transactionId, HashMap<String, String> hashMapForOtpToken, Integer deliveryTypeId) {
        super(customerId, extendedProperties, headers);
        this.transactionId = transactionId;
        this.hashMapForOtpToken = hashMapForOtpToken;
        this.deliveryTypeId = deliveryTypeId;
    }

    public Integer getDeliveryTypeId() {
        return deliveryTypeId;
    }

    public HashMap<String, String> getHashMapForOtpToken() {
        return hashMapForOtpToken;
    }

    public int getTransactionId() {
        return transactionId;
    }

    public void setDeliveryTypeId(Integer deliveryTypeId) {
        this.deliveryTypeId = deliveryTypeId;
    }

    public void setHashMapForOtpToken(HashMap<String, String> hashMapForOtpToken) {
        this.hashMapForOtpToken = hashMapForOtpToken;
    }

    public void setTransactionId(int transactionId) {
        this.transactionId = transactionId;
    }

    @Override
    public String toString() {
        // The map is printed with HashMap's own toString, which lists entries as {key=value, ...}
        // in no fixed order.
        return "SendOtpTokenInput{" +
                "transactionId=" + transactionId +
                ", hashMapForOtpToken=" + hashMapForOtpToken +
                ", deliveryTypeId=" + deliveryTypeId +
                '}';
    }
}
