/*
 * A Serializable holder for a product widget page, carrying its title, a WidgetInterface callback
 * and the PreLoginWidgets passed in as originalWidget. The constructor and setters store each
 * reference as given, and the getters return them unchanged.
 */
package com.obledor.android.ebankitdemo.Private.settings.widgets;

import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

import java.io.Serializable;

public class ManageProductWidgetPageArgs implements Serializable {
    private String title;
    private  WidgetInterface widgetInterface;
    /**
     * This keeps a reference to the PreLoginWidgets passed in, not a copy, so later changes to
     * that object show here too.
     */
    private PreLoginWidgets originalWidget;

    public ManageProductWidgetPageArgs(String title, WidgetInterface widgetInterface, PreLoginWidgets originalWidget) {
        this.title = title;
        this.widgetInterface = widgetInterface;
        this.originalWidget = originalWidget;
    }

    public PreLoginWidgets getOriginalWidget() {
        return originalWidget;
    }

    public String getTitle() {
        return title;
    }

    public WidgetInterface getWidgetInterface() {
        return widgetInterface;
    }

    public void setOriginalWidget(PreLoginWidgets originalWidget) {
        this.originalWidget = originalWidget;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWidgetInterface(WidgetInterface widgetInterface) {
        this.widgetInterface = widgetInterface;
    }

    @Override
    public String toString() {
        // The text includes the toString output of both the WidgetInterface and originalWidget, so
        // its content depends on those classes.
        return "ManageProductWidgetPageArgs{" +
                "title='" + title + '\'' +
                ", widgetInterface=" + widgetInterface +
                ", originalWidget=" + originalWidget +
                '}';
    }
}
