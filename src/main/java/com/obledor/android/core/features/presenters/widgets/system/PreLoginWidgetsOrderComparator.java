/*
 * Orders PreLoginWidgets ascending by order value, casting both raw arguments and delegating to
 * SystemWidgetsObservable.compareWidgetsByOrder; any other argument type throws
 * ClassCastException.
 */
package com.obledor.android.core.features.presenters.widgets.system;

import com.obledor.android.core.model.network.objects.widgets.PreLoginWidgets;

import java.util.Comparator;

public final class PreLoginWidgetsOrderComparator implements Comparator {

    @Override
    public final int compare(Object widget, Object otherWidget) {
        return SystemWidgetsObservable.compareWidgetsByOrder((PreLoginWidgets) widget, (PreLoginWidgets) otherWidget);
    }
}
