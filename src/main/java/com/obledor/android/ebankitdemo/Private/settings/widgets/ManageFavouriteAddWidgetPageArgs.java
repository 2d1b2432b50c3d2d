/*
 * A Serializable holder for the add-favourite-widget page: ManageFavouriteAddWidgetFragment reads
 * the title for its toolbar and calls the WidgetInterface's onUpdateFavourite after each store.
 */
package com.obledor.android.ebankitdemo.Private.settings.widgets;

import java.io.Serializable;

public class ManageFavouriteAddWidgetPageArgs implements Serializable {
    private String title;
    private  WidgetInterface widgetInterface;

    public ManageFavouriteAddWidgetPageArgs(String title,WidgetInterface widgetInterface) {
        this.title = title;
        this.widgetInterface = widgetInterface;
    }

    public String getTitle() {
        return title;
    }

    public WidgetInterface getWidgetInterface() {
        return widgetInterface;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidgetInterface(WidgetInterface widgetInterface) {
        this.widgetInterface = widgetInterface;
    }

    /**
     * The text includes the WidgetInterface's own toString output.
     */
    @Override
    public String toString() {
        return "ManageFavouriteAddWidgetPageArgs{" +
                "title='" + title + '\'' +
                ", widgetInterface=" + widgetInterface +
                '}';
    }
}
