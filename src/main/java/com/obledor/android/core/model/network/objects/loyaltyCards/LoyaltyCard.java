/*
 * A loyalty card kept on the phone: barcode and number with the barcode format, name, category,
 * favourite and pre-login flags, front and back photos, and an expiry date with its notification
 * settings. Every card carries a UUID that the no-argument constructor draws at random. Gson uses
 * that constructor and then overwrites the id from the LoyaltyCardUUID key when it is present.
 * copyOfLoyaltyCard returns a copy with its own Dates but the same id, so the copy matches the
 * same card by id.
 */
package com.obledor.android.core.model.network.objects.loyaltyCards;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.UUID;

public class LoyaltyCard implements Serializable {

    @SerializedName("Barcode")
    private String barcode;

    @SerializedName("Number")
    private String number;

    @SerializedName("BarcodeFormat")
    private String barcodeFormat;

    @SerializedName("Favourite")
    private Boolean favourite;

    @SerializedName("Name")
    private String name;

    @SerializedName("ShowPreLogin")
    private Boolean showPreLogin;

    @SerializedName("LoyaltyCardUUID")
    private UUID loyaltyCardUUID;

    @SerializedName("CategoryId")
    private UUID categoryId;

    @SerializedName("FrontPhoto")
    private String frontPhoto;

    @SerializedName("BackPhoto")
    private String backPhoto;

    /**
     * java.util.Date is mutable, and getExpiryDate and setExpiryDate share the Date object rather
     * than copying it, unlike copyOfLoyaltyCard.
     */
    @SerializedName("ExpiryDate")
    private Date expiryDate;

    @SerializedName("ExpiryNotification")
    private Boolean expiryNotification;

    @SerializedName("DateExpiryNotification")
    private Date dateExpiryNotification;

    /** A new card gets its own id here: the cards kept on the phone are told apart by it (delete, update, photos). */
    public LoyaltyCard() {
        // When Gson reads JSON without a LoyaltyCardUUID key, this random id stays, so such a card
        // gets a different id on every read.
        loyaltyCardUUID = UUID.randomUUID();
    }

    public String getBarcode() {
        return barcode;
    }

    public String getNumber() {
        return number;
    }

    public String getBarcodeFormat() {
        return barcodeFormat;
    }

    /**
     * Returns a Boolean object that is null when never set. Unboxing it in a condition throws, so
     * test with Boolean.TRUE.equals.
     */
    public Boolean isFavourite() {
        return favourite;
    }

    public String getName() {
        return name;
    }

    public Boolean isShowPreLogin() {
        return showPreLogin;
    }

    public UUID getLoyaltyCardUUID() {
        return loyaltyCardUUID;
    }

    public UUID getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(UUID categoryId) {
        this.categoryId = categoryId;
    }

    public LoyaltyCard copyOfLoyaltyCard() {
        // new LoyaltyCard() draws a fresh UUID, which the id line below overwrites, so the copy
        // keeps the original's id.
        LoyaltyCard copy = new LoyaltyCard();
        copy.barcode = barcode;
        copy.number = number;
        copy.barcodeFormat = barcodeFormat;
        copy.favourite = favourite;
        copy.name = name;
        copy.showPreLogin = showPreLogin;
        copy.loyaltyCardUUID = loyaltyCardUUID;
        copy.categoryId = categoryId;
        copy.frontPhoto = frontPhoto;
        copy.backPhoto = backPhoto;
        // Each copy gets its own Date with the same millisecond value, so changing one card's Date
        // later does not reach the other. Strings, Booleans and UUIDs are immutable and are shared
        // as they are.
        copy.expiryDate = expiryDate == null ? null : new Date(expiryDate.getTime());
        copy.expiryNotification = expiryNotification;
        copy.dateExpiryNotification = dateExpiryNotification == null ? null : new Date(dateExpiryNotification.getTime());
        return copy;
    }

    public String getFrontPhoto() {
        return frontPhoto;
    }

    public String getBackPhoto() {
        return backPhoto;
    }

    public Date getExpiryDate() {
        return expiryDate;
    }

    public void setShowPreLogin(Boolean showPreLogin) {
        this.showPreLogin = showPreLogin;
    }

    public Boolean isExpiryNotification() {
        return expiryNotification;
    }

    public Date getDateExpiryNotification() {
        return dateExpiryNotification;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setBarcodeFormat(String barcodeFormat) {
        this.barcodeFormat = barcodeFormat;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setExpiryDate(Date expiryDate) {
        this.expiryDate = expiryDate;
    }

    public void setFavourite(Boolean favourite) {
        this.favourite = favourite;
    }

    public void setExpiryNotification(Boolean expiryNotification) {
        this.expiryNotification = expiryNotification;
    }

    public void setDateExpiryNotification(Date dateExpiryNotification) {
        this.dateExpiryNotification = dateExpiryNotification;
    }

    public void setFrontPhoto(String frontPhoto) {
        this.frontPhoto = frontPhoto;
    }

    public void setBackPhoto(String backPhoto) {
        this.backPhoto = backPhoto;
    }

    @Override
    public String toString() {
        return "LoyaltyCard{" +
                "barcode=" + barcode +
                ", number=" + number +
                ", barcodeFormat=" + barcodeFormat +
                ", favourite=" + favourite +
                ", name=" + name +
                ", showPreLogin=" + showPreLogin +
                ", loyaltyCardUUID=" + loyaltyCardUUID +
                ", categoryId=" + categoryId +
                ", frontPhoto=" + frontPhoto +
                ", backPhoto=" + backPhoto +
                ", expiryDate=" + expiryDate +
                ", expiryNotification=" + expiryNotification +
                ", dateExpiryNotification=" + dateExpiryNotification +
                '}';
    }

}
