/*
 * Request body that subscribes an account to notifications: the account, contract and customer it
 * belongs to, its source, date, active flag, language and the subscriptions themselves. The values
 * come in through the nine-argument constructor, which hands the extended properties to
 * RequestObject first. Gson then writes each value under its annotated key.
 */
package com.obledor.android.core.model.network.request.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestSubscribeNotificationsAccount extends RequestObject implements Serializable {

    @SerializedName("SourceId")
    private Object sourceId;

    @SerializedName("CustomerNumber")
    private String customerNumber;

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("ContractId")
    private String contractId;

    /**
     * Typed Object, so the JSON form of the date is whatever Gson produces for the runtime value:
     * a String stays as given and a Date follows the configuration of the Gson instance.
     */
    @SerializedName("DateSubscription")
    private Object dateSubscription;

    @SerializedName("Active")
    private Object active;

    @SerializedName("Language")
    private Object language;

    /**
     * Also typed Object; a List passed here is written as a JSON array of its elements.
     */
    @SerializedName("Subscriptions")
    private Object subscriptions;

    public RequestSubscribeNotificationsAccount() {
    }

    public RequestSubscribeNotificationsAccount(List<ExtendedPropertie> extendedProperties, Object sourceId, String customerNumber, String accountNumber, String contractId, Object dateSubscription, Object active, Object language, Object subscriptions) {
        super(extendedProperties);
        this.sourceId = sourceId;
        this.customerNumber = customerNumber;
        this.accountNumber = accountNumber;
        this.contractId = contractId;
        this.dateSubscription = dateSubscription;
        this.active = active;
        this.language = language;
        this.subscriptions = subscriptions;
    }

    @Override
    public String toString() {
        return "RequestSubscribeNotificationsAccount{" +
                "sourceId=" + sourceId +
                ", customerNumber=" + customerNumber +
                ", accountNumber=" + accountNumber +
                ", contractId=" + contractId +
                ", dateSubscription=" + dateSubscription +
                ", active=" + active +
                ", language=" + language +
                ", subscriptions=" + subscriptions +
                '}';
    }

}
