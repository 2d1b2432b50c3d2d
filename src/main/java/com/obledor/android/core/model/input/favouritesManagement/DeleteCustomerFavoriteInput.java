/*
 * Request input that identifies one favourite by its string id, on top of the base input's user id
 * and extended properties. A second constructor also forwards custom extra headers to the base
 * constructor.
 */
package com.obledor.android.core.model.input.favouritesManagement;

import com.obledor.android.core.model.input.BaseInput;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;

import java.util.HashMap;
import java.util.List;

public class DeleteCustomerFavoriteInput extends BaseInput {


    /**
     * The id can be changed through setFavoriteId, so the value used is whatever was set last
     * before the input is read.
     */
    private String favoriteId;

    public DeleteCustomerFavoriteInput(Integer idUser, List<ExtendedPropertie> extendedProperties, String favoriteId) {
        super(idUser, extendedProperties);
        this.favoriteId = favoriteId;
    }

    public DeleteCustomerFavoriteInput(Integer idUser, List<ExtendedPropertie> extendedProperties, HashMap<String, String> customExtraHeaders, String favoriteId) {
        super(idUser, extendedProperties, customExtraHeaders);
        this.favoriteId = favoriteId;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }

    /**
     * Prints only the favourite id. Base fields are left out.
     */
    @Override
    public String toString() {
        return "DeleteCustomerFavoriteInput{" +
                "favoriteId='" + favoriteId + '\'' +
                '}';
    }
}
