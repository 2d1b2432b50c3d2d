/*
 * Gson model for the customer's list of favourites: "Result.Items" is parsed into an ArrayList of
 * Favourite, and toString prints the outer object, the result and each item in turn.
 */
package com.obledor.android.core.model.network.response.favourites;

import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.core.model.network.response.generic.ResponseObject;
import com.obledor.android.core.model.network.response.generic.ResponseResultObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ResponseCustomerFavorites extends ResponseObject implements Serializable {

    @SerializedName("Result")
    private ResponseCustomerFavoritesResult result;

    public ResponseCustomerFavorites() {
    }

    public ResponseCustomerFavoritesResult getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "ResponseCustomerFavorites{" +
                "result=" + result +
                '}';
    }

    public static class ResponseCustomerFavoritesResult extends ResponseResultObject implements Serializable {

        /**
         * Declared as ArrayList rather than List, so Gson builds that concrete type and callers
         * get its methods directly; null when "Items" is absent.
         */
        @SerializedName("Items")
        private ArrayList<Favourite> items;

        public ResponseCustomerFavoritesResult() {
        }

        /**
         * Returns the instance held here, so changes made by a caller show up in this response and
         * in its toString.
         */
        public ArrayList<Favourite> getItems() {
            return items;
        }

        @Override
        public String toString() {
            return "ResponseCustomerFavoritesResult{" +
                    "items=" + items +
                    '}';
        }

    }

}
