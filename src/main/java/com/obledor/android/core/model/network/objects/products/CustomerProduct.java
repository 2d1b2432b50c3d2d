/*
 * Holds one customer product, read from JSON through the SerializedName keys or filled field by
 * field through the setters. Its natural order, defined by compareTo, is ascending by the order
 * field with null orders last, so Collections.sort on a list of these needs no separate
 * comparator. The nested CoreProductStatus enum turns the status integer into a named state.
 */
package com.obledor.android.core.model.network.objects.products;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.io.Serializable;
import java.util.List;

public class CustomerProduct implements Serializable, Comparable<CustomerProduct> {

    @SerializedName("Visible")
    private Boolean visible;

    /**
     * Pass this value to CoreProductStatus.fromId to get the named state; null when Status is
     * missing.
     */
    @SerializedName("Status")
    private Integer status;

    @SerializedName("Currency")
    private String currency;

    @SerializedName("Number")
    private String number;

    @SerializedName("Type")
    private Integer type;

    @SerializedName("Name")
    private String name;

    /**
     * Gson matches the key IsDefault, not the field name; the accessors for it are getDefault and
     * setDefault.
     */
    @SerializedName("IsDefault")
    private Boolean isDefault;

    /**
     * AvaibleBalance and Balance stay strings exactly as sent, so any arithmetic needs them parsed
     * first.
     */
    @SerializedName("AvaibleBalance")
    private String avaibleBalance;

    @SerializedName("Balance")
    private String balance;

    @SerializedName("ExternalNumber")
    private String externalNumber;

    /**
     * The only field compareTo reads; a null here makes the product sort after every product that
     * has an order.
     */
    @SerializedName("Order")
    private Integer order;

    @SerializedName("BranchId")
    private String branchId;

    @SerializedName("Id")
    private String id;

    /**
     * Null when ExtendedProperties is missing; getExtendedProperties returns this list without
     * copying.
     */
    @SerializedName("ExtendedProperties")
    private List<ExtendedPropertie> extendedProperties;

    @SerializedName("EntityId")
    private String entityId;

    @SerializedName("CustomerName")
    private String customerName;

    @SerializedName("RelatedAccount")
    private String relatedAccount;

    @SerializedName("DisplayNumber")
    private String displayNumber;

    @SerializedName("ProductName")
    private String productName;

    public CustomerProduct() {
    }

    public Boolean getVisible() {
        return visible;
    }

    public Integer getStatus() {
        return status;
    }

    public String getCurrency() {
        return currency;
    }

    public String getNumber() {
        return number;
    }

    public Integer getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public Boolean getDefault() {
        return isDefault;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setAvaibleBalance(String avaibleBalance) {
        this.avaibleBalance = avaibleBalance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setDefault(Boolean isDefault) {
        this.isDefault = isDefault;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setExternalNumber(String externalNumber) {
        this.externalNumber = externalNumber;
    }

    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setBranchId(String branchId) {
        this.branchId = branchId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAvaibleBalance() {
        return avaibleBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getExternalNumber() {
        return externalNumber;
    }

    public Integer getOrder() {
        return order;
    }

    /**
     * Natural order of the product lists: by the server's display order, products without one
     * last.
     */
    @Override
    public int compareTo(CustomerProduct other) {
        // Trace: orders 2, null, 1 sort to 1, 2, null. Two null orders compare as 0, so a stable
        // sort such as Collections.sort keeps their input order.
        if (order == null) {
            return other.order == null ? 0 : 1;
        }
        // Integer.compareTo gives the ascending result directly. Products with equal orders
        // compare as 0 even when they are different objects.
        return other.order == null ? -1 : order.compareTo(other.order);
    }

    public String getBranchId() {
        return branchId;
    }

    public String getId() {
        return id;
    }

    public List<ExtendedPropertie> getExtendedProperties() {
        return extendedProperties;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getRelatedAccount() {
        return relatedAccount;
    }

    public String getDisplayNumber() {
        return displayNumber;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public String toString() {
        return "CustomerProduct{" +
                "visible=" + visible +
                ", status=" + status +
                ", currency=" + currency +
                ", number=" + number +
                ", type=" + type +
                ", name=" + name +
                ", isDefault=" + isDefault +
                ", avaibleBalance=" + avaibleBalance +
                ", balance=" + balance +
                ", externalNumber=" + externalNumber +
                ", order=" + order +
                ", branchId=" + branchId +
                ", id=" + id +
                ", extendedProperties=" + extendedProperties +
                ", entityId=" + entityId +
                ", customerName=" + customerName +
                ", relatedAccount=" + relatedAccount +
                ", displayNumber=" + displayNumber +
                ", productName=" + productName +
                '}';
    }

    /**
     * The states of a customer's product, with the status ids the services use; an unknown id
     * gives null.
     */
    public enum CoreProductStatus {
        /**
         * Each id must stay distinct, since fromId returns the first constant whose id matches.
         */
        ACTIVE(1),
        INACTIVE(2),
        CANCELED(3),
        NEW(4);

        private final int id;

        CoreProductStatus(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }

        /**
         * Loops over values() and returns the first match, so fromId(3) gives CANCELED. The null
         * check must come first, because status.id == id unboxes id and would throw
         * NullPointerException for null.
         */
        public static CoreProductStatus fromId(Integer id) {
            if (id != null) {
                for (CoreProductStatus status : values()) {
                    if (status.id == id) {
                        return status;
                    }
                }
            }
            return null;
        }
    }

}
