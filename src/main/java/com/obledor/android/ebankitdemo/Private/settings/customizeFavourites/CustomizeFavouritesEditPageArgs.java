/*
 * Carries the arguments of the edit-favourite page: a title, the Favourite being edited and an
 * optional callback told after a successful update. The fragment edits this Favourite in place and
 * does not copy it, so whoever built the args sees every change. That includes image and
 * visibility edits, which onStop and onStart swap out and back in.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import com.obledor.android.core.model.network.objects.favourites.Favourite;

import java.io.Serializable;

public class CustomizeFavouritesEditPageArgs implements Serializable {

    private String title;
    private Favourite favourite;
    /**
     * May be null. The fragment checks for null before calling onUpdateFavourite.
     */
    private CustomizeFavouriteInterface customizeFavouriteInterface;

    /**
     * Serialising these args succeeds only if the Favourite and callback instances are themselves
     * Serializable at runtime.
     */
    public CustomizeFavouritesEditPageArgs(String title, Favourite favourite, CustomizeFavouriteInterface customizeFavouriteInterface) {
        this.title = title;
        this.favourite = favourite;
        this.customizeFavouriteInterface = customizeFavouriteInterface;
    }

    public CustomizeFavouriteInterface getCustomizeFavouriteInterface() {
        return customizeFavouriteInterface;
    }

    public Favourite getFavourite() {
        return favourite;
    }

    public String getTitle() {
        return title;
    }

    public void setCustomizeFavouriteInterface(CustomizeFavouriteInterface customizeFavouriteInterface) {
        this.customizeFavouriteInterface = customizeFavouriteInterface;
    }

    public void setFavourite(Favourite favourite) {
        this.favourite = favourite;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        // Includes the toString output of both the Favourite and the callback.
        return "CustomizeFavouritesEditPageArgs{" +
                "title='" + title + '\'' +
                ", favourite=" + favourite +
                ", customizeFavouriteInterface=" + customizeFavouriteInterface +
                '}';
    }
}
