/*
 * Holds the details of one open-banking transaction: eleven transaction fields next to the error,
 * status, extended properties and headers that are passed to BaseOutput. One constructor takes
 * every value directly. The other copies them out of a ResponseGetConsentAccountTransactionDetail,
 * reading the base values from the response and the transaction values from its result object.
 * After construction each field can be read or replaced through plain getters and setters, and
 * toString renders them all on one line. No value is checked or converted, so nulls and empty
 * strings pass through exactly as given.
 */
package com.obledor.android.core.model.output.openBanking.details;

import com.obledor.android.core.model.network.objects.generic.ErrorObj;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.objects.openBanking.details.TransactionAccount;
import com.obledor.android.core.model.network.objects.openBanking.details.TransactionAmount;
import com.obledor.android.core.model.network.response.openBanking.details.ResponseGetConsentAccountTransactionDetail;
import com.obledor.android.core.model.output.BaseOutput;

import java.util.HashMap;
import java.util.List;


public class GetConsentAccountTransactionDetailsOutput extends BaseOutput {

    private String transactionId;
    private String debtorName;
    /**
     * The debtor and creditor accounts and the amount are held as the network objects themselves,
     * so this output shares those instances with whatever supplied them.
     */
    private TransactionAccount debtorAccount;
    private String creditorName;
    private TransactionAccount creditorAccount;
    private String mandateId;
    private TransactionAmount transactionAmount;
    /**
     * Both dates stay as the strings received; nothing here parses them or checks their format.
     */
    private String bookingDate;
    private String valueDate;
    private String remittanceInformationUnstructured;
    private String bankTransactionCode;

    /**
     * Builds the output from values already at hand: the first four go unchanged to the BaseOutput
     * constructor, and the rest are stored as given, nulls included.
     */
    public GetConsentAccountTransactionDetailsOutput(ErrorObj baseError, String baseStatus, List<ExtendedPropertie> extendedProperties,
                                                     HashMap<String, List<String>> headers, String transactionId, String debtorName,
                                                     TransactionAccount debtorAccount, String creditorName,
                                                     TransactionAccount creditorAccount, String mandateId,
                                                     TransactionAmount transactionAmount, String bookingDate, String valueDate,
                                                     String remittanceInformationUnstructured, String bankTransactionCode) {

        super(baseError, baseStatus, extendedProperties, headers);
        this.transactionId = transactionId;
        this.debtorName = debtorName;
        this.debtorAccount = debtorAccount;
        this.creditorName = creditorName;
        this.creditorAccount = creditorAccount;
        this.mandateId = mandateId;
        this.transactionAmount = transactionAmount;
        this.bookingDate = bookingDate;
        this.valueDate = valueDate;
        this.remittanceInformationUnstructured = remittanceInformationUnstructured;
        this.bankTransactionCode = bankTransactionCode;
    }

    /**
     * Maps a network response into this output. The response and its result must both be non-null,
     * because the super call already dereferences getResult() for the extended properties. A
     * missing result throws NullPointerException before any field is set.
     */
    public GetConsentAccountTransactionDetailsOutput(ResponseGetConsentAccountTransactionDetail responseRecommendedTermDeposit) {
        super(responseRecommendedTermDeposit.getError(), responseRecommendedTermDeposit.getStatus(),
                responseRecommendedTermDeposit.getResult().getExtendedProperties(), responseRecommendedTermDeposit.getHeaders());
        // The result is fetched again here, and each of its eleven getters fills the field of the
        // same name, one to one with no renaming.
        ResponseGetConsentAccountTransactionDetail.ConsentAccountTransactionDetailResult result = responseRecommendedTermDeposit.getResult();
        transactionId = result.getTransactionId();
        debtorName = result.getDebtorName();
        debtorAccount = result.getDebtorAccount();
        creditorName = result.getCreditorName();
        creditorAccount = result.getCreditorAccount();
        mandateId = result.getMandateId();
        transactionAmount = result.getTransactionAmount();
        bookingDate = result.getBookingDate();
        valueDate = result.getValueDate();
        remittanceInformationUnstructured = result.getRemittanceInformationUnstructured();
        bankTransactionCode = result.getBankTransactionCode();
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getDebtorName() {
        return debtorName;
    }

    public TransactionAccount getDebtorAccount() {
        return debtorAccount;
    }

    public String getCreditorName() {
        return creditorName;
    }

    public TransactionAccount getCreditorAccount() {
        return creditorAccount;
    }

    public String getMandateId() {
        return mandateId;
    }

    public TransactionAmount getTransactionAmount() {
        return transactionAmount;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getValueDate() {
        return valueDate;
    }

    public String getRemittanceInformationUnstructured() {
        return remittanceInformationUnstructured;
    }

    public String getBankTransactionCode() {
        return bankTransactionCode;
    }

    /**
     * Each setter replaces a single field with no checks, so after construction a caller can leave
     * the output holding any mix of values.
     */
    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setDebtorName(String debtorName) {
        this.debtorName = debtorName;
    }

    public void setDebtorAccount(TransactionAccount debtorAccount) {
        this.debtorAccount = debtorAccount;
    }

    public void setCreditorName(String creditorName) {
        this.creditorName = creditorName;
    }

    public void setCreditorAccount(TransactionAccount creditorAccount) {
        this.creditorAccount = creditorAccount;
    }

    public void setMandateId(String mandateId) {
        this.mandateId = mandateId;
    }

    public void setTransactionAmount(TransactionAmount transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public void setValueDate(String valueDate) {
        this.valueDate = valueDate;
    }

    public void setRemittanceInformationUnstructured(String remittanceInformationUnstructured) {
        this.remittanceInformationUnstructured = remittanceInformationUnstructured;
    }

    public void setBankTransactionCode(String bankTransactionCode) {
        this.bankTransactionCode = bankTransactionCode;
    }

    @Override
    public String toString() {
        // Text fields are wrapped in single quotes, and object fields are appended through their
        // own toString. A null String still gets quotes, so a null transactionId prints as
        // transactionId='null', the same as the text "null". With transactionId "T1" and
        // everything else null, the output begins
        // GetConsentAccountTransactionDetailsOutput{transactionId='T1', debtorName='null',
        // debtorAccount=null.
        StringBuilder sb = new StringBuilder();
        sb.append("GetConsentAccountTransactionDetailsOutput{");
        sb.append("transactionId='").append(transactionId).append('\'');
        sb.append(", debtorName='").append(debtorName).append('\'');
        sb.append(", debtorAccount=").append(debtorAccount);
        sb.append(", creditorName='").append(creditorName).append('\'');
        sb.append(", creditorAccount=").append(creditorAccount);
        sb.append(", mandateId='").append(mandateId).append('\'');
        sb.append(", transactionAmount=").append(transactionAmount);
        sb.append(", bookingDate='").append(bookingDate).append('\'');
        sb.append(", valueDate='").append(valueDate).append('\'');
        sb.append(", remittanceInformationUnstructured='").append(remittanceInformationUnstructured).append('\'');
        // The last field's closing quote and the closing brace are appended together in the
        // return, so the string always ends in '}.
        sb.append(", bankTransactionCode='");
        return sb.append(bankTransactionCode).append("'}").toString();
    }
}
