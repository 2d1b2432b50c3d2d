/*
 * Holds a favourite id together with an image, a name and a visibility flag, on top of the base
 * input's user id and extended properties. A second constructor also forwards custom extra headers
 * to the base constructor. Every value is stored as passed and can be changed through setters.
 */
package com.obledor.android.core.model.input.favouritesManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class UpdateCustomerFavoriteInput extends BaseInput {

    private String favouriteId;
    private String image;
    private String name;

    /**
     * This is a primitive boolean, unlike the Boolean flags in the other inputs. It can never be
     * null, so every caller must choose true or false. Its accessors are isVisible and setVisible.
     */
    private boolean isVisible;

    public UpdateCustomerFavoriteInput(Integer idUser, List<ExtendedPropertie> extendedProperties, String favouriteId, String image, String name, boolean isVisible) {
        super(idUser, extendedProperties);
        this.favouriteId = favouriteId;
        this.image = image;
        this.name = name;
        this.isVisible = isVisible;
    }

    /**
     * Assigns the fields exactly as the first constructor does. Only the base constructor call
     * differs, because it also takes the headers map.
     */
    public UpdateCustomerFavoriteInput(Integer idUser, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String favouriteId, String image, String name, boolean isVisible) {
        super(idUser, extendedProperties, customExtraHeaders);
        this.favouriteId = favouriteId;
        this.image = image;
        this.name = name;
        this.isVisible = isVisible;
    }

    public String getFavouriteId() {
        return favouriteId;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public void setFavouriteId(String favouriteId) {
        this.favouriteId = favouriteId;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVisible(boolean visible) {
        isVisible = visible;
    }

    @Override
    public String toString() {
        return "UpdateCustomerFavoriteInput{" +
                "favouriteId='" + favouriteId + '\'' +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", isVisible=" + isVisible +
                '}';
    }

}
