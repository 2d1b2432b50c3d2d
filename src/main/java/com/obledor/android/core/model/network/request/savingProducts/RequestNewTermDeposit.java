/*
 * Request body for opening a term deposit. The data constructor stores a NewTermDepositInput,
 * which Gson nests as an object under NewTermDepositInputTemp. The five flat fields sit beside it
 * at the top level and are read through getters. They have no setters, so they keep null unless a
 * reflection-based tool such as Gson fills them.
 */
package com.obledor.android.core.model.network.request.savingProducts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.input.savingConstitution.NewTermDepositInput;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;

public class RequestNewTermDeposit extends RequestObject implements Serializable {

    @SerializedName("TermDepositProductId")
    private String termDepositProductId;

    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    /**
     * Only the annotation value decides the JSON key, so the key is sent spelled exactly Lenght;
     * renaming the Java field leaves the body unchanged. Because the field is typed Object, its
     * JSON type follows whatever runtime value it holds.
     */
    @SerializedName("Lenght")
    private Object lenght;

    @SerializedName("InterestRate")
    private String interestRate;

    @SerializedName("NewTermDepositInputTemp")
    private NewTermDepositInput newTermDepositInputTemp;

    public RequestNewTermDeposit() {
    }

    /**
     * There is no explicit super call, so RequestObject's no-argument constructor runs and no
     * extended properties are passed in here.
     */
    public RequestNewTermDeposit(NewTermDepositInput newTermDepositInputTemp) {
        this.newTermDepositInputTemp = newTermDepositInputTemp;
    }

    public String getTermDepositProductId() {
        return termDepositProductId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public Object getLenght() {
        return lenght;
    }

    public String getInterestRate() {
        return interestRate;
    }

    /**
     * The nested input is printed through its own toString, so the output depends on how
     * NewTermDepositInput formats itself.
     */
    @Override
    public String toString() {
        return "RequestNewTermDeposit{" +
                "termDepositProductId=" + termDepositProductId +
                ", amount=" + amount +
                ", currency=" + currency +
                ", lenght=" + lenght +
                ", interestRate=" + interestRate +
                ", newTermDepositInputTemp=" + newTermDepositInputTemp +
                '}';
    }

}
