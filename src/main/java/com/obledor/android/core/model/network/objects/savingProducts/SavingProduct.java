/*
 * Holds the display data of one saving product: title, description, image, component, details,
 * name and currency. All are strings read by Gson from the matching capitalised keys. There are no
 * setters, so the values stay as parsed.
 */
package com.obledor.android.core.model.network.objects.savingProducts;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SavingProduct implements Serializable {

    @SerializedName("ProductTitle")
    private String productTitle;

    @SerializedName("ProductDescription")
    private String productDescription;

    /**
     * The raw string from the JSON; nothing here decides whether it is a URL or some other
     * reference.
     */
    @SerializedName("Image")
    private String image;

    @SerializedName("Component")
    private String component;

    @SerializedName("ProductDetails")
    private String productDetails;

    @SerializedName("Name")
    private String name;

    /**
     * A plain string, not a java.util.Currency, so no currency code check happens when it is
     * parsed.
     */
    @SerializedName("Currency")
    private String currency;

    public SavingProduct() {
    }

    public String getProductTitle() {
        return productTitle;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getImage() {
        return image;
    }

    public String getComponent() {
        return component;
    }

    public String getProductDetails() {
        return productDetails;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        return "SavingProduct{" +
                "productTitle=" + productTitle +
                ", productDescription=" + productDescription +
                ", image=" + image +
                ", component=" + component +
                ", productDetails=" + productDetails +
                ", name=" + name +
                ", currency=" + currency +
                '}';
    }

}
