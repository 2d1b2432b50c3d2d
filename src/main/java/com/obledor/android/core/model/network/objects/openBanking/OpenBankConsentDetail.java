/*
 * Gson model of one open banking consent: the source bank that granted it, its consent and
 * reference ids, its creation and expiry dates, logo data and the accounts it covers. Gson creates
 * the object through the empty constructor and fills the private fields by their capitalised JSON
 * keys. The class exposes the fields only through getters and prints all of them in toString. Any
 * key missing from the response leaves its field null.
 */
package com.obledor.android.core.model.network.objects.openBanking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OpenBankConsentDetail implements Serializable {

    /**
     * Each entry is an OpenBankingConsentAccount, and the field is null when the response has no
     * AccountList key.
     */
    @SerializedName("AccountList")
    private List<OpenBankingConsentAccount> accountList;

    @SerializedName("ConsentId")
    private String consentId;

    /**
     * Boxed Integer, so a missing id stays null rather than becoming zero.
     */
    @SerializedName("SourceBankId")
    private Integer sourceBankId;

    @SerializedName("SourceBankName")
    private String sourceBankName;

    /**
     * Both dates are kept as the raw strings of the response, and nothing here parses them.
     */
    @SerializedName("CreationDate")
    private String creationDate;

    @SerializedName("ExpiryDate")
    private String expiryDate;

    @SerializedName("LogoPath")
    private String logoPath;

    @SerializedName("BinLogoList")
    private String binLogoList;

    @SerializedName("ReferenceId")
    private String referenceId;

    public OpenBankConsentDetail() {
    }

    public List<OpenBankingConsentAccount> getAccountList() {
        return accountList;
    }

    public String getConsentId() {
        return consentId;
    }

    public Integer getSourceBankId() {
        return sourceBankId;
    }

    public String getSourceBankName() {
        return sourceBankName;
    }

    public String getCreationDate() {
        return creationDate;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public String getBinLogoList() {
        return binLogoList;
    }

    public String getReferenceId() {
        return referenceId;
    }

    @Override
    public String toString() {
        return "OpenBankConsentDetail{" +
                "accountList=" + accountList +
                ", consentId=" + consentId +
                ", sourceBankId=" + sourceBankId +
                ", sourceBankName=" + sourceBankName +
                ", creationDate=" + creationDate +
                ", expiryDate=" + expiryDate +
                ", logoPath=" + logoPath +
                ", binLogoList=" + binLogoList +
                ", referenceId=" + referenceId +
                '}';
    }

}
