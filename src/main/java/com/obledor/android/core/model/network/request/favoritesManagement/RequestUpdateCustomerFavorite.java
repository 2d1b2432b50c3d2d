/*
 * Request body for updating an existing favorite. It names the customer and the favorite and
 * carries a new image, name and visibility flag. Its JSON keys are capitalized (CustomerNumber,
 * FavoritId, Image, Name, IsVisible), unlike the lowercase keys of the insert and delete requests.
 */
package com.obledor.android.core.model.network.request.favoritesManagement;

import com.google.gson.annotations.SerializedName;

import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.util.List;

public class RequestUpdateCustomerFavorite extends RequestObject {

    @SerializedName("CustomerNumber")
    private String customerNumber;

    @SerializedName("FavoritId")
    private String favoritId;

    @SerializedName("Image")
    private String image;

    @SerializedName("Name")
    private String name;

    /**
     * This is a boxed Boolean, so null is possible when no visibility is given. Its accessors are
     * getVisible and setVisible, without the is prefix.
     */
    @SerializedName("IsVisible")
    private Boolean isVisible;

    /**
     * All five values are set in one step. image is a plain String here, so any format it must
     * follow is up to the caller.
     */
    public RequestUpdateCustomerFavorite(List<ExtendedPropertie> extendedProperties, String customerNumber, String favoritId, String image, String name, Boolean isVisible) {
        super(extendedProperties);
        this.customerNumber = customerNumber;
        this.favoritId = favoritId;
        this.image = image;
        this.name = name;
        this.isVisible = isVisible;
    }

    public String getCustomerNumber() {
        return customerNumber;
    }

    public String getFavoritId() {
        return favoritId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public Boolean getVisible() {
        return isVisible;
    }

    public void setCustomerNumber(String customerNumber) {
        this.customerNumber = customerNumber;
    }

    public void setFavoritId(String favoritId) {
        this.favoritId = favoritId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(Boolean visible) {
        isVisible = visible;
    }

    @Override
    public String toString() {
        // Prints only this class's fields; the inherited extended properties do not appear.
        return "RequestUpdateCustomerFavorite{" +
                "customerNumber='" + customerNumber + '\'' +
                ", favoritId='" + favoritId + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", isVisible=" + isVisible +
                '}';
    }
}
