/*
 * Maps one saved favourite operation: its ids, name, channel, operation type and type, amount and
 * currency, account flags, image, destination, order, and owner and sharing details, plus a list
 * of FavouriteItem label and value pairs. Gson fills every field. After that only name, image and
 * visible can change, through their setters, so a parsed favourite is otherwise read-only.
 */
package com.obledor.android.core.model.network.objects.favourites;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Favourite implements Serializable {

    /**
     * Three separate id keys are kept, "ID", "OperationId" and "FavoritId"; this class does not
     * relate them, so each is read through its own getter.
     */
    @SerializedName("ID")
    private String iD;

    @SerializedName("Name")
    private String name;

    @SerializedName("Channel")
    private Integer channel;

    @SerializedName("OperationType")
    private Integer operationType;

    @SerializedName("Type")
    private Integer type;

    @SerializedName("OperationId")
    private String operationId;

    @SerializedName("Status")
    private Boolean status;

    @SerializedName("Preferential")
    private Boolean preferential;

    /**
     * Amount is a String, not a number, so it keeps the server's text as is, for example "150.00",
     * and must be parsed before any arithmetic.
     */
    @SerializedName("Amount")
    private String amount;

    @SerializedName("Currency")
    private String currency;

    /**
     * Null when "Items" is absent and empty when the JSON has [], so iterate only after a null
     * check.
     */
    @SerializedName("Items")
    private List<FavouriteItem> items;

    /**
     * Every Boolean field here is boxed and is null when its key is missing; unboxing such a null
     * in a condition throws NullPointerException.
     */
    @SerializedName("NumberAccount")
    private Boolean numberAccount;

    @SerializedName("OwnAccount")
    private Boolean ownAccount;

    @SerializedName("FavoritId")
    private String favoritId;

    @SerializedName("Image")
    private String image;

    @SerializedName("Destin")
    private String destin;

    @SerializedName("Visible")
    private Boolean visible;

    /**
     * Boxed Integer; a missing "Order" gives null, and sorting with
     * Comparator.comparing(Favourite::getOrder) then throws NullPointerException on it.
     */
    @SerializedName("Order")
    private Integer order;

    @SerializedName("SourceAccountNumber")
    private String sourceAccountNumber;

    @SerializedName("FavouritOwner")
    private String favouritOwner;

    @SerializedName("Shared")
    private Boolean shared;

    @SerializedName("Owner")
    private Boolean owner;

    @SerializedName("OwnerName")
    private String ownerName;

    public Favourite() {
    }

    public String getiD() {
        return iD;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes only the value held by this object; nothing in this class sends the new name
     * anywhere.
     */
    public void setName(String name) {
        this.name = name;
    }

    public Integer getChannel() {
        return channel;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public Integer getType() {
        return type;
    }

    public String getOperationId() {
        return operationId;
    }

    public Boolean getStatus() {
        return status;
    }

    public Boolean getPreferential() {
        return preferential;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public List<FavouriteItem> getItems() {
        return items;
    }

    public Boolean getNumberAccount() {
        return numberAccount;
    }

    public Boolean getOwnAccount() {
        return ownAccount;
    }

    public String getFavoritId() {
        return favoritId;
    }

    public String getImage() {
        return image;
    }

    /**
     * Replaces only the image held by this object, which is written under the key "Image" again if
     * the object is serialized.
     */
    public void setImage(String image) {
        this.image = image;
    }

    public String getDestin() {
        return destin;
    }

    public Boolean getVisible() {
        return visible;
    }

    /**
     * Boxed, so null is accepted, and getVisible then returns null rather than false.
     */
    public void setVisible(Boolean visible) {
        this.visible = visible;
    }

    public Integer getOrder() {
        return order;
    }

    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }

    public String getFavouritOwner() {
        return favouritOwner;
    }

    public Boolean getShared() {
        return shared;
    }

    public Boolean getOwner() {
        return owner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    @Override
    public String toString() {
        // Lists all 23 fields on a single line, with items printed through each FavouriteItem's
        // toString.
        return "Favourite{" +
                "iD=" + iD +
                ", name=" + name +
                ", channel=" + channel +
                ", operationType=" + operationType +
                ", type=" + type +
                ", operationId=" + operationId +
                ", status=" + status +
                ", preferential=" + preferential +
                ", amount=" + amount +
                ", currency=" + currency +
                ", items=" + items +
                ", numberAccount=" + numberAccount +
                ", ownAccount=" + ownAccount +
                ", favoritId=" + favoritId +
                ", image=" + image +
                ", destin=" + destin +
                ", visible=" + visible +
                ", order=" + order +
                ", sourceAccountNumber=" + sourceAccountNumber +
                ", favouritOwner=" + favouritOwner +
                ", shared=" + shared +
                ", owner=" + owner +
                ", ownerName=" + ownerName +
                '}';
    }

}
