/*
 * Request body identifying an alert subscription by account number, contract id, customer number
 * and alert type id, with an active flag, serialized by Gson under the annotated keys. Its only
 * constructor with arguments forwards the extended properties to RequestObject before filling the
 * fields.
 */
package com.obledor.android.core.model.network.request.alerts;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestAlertSubscriptions extends RequestObject implements Serializable {

    @SerializedName("AccountNumber")
    private String accountNumber;

    @SerializedName("ContractId")
    private String contractId;

    /**
     * Active is typed Object, not Boolean, so a caller may pass any value and Gson writes it by
     * its runtime type; for example, true goes out as a JSON boolean.
     */
    @SerializedName("Active")
    private Object active;

    @SerializedName("TypeId")
    private Integer typeId;

    @SerializedName("CustomerNumber")
    private String customerNumber;

    public RequestAlertSubscriptions() {
    }

    public RequestAlertSubscriptions(List<ExtendedPropertie> extendedProperties, String accountNumber, String contractId, Object active, Integer typeId, String customerNumber) {
        super(extendedProperties);
        this.accountNumber = accountNumber;
        this.contractId = contractId;
        this.active = active;
        this.typeId = typeId;
        this.customerNumber = customerNumber;
    }

    @Override
    public String toString() {
        return "RequestAlertSubscriptions{" +
                "accountNumber=" + accountNumber +
                ", contractId=" + contractId +
                ", active=" + active +
                ", typeId=" + typeId +
                ", customerNumber=" + customerNumber +
                '}';
    }

}
