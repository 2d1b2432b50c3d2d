/*
 * Request body for adding a customer favorite. The constructor fills all six fields at once, and
 * the setters allow adjusting them before sending. Gson maps each field to the lowercase key in
 * its annotation, such as destin, next to the inherited ExtendedProperties.
 */
package com.obledor.android.core.model.network.request.favoritesManagement;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestInsertCustomerFavorite extends RequestObject implements Serializable {

    /**
     * Version tag for Java serialization. Changing it makes previously serialized instances
     * unreadable.
     */
    private static final long serialVersionUID = -5375320411188111532L;

    @SerializedName("customerNumber")
    private String customerNumber;

    @SerializedName("operationId")
    private String operationId;

    /**
     * These flags are boxed Booleans, so null means unset. Gson then leaves the key out unless it
     * is configured to serialize nulls, whereas a primitive would always send false.
     */
    @SerializedName("isNumberAccount")
    private Boolean isNumberAccount;

    @SerializedName("isOwnAccount")
    private Boolean isOwnAccount;

    @SerializedName("name")
    private String name;

    @SerializedName("destin")
    private String destin;

    /**
     * Parameters follow field order. customerNumber, operationId, name and destin are all Strings,
     * so swapping two of them still compiles but sends the values under the wrong keys.
     */
    public RequestInsertCustomerFavorite(List<ExtendedPropertie> extendedProperties, String customerNumber, String operationId, Boolean isNumberAccount, Boolean isOwnAccount, String name, String destin) {
        super(extendedProperties);
        this.customerNumber = customerNumber;
        this.operationId = operationId;
        this.isNumberAccount = isNumberAccount;
        this.isOwnAccount = isOwnAccount;
        this.name = name;
        this.destin = destin;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getDestin() {
        return destin;
    }

    public Boolean getIsNumberAccount() {
        return isNumberAccount;
    }

    public Boolean getIsOwnAccount() {
        return isOwnAccount;
    }

    public String getName() {
        return name;
    }

    public String getOperationId() {
        return operationId;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setDestin(String destin) {
        this.destin = destin;
    }

    /**
     * The accessor names keep the is prefix, giving the pair
     * getIsNumberAccount/setIsNumberAccount. Gson reads the field itself, not these methods.
     */
    public void setIsNumberAccount(Boolean numberAccount) {
        isNumberAccount = numberAccount;
    }

    public void setIsOwnAccount(Boolean ownAccount) {
        isOwnAccount = ownAccount;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    @Override
    public String toString() {
        return "RequestInsertCustomerFavorite{" +
                "customerNumber='" + customerNumber + '\'' +
                ", operationId='" + operationId + '\'' +
                ", isNumberAccount=" + isNumberAccount +
                ", isOwnAccount=" + isOwnAccount +
                ", name='" + name + '\'' +
                ", destin='" + destin + '\'' +
                '}';
    }
}
