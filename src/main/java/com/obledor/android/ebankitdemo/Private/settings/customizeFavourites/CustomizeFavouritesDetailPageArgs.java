/*
 * Carries the inputs of the favourite detail page: the toolbar title, the favourite shown, and two
 * optional callbacks. It implements Serializable, and every field can be replaced through setters
 * after construction.
 */
package com.obledor.android.ebankitdemo.Private.settings.customizeFavourites;

import com.obledor.android.core.model.network.objects.favourites.Favourite;
import com.obledor.android.ebankitdemo.Private.settings.widgets.WidgetInterface;

import java.io.Serializable;

public class CustomizeFavouritesDetailPageArgs implements Serializable {


    private String title;
    private Favourite favourite;
    /**
     * Told by the detail page after a successful delete. It may be null, and then no one is
     * notified.
     */
    private CustomizeFavouriteInterface customizeFavouriteInterface;
    /**
     * When set, the detail page offers only widget removal and forwards the confirmed removal
     * here. When null, the page offers delete, edit and use.
     */
    private WidgetInterface widgetInterface;

    public CustomizeFavouritesDetailPageArgs(String title, Favourite favourite, CustomizeFavouriteInterface customizeFavouriteInterface, WidgetInterface widgetInterface) {
        this.title = title;
        this.favourite = favourite;
        this.customizeFavouriteInterface = customizeFavouriteInterface;
        this.widgetInterface = widgetInterface;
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

    public WidgetInterface getWidgetInterface() {
        return widgetInterface;
    }

    public void setCustomizeFavouriteInterface(CustomizeFavouriteInterface customizeFavouriteInterface) {
        this.customizeFavouriteInterface = customizeFavouriteInterface;
    }

    /**
     * The detail page stores the edited favourite here, so later menu actions work on the updated
     * one.
     */
    public void setFavourite(Favourite favourite) {
        this.favourite = favourite;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidgetInterface(WidgetInterface widgetInterface) {
        this.widgetInterface = widgetInterface;
    }

    /**
     * Includes every field, so the output depends on the toString of Favourite and of both
     * callbacks.
     */
    @Override
    public String toString() {
        return "CustomizeFavouritesDetailPageArgs{" +
                "title='" + title + '\'' +
                ", favourite=" + favourite +
                ", customizeFavouriteInterface=" + customizeFavouriteInterface +
                ", widgetInterface=" + widgetInterface +
                '}';
    }
}
