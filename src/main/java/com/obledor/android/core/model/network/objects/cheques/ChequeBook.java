/*
 * Read-only JSON model of a cheque book: its name, the ids of its first and last cheques, its
 * issue and expiration dates, and the id of its type. Every field, ids and dates alike, is kept as
 * the string received, so a caller that counts cheques between the first and last id or compares
 * dates must parse them first. The type is referenced only by its string id.
 */
package com.obledor.android.core.model.network.objects.cheques;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChequeBook implements Serializable {

    @SerializedName("Name")
    private String name;

    @SerializedName("FirstChequeId")
    private String firstChequeId;

    @SerializedName("LastChequeId")
    private String lastChequeId;

    @SerializedName("ExpirationDate")
    private String expirationDate;

    @SerializedName("IssueDate")
    private String issueDate;

    @SerializedName("ChequebookTypeId")
    private String chequebookTypeId;

    public ChequeBook() {
    }

    public String getName() {
        return name;
    }

    public String getFirstChequeId() {
        return firstChequeId;
    }

    public String getLastChequeId() {
        return lastChequeId;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public String getChequebookTypeId() {
        return chequebookTypeId;
    }

    @Override
    public String toString() {
        return "ChequeBook{" +
                "name=" + name +
                ", firstChequeId=" + firstChequeId +
                ", lastChequeId=" + lastChequeId +
                ", expirationDate=" + expirationDate +
                ", issueDate=" + issueDate +
                ", chequebookTypeId=" + chequebookTypeId +
                '}';
    }

}
