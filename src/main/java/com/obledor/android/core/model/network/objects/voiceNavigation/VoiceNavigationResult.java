/*
 * Carries the result of a voice navigation step: a list of favourites, an amount and currency as
 * text, a numeric type and the page id to open. It has no SerializedName bindings and is built in
 * code through its constructor. Because it is Serializable, the whole object can be written
 * through Java serialization.
 */
package com.obledor.android.core.model.network.objects.voiceNavigation;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;
import java.util.ArrayList;

public class VoiceNavigationResult implements Serializable {

    /**
     * Java serialization of this object also writes the list and each Favourite in it, so every
     * element must be serializable.
     */
    private ArrayList<Favourite> favourites;
    /**
     * Held as a String, so the amount is not parsed or rounded here.
     */
    private String amount;
    private String currency;
    private int type;
    private String pageId;

    public VoiceNavigationResult(ArrayList<Favourite> favourites, String amount, String currency, int type, String pageId) {
        this.favourites = favourites;
        this.amount = amount;
        this.currency = currency;
        this.type = type;
        this.pageId = pageId;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public ArrayList<Favourite> getFavourites() {
        return favourites;
    }

    public String getPageId() {
        return pageId;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFavourites(ArrayList<Favourite> favourites) {
        this.favourites = favourites;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("VoiceNavigationResult{");
        sb.append("favourites=").append(favourites);
        sb.append(", amount='").append(amount).append('\'');
        sb.append(", currency='").append(currency).append('\'');
        sb.append(", type=").append(type);
        sb.append(", pageId='").append(pageId).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
