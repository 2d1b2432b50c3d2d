/*
 * Mutable, serializable set of a favourite's values. One constructor takes every value directly.
 * The other copies each field from a Favourite and turns its items into FavouriteItemInput
 * objects. Boolean and Integer fields are boxed, so any of them is null wherever the source value
 * is null. Getters and setters read and write fields with no checks, and toString lists every
 * field.
 */
package com.obledor.android.core.model.input.favorites;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.objects.favourites.FavouriteItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every field is a String, a boxed number, a Boolean or a List of FavouriteItemInput, which is
 * itself Serializable. Default serialization therefore covers the whole object as long as the list
 * implementation is serializable.
 */
public class FavouriteInput implements Serializable {

    private String iD;
    private String name;
    /**
     * Channel, operationType and type are Integer codes that are copied through as they are.
     * Nothing here checks their values.
     */
    private Integer channel;
    private Integer operationType;
    private Integer type;
    private String operationId;
    private Boolean status;
    /**
     * The Boolean flags use accessors without the is prefix, such as getPreferential and
     * setPreferential, matching the Favourite getters that the copy constructor reads.
     */
    private Boolean isPreferential;
    /**
     * The amount is held as a String, so this class does no numeric parsing or rounding.
     */
    private String amount;
    private String currency;
    /**
     * The list starts as an empty ArrayList so the copy constructor can append to it. The
     * all-fields constructor and setItems replace it with the caller's list, which may be null.
     */
    private List<FavouriteItemInput> items = new ArrayList<>();
    private Boolean isNumberAccount;
    private Boolean isOwnAccount;
    /**
     * favoritId is separate from iD. Each is copied on its own, and neither is derived from the
     * other.
     */
    private String favoritId;
    private String image;
    private String destin;
    private Boolean isVisible;
    /**
     * order is copied as given. Nothing here checks its range or uniqueness.
     */
    private Integer order;
    private String sourceAccountNumber;
    private String favouritOwner;
    /**
     * isShared and isOwner are stored independently. Nothing here keeps them consistent with
     * favouritOwner or ownerName.
     */
    private Boolean isShared;
    private Boolean isOwner;
    private String ownerName;

    /**
     * Stores each argument without validation or copying. The items list is kept by reference, so
     * later changes made through it show up in this object.
     */
    public FavouriteInput(String iD, String name, Integer channel, Integer operationType, Integer type, String operationId, Boolean status, Boolean isPreferential, String amount, String currency, List<FavouriteItemInput> items, Boolean isNumberAccount, Boolean isOwnAccount, String favoritId, String image, String destin, Boolean isVisible, Integer order, String sourceAccountNumber, String favouritOwner, Boolean isShared, Boolean isOwner, String ownerName) {
        this.iD = iD;
        this.name = name;
        this.channel = channel;
        this.operationType = operationType;
        this.type = type;
        this.operationId = operationId;
        this.status = status;
        this.isPreferential = isPreferential;
        this.amount = amount;
        this.currency = currency;
        this.items = items;
        this.isNumberAccount = isNumberAccount;
        this.isOwnAccount = isOwnAccount;
        this.favoritId = favoritId;
        this.image = image;
        this.destin = destin;
        this.isVisible = isVisible;
        this.order = order;
        this.sourceAccountNumber = sourceAccountNumber;
        this.favouritOwner = favouritOwner;
        this.isShared = isShared;
        this.isOwner = isOwner;
        this.ownerName = ownerName;
    }

    /**
     * Copies a Favourite field by field. A null favourite throws NullPointerException at the first
     * getter call.
     */
    public FavouriteInput(Favourite favourite) {
        this.iD = favourite.getiD();
        this.name = favourite.getName();
        this.channel = favourite.getChannel();
        this.operationType = favourite.getOperationType();
        this.type = favourite.getType();
        this.operationId = favourite.getOperationId();
        this.status = favourite.getStatus();
        this.isPreferential = favourite.getPreferential();
        this.amount = favourite.getAmount();
        this.currency = favourite.getCurrency();
        // A null item list leaves items as the empty list from the field initializer rather than
        // null. A favourite with 2 items yields 2 new FavouriteItemInput entries in the same
        // order.
        if (favourite.getItems() != null) {
            for (FavouriteItem item : favourite.getItems()) {
                // Each item is converted into a new object, so setters on these entries leave the
                // source FavouriteItem objects untouched.
                this.items.add(new FavouriteItemInput(item));
            }
        }
        this.isNumberAccount = favourite.getNumberAccount();
        this.isOwnAccount = favourite.getOwnAccount();
        this.favoritId = favourite.getFavoritId();
        this.image = favourite.getImage();
        this.destin = favourite.getDestin();
        this.isVisible = favourite.getVisible();
        this.order = favourite.getOrder();
        this.sourceAccountNumber = favourite.getSourceAccountNumber();
        this.favouritOwner = favourite.getFavouritOwner();
        this.isShared = favourite.getShared();
        this.isOwner = favourite.getOwner();
        this.ownerName = favourite.getOwnerName();
    }

    public String getAmount() {
        return amount;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDestin() {
        return destin;
    }

    public String getFavoritId() {
        return favoritId;
    }

    public String getFavouritOwner() {
        return favouritOwner;
    }

    public String getImage() {
        return image;
    }

    /**
     * Returns the live list, not a copy. Adding to it changes what this object holds and
     * serializes.
     */
    public List<FavouriteItemInput> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public Boolean getNumberAccount() {
        return isNumberAccount;
    }

    public String getOperationId() {
        return operationId;
    }

    public Integer getOperationType() {
        return operationType;
    }

    public Integer getOrder() {
        return order;
    }

    public Boolean getOwnAccount() {
        return isOwnAccount;
    }

    public Boolean getOwner() {
        return isOwner;
    }

    public String getOwnerName() {
        return ownerName;
    }

    public Boolean getPreferential() {
        return isPreferential;
    }

    public Boolean getShared() {
        return isShared;
    }

    public String getSourceAccountNumber() {
        return sourceAccountNumber;
    }

    public Boolean getStatus() {
        return status;
    }

    public Integer getType() {
        return type;
    }

    public Boolean getVisible() {
        return isVisible;
    }

    public String getiD() {
        return iD;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDestin(String destin) {
        this.destin = destin;
    }

    public void setFavoritId(String favoritId) {
        this.favoritId = favoritId;
    }

    public void setFavouritOwner(String favouritOwner) {
        this.favouritOwner = favouritOwner;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Replaces the list outright. Passing null makes getItems return null.
     */
    public void setItems(List<FavouriteItemInput> items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberAccount(Boolean numberAccount) {
        isNumberAccount = numberAccount;
    }

    public void setOperationId(String operationId) {
        this.operationId = operationId;
    }

    public void setOperationType(Integer operationType) {
        this.operationType = operationType;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setOwnAccount(Boolean ownAccount) {
        isOwnAccount = ownAccount;
    }

    public void setOwner(Boolean owner) {
        isOwner = owner;
    }

    public void setOwnerName(String ownerName) {
        this.ownerName = ownerName;
    }

    public void setPreferential(Boolean preferential) {
        isPreferential = preferential;
    }

    public void setShared(Boolean shared) {
        isShared = shared;
    }

    public void setSourceAccountNumber(String sourceAccountNumber) {
        this.sourceAccountNumber = sourceAccountNumber;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    @Override
    public String toString() {
        // The items part uses each FavouriteItemInput's toString. That class does not override it,
        // so entries print in the default class-name-and-hash form, not as labelId and value.
        return "FavouriteInput{" +
                "iD='" + iD + '\'' +
                ", name='" + name + '\'' +
                ", channel=" + channel +
                ", operationType=" + operationType +
                ", type=" + type +
                ", operationId='" + operationId + '\'' +
                ", status=" + status +
                ", isPreferential=" + isPreferential +
                ", amount='" + amount + '\'' +
                ", currency='" + currency + '\'' +
                ", items=" + items +
                ", isNumberAccount=" + isNumberAccount +
                ", isOwnAccount=" + isOwnAccount +
                ", favoritId='" + favoritId + '\'' +
                ", image='" + image + '\'' +
                ", destin='" + destin + '\'' +
                ", isVisible=" + isVisible +
                ", order=" + order +
                ", sourceAccountNumber='" + sourceAccountNumber + '\'' +
                ", favouritOwner='" + favouritOwner + '\'' +
                ", isShared=" + isShared +
                ", isOwner=" + isOwner +
                ", ownerName='" + ownerName + '\'' +
                '}';
    }
}
