/*
 * Request body carrying a list of InputPreLoginWidgets under the key Widgets, so one call covers
 * several widgets, with extended properties passed to RequestObject.
 */
package com.obledor.android.core.model.network.request.widgets;

import com.obledor.android.core.model.network.objects.widgets.InputPreLoginWidgets;
import com.google.gson.annotations.SerializedName;
import com.obledor.android.core.model.network.objects.generic.ExtendedPropertie;
import com.obledor.android.core.model.network.request.generic.RequestObject;

import java.io.Serializable;
import java.util.List;

public class RequestPreLoginWidgetsModifyOrDelete extends RequestObject implements Serializable {

    @SerializedName("Widgets")
    private List<InputPreLoginWidgets> widgets;

    public RequestPreLoginWidgetsModifyOrDelete() {
    }

    /**
     * The list is stored by reference. Gson writes it as a JSON array in list order: an empty list
     * as [], and a null list not at all under default settings.
     */
    public RequestPreLoginWidgetsModifyOrDelete(List<ExtendedPropertie> extendedProperties, List<InputPreLoginWidgets> widgets) {
        super(extendedProperties);
        this.widgets = widgets;
    }

    @Override
    public String toString() {
        return "RequestPreLoginWidgetsModifyOrDelete{" +
                "widgets=" + widgets +
                '}';
    }

}
